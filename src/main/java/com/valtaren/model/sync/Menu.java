package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one staff feature menu entry, stored in tbl_Menu. Not android.view.Menu.
 */
public class Menu {

    @SerializedName("MenuID")
    @Expose
    private int menuID;

    @SerializedName("MenuName")
    @Expose
    private String menuName;

    @SerializedName("MenuIsActive")
    @Expose
    private boolean active;

    public int getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public boolean isActive() {
        return active;
    }
}
