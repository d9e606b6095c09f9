/*
 * Holds one advertisement attachment: its id, an advertisement id, the stored attachment name, the
 * original file name and a statistics count. Gson binds JSON keys to these exact field names.
 */
package com.valtaren.model.sync;

public class AdvertisementAttachments {
    public int AdvtAttach_ID;
    private int AdvtAttach_AdvtID;
    public String AdvtAttach_Attachment;
    public String AdvtAttach_ActualName;
    /**
     * Starts at 0; nothing in this class increments it.
     */
    public int AdvtAttachStatistics_Count;
    /**
     * Has no getter or setter, so it is reached only as a public field; it starts false on a new
     * object.
     */
    public boolean isCountUpdated;

    public int getAdvtAttach_ID() {
        return AdvtAttach_ID;
    }

    public void setAdvtAttach_ID(int advtAttach_ID) {
        AdvtAttach_ID = advtAttach_ID;
    }

    public int getAdvtAttach_AdvtID() {
        return AdvtAttach_AdvtID;
    }

    public void setAdvtAttach_AdvtID(int advtAttach_AdvtID) {
        AdvtAttach_AdvtID = advtAttach_AdvtID;
    }

    public String getAdvtAttach_Attachment() {
        return AdvtAttach_Attachment;
    }

    public void setAdvtAttach_Attachment(String advtAttach_Attachment) {
        AdvtAttach_Attachment = advtAttach_Attachment;
    }

    public String getAdvtAttach_ActualName() {
        return AdvtAttach_ActualName;
    }

    public void setAdvtAttach_ActualName(String advtAttach_ActualName) {
        AdvtAttach_ActualName = advtAttach_ActualName;
    }

    public int getAdvtAttachStatistics_Count() {
        return AdvtAttachStatistics_Count;
    }

    public void setAdvtAttachStatistics_Count(int advtAttachStatistics_Count) {
        AdvtAttachStatistics_Count = advtAttachStatistics_Count;
    }

}
