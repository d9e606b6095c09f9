/*
 * Loads the periods of a timetable, each with the subjects and teacher names taught in it, for two
 * ids and a calendar id. The query runs in the background and the list is delivered on the main
 * thread. Each period row opens a second cursor for its teachers, which is closed before the next
 * period. After all periods are read, hidden periods without subjects are dropped, and the whole
 * list is emptied when no period had any teacher row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.TimeTablePeriod;
import com.valtaren.model.TimeTableSubject;

import java.util.ArrayList;

public class TimeTableLoadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private ArrayList<TimeTablePeriod> periods;
    private final UpdateListener callback;

    public TimeTableLoadTask(Context context, UpdateListener listener) {
        this.context = context;
        callback=listener;
    }
    @Override
    protected void onPreExecute() {
        periods = new ArrayList<TimeTablePeriod>();
    }
    @Override
    protected Void doInBackground(String... params) {
        if (context != null) {

            TimeTablePeriod period;
            DefaultContextBase db = new DefaultContextBase(context);
            boolean hasData = false;
            // Three strings are required. params[0] and params[1] go to both queries, with the
            // period id inserted between them for the teacher query.
            String calanderUniqueID = params[2];
            Cursor cr = db.getTimeTablePeriods(params[0], params[1], calanderUniqueID);
            if (cr != null) {
                if (cr.moveToFirst()) {
                    do {
                        period = new TimeTablePeriod();
                        period.setPeriodName(cr.getString(cr
                                .getColumnIndex("Period_Name")));
                        period.setClsDay(cr.getInt(cr.getColumnIndex("ClsDay")));
                        period.setPeriodId(cr.getInt(cr.getColumnIndex("ClsCalender_PeriodID")));
                        period.setClassID(cr.getInt(cr.getColumnIndex("ClassID")));
                        // Only a stored 1 makes the period visible; any other value hides it.
                        period.setPeriodIsVisible(cr
                                .getInt(cr.getColumnIndex("Period_IsVisible"))==1);
                        period.setCalenderUniqueId(calanderUniqueID);

                        String start_time = cr.getString(cr
                                .getColumnIndex("TeacherCalander_FromTime"));
                        String end_time = cr.getString(cr
                                .getColumnIndex("TeacherCalander_ToTime"));
                        // Null times become empty strings, so the period never holds null times.
                        if (start_time == null) {
                            start_time = "";
                        }
                        if (end_time == null) {
                            end_time = "";
                        }
                        period.setFromTime(start_time);
                        period.setToTime(end_time);

                        Cursor c = db.getPeriodTeacherNames(params[0], period.getPeriodId() + "", params[1], calanderUniqueID);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                ArrayList<TimeTableSubject> subjects = new ArrayList<TimeTableSubject>();
                                do {
                                    int subjectId = c.getInt(c
                                            .getColumnIndex("SubjectID"));

                                    // Rows with a subject id of zero or less are skipped, so a
                                    // period may end with an empty subject list.
                                    if (subjectId > 0) {
                                        String s_NAme = c.getString(c
                                                .getColumnIndex("Subject_Name"));

                                        TimeTableSubject subject = new TimeTableSubject();
                                        subject.setSubjectId(subjectId);
                                        subject.setSubjectName(s_NAme);

                                        String employeeName = c.getString(c
                                                .getColumnIndex("E_EmpName"));

                                       subject.setSubjectTeacher(employeeName);

                                        subjects.add(subject);
                                    }

                                } while (c.moveToNext());
                                period.setTimeTableSubjects(subjects);
                                // Set for any teacher row at all, even if every row was skipped
                                // above.
                                hasData = true;
                            }
                            c.close();
                        }
                        periods.add(period);
                    } while (cr.moveToNext());
                    int size = periods.size();
                    // Walking from the end means that removing an element never shifts an index
                    // still to be visited.
                    for (int i = size - 1; i >= 0; i--) {
                        TimeTablePeriod periodCur = periods.get(i);
                        ArrayList<TimeTableSubject> sub = periodCur
                                .getTimeTableSubjects();
                        // A visible period is kept even without subjects. Example: visible P1 with
                        // no teacher rows, hidden P2 with subjects and hidden P3 with none; only
                        // P3 is removed, and hasData is true because of P2.
                        if ((sub == null || sub.isEmpty())
                                && !periodCur.isPeriodIsVisible()) {
                           periods.remove(periodCur);
                        }
                    }
                    // If no period had any teacher row, the result is an empty list, even when
                    // some periods were visible.
                    if (!hasData) {
                        periods.clear();
                    }
                }
                cr.close();
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid){
        callback.notifyResult(periods);
    }
}
