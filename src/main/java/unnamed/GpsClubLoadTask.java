/*
 * Loads the GPS club rows for params[0] and params[1] from the local database in the background,
 * builds one GpsClubData per row, and gives the list to the listener when the task finishes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.sync.GpsClubData;

import java.util.ArrayList;

public class GpsClubLoadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * Stays null unless the query returns a cursor, so with no context or a null cursor the
     * listener receives null rather than an empty list.
     */
    private ArrayList<GpsClubData> gpsClubDataList;

    public GpsClubLoadTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            Cursor cursor = db.getImeis(params[0], params[1]);
            if (cursor != null) {
                // The list is sized from the row count, so adding each row does not grow it.
                gpsClubDataList = new ArrayList<>(cursor.getCount());
                if (cursor.moveToFirst()) {
                    GpsClubData gpsClubData;
                    do {
                        String imei = cursor.getString(cursor.getColumnIndex("Imei"));
                        // Each IMEI is logged at error level as it is read.
                        Log.e("GpsClubDataTask", "imei " + imei);
                        gpsClubData = new GpsClubData();
                        gpsClubData.setClubMasterID(cursor.getString(cursor.getColumnIndex("ClubMasterID")));
                        gpsClubData.setImei(imei);
                        gpsClubData.setBusNumber(cursor.getString(cursor.getColumnIndex("BusNumber")));
                        gpsClubData.setRouteName(cursor.getString(cursor.getColumnIndex("RouteName")));
                        gpsClubData.setOtherInfo(cursor.getString(cursor.getColumnIndex("OtherInfo")));
                        gpsClubDataList.add(gpsClubData);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverGpsClubData(aVoid);
    }

    protected void deliverGpsClubData(Void aVoid) {
        // Runs on the main thread after doInBackground, and the listener must be non-null.
        listener.notifyResult(gpsClubDataList);
    }

}
