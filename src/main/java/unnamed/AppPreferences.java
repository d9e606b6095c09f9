/*
 * Stores the app's small settings in one private SharedPreferences file and gives every caller the
 * same accessor. Each getter reads one key with a fixed fallback. Each setter opens a fresh
 * editor, writes one key and calls apply, which updates the in-memory copy at once and writes to
 * disk in the background. resetAll and resetDefaultChildId clear groups of keys. Those two and
 * clearDeviceId also reset the sent flag through a second, separate editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Created lazily by getInstance and then kept for the life of the process, so all callers
     * share one preferences handle.
     */
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    /**
     * Each string below is a stored key name; renaming one leaves values saved under the old name
     * unreachable, and the getters then return their fallbacks.
     */
    private final String parentIdKey = "parent_id";
    private final String deviceIdKey = "device_id";
    private final String deviceUuidKey = "device_uuid";
    private final String deviceIdSentKey = "is_device_id_sent";
    private final String defaultChildIdKey = "default_child_Id";
    private final String syncDateResetKey = "isSyncDateReset";
    private final String newApiKey = "isNewApi";
    /**
     * Used only as a prefix: the real key is this string followed by a class name, giving one
     * stored date per class.
     */
    private final String dataResetDateKey = "dataResetDate";
    private final String logoutDateTimeKey = "logoutdatetime";
    private final String dataIdKey = "dataId";
    private final String alertCountKey = "alertCount";
    private final String newVersionKey = "newVersion";
    private final String mediumPriorityAttemptKey = "MediumPriorityAttempt";
    private final String versionDetailCheckedKey = "isVersionDetailChecked";
    private final String updatePriorityKey = "UpdatePriority";


    /**
     * MODE_PRIVATE limits the file to this app, and the file name decides where every value here
     * is kept.
     */
    private AppPreferences(Context context){
        preferences = context.getSharedPreferences("mylyAppPreference", Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance from its context and later calls ignore their argument,
     * so the context held is the first caller's; a null context on that first call fails inside
     * getSharedPreferences.
     */
    public static AppPreferences getInstance(Context context){
        if (instance == null){
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getParentId(){
        return preferences.getInt(parentIdKey, 0);
    }

    public void setParentId(int id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(parentIdKey, id);
        editor.apply();
    }

    public int getDefaultChildId(){
        return preferences.getInt(defaultChildIdKey, 0);
    }

    public void setDefaultChildId(int id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(defaultChildIdKey, id);
        editor.apply();
    }

    /**
     * Returns null until a uuid has been set.
     */
    public String getDeviceUuid(){
        return preferences.getString(deviceUuidKey, null);
    }

    public void setDeviceUuid(String uuid){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(deviceUuidKey, uuid);
        editor.apply();
    }

    public String getDeviceId(){
        return preferences.getString(deviceIdKey, null);
    }

    public void setDeviceId(String id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(deviceIdKey, id);
        editor.apply();
    }

    /**
     * putString with null and remove both mark the key for removal on this editor. setDeviceIdSent
     * writes false through its own editor and applies it before this editor's apply, so the two
     * changes land as separate writes.
     */
    public void clearDeviceId(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(deviceIdKey, null);
        editor.remove(deviceIdKey);
        setDeviceIdSent(false);
        editor.apply();
    }

    public boolean isDeviceIdSent(){
        return preferences.getBoolean(deviceIdSentKey, false);
    }

    public void setDeviceIdSent(boolean b){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(deviceIdSentKey, b);
        editor.apply();
    }

    public void setNewApi(boolean bool){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(newApiKey, bool);
        editor.apply();
    }

    public boolean isNewApi(){
        return preferences.getBoolean(newApiKey, false);
    }

    /**
     * Reads the prefix plus className, so a className of Events reads dataResetDateEvents; a class
     * with nothing stored yields an empty string, not null.
     */
    public String getDataResetDate(String className){
        return preferences.getString(dataResetDateKey+className, "");
    }

    public void setDataResetDate(String className, String date){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(dataResetDateKey+className, date);
        editor.apply();
    }

    public String getLogoutDateTime(){
        return preferences.getString(logoutDateTimeKey, null);
    }

    public void setLogoutDateTime(String dateTime){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(logoutDateTimeKey, dateTime);
        editor.apply();
    }

    /**
     * Falls back to the string "0", not null, so an unset value still parses as a number.
     */
    public String getDataId(){
        return preferences.getString(dataIdKey, "0");
    }

    public void setDataId(String id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(dataIdKey, id);
        editor.apply();
    }

    /**
     * Also falls back to the string "0" when unset.
     */
    public String getNewVersion(){
        return preferences.getString(newVersionKey, "0");
    }

    public void setNewVersion(String version){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(newVersionKey,version);
        editor.apply();
    }

    public int getAlertCount(){
        return preferences.getInt(alertCountKey, 0);
    }

    public void setAlertCount(int count){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(alertCountKey, count);
        editor.apply();
    }

    public int getUpdatePriority(){
        return preferences.getInt(updatePriorityKey, 0);
    }

    public void setUpdatePriority(int val){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(updatePriorityKey, val);
        editor.apply();
    }

    public int getMediumPriorityAttempt(){
        return preferences.getInt(mediumPriorityAttemptKey, 0);
    }

    public void setMediumPriorityAttempt(int val){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(mediumPriorityAttemptKey, val);
        editor.apply();
    }

    public boolean isVersionDetailChecked(){
        return preferences.getBoolean(versionDetailCheckedKey, false);
    }

    public void setVersionDetailChecked(boolean bool){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(versionDetailCheckedKey, bool);
        editor.apply();
    }

    /**
     * Each listed key is first given a zero, false, -1 or null value and then removed on the same
     * editor, and the single apply at the end commits them together. deviceUuidKey and the
     * per-class reset dates are not listed, so they keep their values. The sent flag goes through
     * setDeviceIdSent's own editor, which applies before this one.
     */
    public void resetAll(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(parentIdKey, 0);
        editor.putInt(defaultChildIdKey, 0);
        editor.putString(deviceIdKey, null);
        editor.putString(dataIdKey, null);
        editor.putString(logoutDateTimeKey, null);
        editor.putBoolean(newApiKey, false);
        editor.putInt(mediumPriorityAttemptKey, 0);
        editor.putBoolean(versionDetailCheckedKey, false);
        editor.putInt(updatePriorityKey, -1);
        editor.putInt(alertCountKey, 0);
        editor.putString(newVersionKey, null);

        editor.remove(parentIdKey);
        editor.remove(defaultChildIdKey);
        editor.remove(deviceIdKey);
        editor.remove(dataIdKey);
        editor.remove(logoutDateTimeKey);
        editor.remove(newApiKey);
        editor.remove(mediumPriorityAttemptKey);
        editor.remove(versionDetailCheckedKey);
        editor.remove(updatePriorityKey);
        editor.remove(alertCountKey);
        editor.remove(newVersionKey);

        setDeviceIdSent(false);
        editor.apply();
    }

    /**
     * Clears only the default child id and the device-id sent flag, leaving the parent and device
     * ids in place.
     */
    public void resetDefaultChildId(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(defaultChildIdKey, 0);
        editor.remove(defaultChildIdKey);
        setDeviceIdSent(false);
        editor.apply();
    }
}
