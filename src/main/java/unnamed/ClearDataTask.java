/*
 * Clears all locally stored data through DefaultContextBase.clearAllData on a background thread,
 * then notifies the optional listener on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class ClearDataTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final UpdateListener callback;

    public ClearDataTask(Context context, UpdateListener callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DefaultContextBase dataBase = new DefaultContextBase(context);
        dataBase.clearAllData();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // When a listener is present, it receives null, which only signals that clearing has
        // finished.
        if(callback != null){
            callback.notifyResult(result);
        }
    }
}
