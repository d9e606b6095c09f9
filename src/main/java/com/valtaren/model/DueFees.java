/*
 * Mutable holder with no logic or checks: every field is set and read only through its own
 * accessor, and no setter touches any other field.
 */
package com.valtaren.model;

/**
 * One due fee in the pay-fees list, with its selection state.
 */
public class DueFees {

    private int feeId;

    private String feeTitle;

    private String dueDate;

    private double amount;

    /**
     * Held apart from amount; nothing in this class adds the two together or keeps them in step.
     */
    private double convienceAmount;

    /**
     * Starts false, the Java default for a boolean field, so a new fee is unselected until
     * setSelected(true) is called.
     */
    private boolean selected;

    public int getFeeId() {
        return feeId;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public String getFeeTitle() {
        return feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getConvienceAmount() {
        return convienceAmount;
    }

    public void setConvienceAmount(double convienceAmount) {
        this.convienceAmount = convienceAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
