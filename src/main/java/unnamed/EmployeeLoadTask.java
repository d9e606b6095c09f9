/*
 * Reads employee rows for a school database path off the main thread and hands them to the
 * listener on the main thread. doInBackground fills the employees field from the cursor, and
 * onPostExecute passes that same field to notifyResult. The result is null, not an empty list,
 * when the context is null, the cursor is null or the cursor has no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.sync.EmployeeInfo;

import java.util.ArrayList;

public class EmployeeLoadTask extends AsyncTask<String, Void, Void> {
    private final Context context;
    private ArrayList<EmployeeInfo> employees = null;
    private final UpdateListener callback;

    public EmployeeLoadTask(Context context, UpdateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (context != null) {
            String schoolDBPath = params[0];
            DefaultContextBase contextBase = new DefaultContextBase(context);
            Cursor c = contextBase.getTeacherContacts(schoolDBPath);
            if (c != null) {
                if (c.moveToFirst()) {
                    // Sized to the row count so that adding each row never grows the list.
                    employees = new ArrayList<EmployeeInfo>(c.getCount());
                    do {
                        EmployeeInfo info = new EmployeeInfo();
                        info.setEmpId(c.getInt(c.getColumnIndex("E_EmpID")));
                        info.setEmpName(c.getString(c.getColumnIndex("E_EmpName")));
                        info.setEmpStatus(c.getString(c.getColumnIndex("EmpStatus")));
                        employees.add(info);
                    } while (c.moveToNext());
                }
            }
            if (c != null) {
                c.close();
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid){
        // The listener is called without a null check, so the constructor must be given one.
        callback.notifyResult(employees);
    }
}
