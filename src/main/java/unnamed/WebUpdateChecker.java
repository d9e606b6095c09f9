package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.myly.kps.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up the app's latest version on the school's server (GetAppVerionsDetail, the same request
 * the main screen sends for the update priority) and compares it with the installed one
 * (R.string.appversion). The listener gets notifyResults(latest version) and then
 * notifyResult(Boolean update available), both on the UI thread. When the server cannot be asked
 * or its reply cannot be read, the listener gets nothing, so the stored update state stays.
 * Run it with the package name as its parameter.
 */
public class WebUpdateChecker extends AsyncTask<String, String, Boolean> {

    private final Context context;
    private final UpdateListener listener;

    public WebUpdateChecker(Context context, UpdateListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean updateAvailable = null;
        try {
            String installedVersion = context.getString(R.string.appversion);

            JSONObject request = new JSONObject();
            request.put("AppName", context.getString(R.string.app_request));
            request.put("DatabaseID", AppPreferences.getInstance(context).getDataId());
            request.put("IntVersion", installedVersion);
            request.put("DeviceType", "AND");

            String response = new JsonHttpClient().postJsonSync(
                    context.getString(R.string.web_service_new) + "GetAppVerionsDetail", request.toString());

            if (response != null) {
                // Result holds the latest version's row; an empty Result means none is published.
                JSONArray result = new JSONObject(response).getJSONArray("Result");
                if (result.length() > 0) {
                    String latestVersion = result.getJSONObject(0).getString("IntVersion");
                    publishProgress(latestVersion);
                    updateAvailable = isNewer(latestVersion, installedVersion);
                } else {
                    updateAvailable = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateAvailable;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        listener.notifyResults(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean updateAvailable) {
        if (updateAvailable != null) {
            listener.notifyResult(updateAvailable);
        }
    }

    /**
     * Dotted numbers are compared part by part, so "1.10" is newer than "1.9". Versions that are
     * not numbers count as newer when they differ.
     */
    private static boolean isNewer(String latest, String installed) {
        try {
            String[] latestParts = latest.trim().split("\\.");
            String[] installedParts = installed.trim().split("\\.");
            for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
                int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
                int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
                if (latestPart != installedPart) {
                    return latestPart > installedPart;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return !latest.trim().equals(installed.trim());
        }
    }
}
