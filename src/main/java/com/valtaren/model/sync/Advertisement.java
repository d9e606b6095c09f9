/*
 * Holds one advertisement record: text fields, a logo and image reference, an active flag, a
 * position, per-user view and click counts, and an update time kept as text. It has no Gson
 * annotations, so when AdvtDataResponse is deserialized Gson binds each JSON key to the field with
 * exactly the same name, underscores and capitals included. Renaming a field therefore stops it
 * being filled, with no error. Every getter and setter just reads or replaces its field, so nulls
 * and any int values pass through unchanged.
 */
package com.valtaren.model.sync;

public class Advertisement {
    /**
     * Public, like Advt_Logo and Advt_Image, so callers can read or write it directly and skip the
     * accessor.
     */
    public int Advt_ID;
    private String Advt_Title;
    private String Advt_SponsorContent;
    private String Advt_Description;
    private String Advt_SponsorLink;
    public String Advt_Logo;
    /**
     * Starts false on a new object unless the JSON or setAdvt_Logo_isDownloaded sets it.
     */
    private boolean Advt_Logo_isDownloaded;
    public String Advt_Image;
    /**
     * Stored as an int rather than a boolean, so it can hold any value, not just 0 and 1.
     */
    private int Advt_IsActive;
    private int Advt_Position;
    /**
     * Both counts start at 0 and change only when replaced through their setters; nothing here
     * increments them.
     */
    private int AdvtUser_ViewCount;
    private int AdvtUser_ClickCount;
    private String LeafUpdatedDate;

    public int getAdvt_ID() {
        return Advt_ID;
    }

    public void setAdvt_ID(int advt_ID) {
        Advt_ID = advt_ID;
    }

    public String getAdvt_Title() {
        return Advt_Title;
    }

    public void setAdvt_Title(String advt_Title) {
        Advt_Title = advt_Title;
    }

    public String getAdvt_SponsorContent() {
        return Advt_SponsorContent;
    }

    public void setAdvt_SponsorContent(String advt_SponsorContent) {
        Advt_SponsorContent = advt_SponsorContent;
    }

    public String getAdvt_Description() {
        return Advt_Description;
    }

    public void setAdvt_Description(String advt_Description) {
        Advt_Description = advt_Description;
    }

    public String getAdvt_SponsorLink() {
        return Advt_SponsorLink;
    }

    public void setAdvt_SponsorLink(String advt_SponsorLink) {
        Advt_SponsorLink = advt_SponsorLink;
    }

    public String getAdvt_Logo() {
        return Advt_Logo;
    }

    public void setAdvt_Logo(String advt_Logo) {
        Advt_Logo = advt_Logo;
    }

    public boolean isAdvt_Logo_isDownloaded() {
        return Advt_Logo_isDownloaded;
    }

    public void setAdvt_Logo_isDownloaded(boolean advt_Logo_isDownloaded) {
        Advt_Logo_isDownloaded = advt_Logo_isDownloaded;
    }

    public String getAdvt_Image() {
        return Advt_Image;
    }

    public void setAdvt_Image(String advt_Image) {
        Advt_Image = advt_Image;
    }

    /**
     * Despite the is prefix it returns an int, the same value as getAdvt_IsActive further down;
     * both read Advt_IsActive.
     */
    public int isAdvt_IsActive() {
        return Advt_IsActive;
    }

    public void setAdvt_IsActive(int advt_IsActive) {
        Advt_IsActive = advt_IsActive;
    }

    public int getAdvt_Position() {
        return Advt_Position;
    }

    public void setAdvt_Position(int advt_Position) {
        Advt_Position = advt_Position;
    }

    public int getAdvtUser_ViewCount() {
        return AdvtUser_ViewCount;
    }

    public void setAdvtUser_ViewCount(int advtUser_ViewCount) {
        AdvtUser_ViewCount = advtUser_ViewCount;
    }

    public int getAdvtUser_ClickCount() {
        return AdvtUser_ClickCount;
    }

    public void setAdvtUser_ClickCount(int advtUser_ClickCount) {
        AdvtUser_ClickCount = advtUser_ClickCount;
    }

    public int getAdvt_IsActive() {
        return Advt_IsActive;
    }

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        LeafUpdatedDate = leafUpdatedDate;
    }

    @Override
    public String toString() {
        // Prints only the title and description, so log output shows neither the id nor the
        // counts.
        return "Advertisement{" +
                "Advt_Title='" + Advt_Title + '\'' +
                ", Advt_Description='" + Advt_Description + '\'' +
                '}';
    }
}
