/*
 * Builds a list of OtherSubType entries, each holding its skill grades, for one id. A mode string
 * chooses which of two sets of queries is used. The outer cursor gives one sub-type per row; for
 * each row a second cursor is opened for its skills, read and closed before the next outer row.
 * The list is created in onPreExecute, filled in doInBackground and passed to the listener in
 * onPostExecute, empty rather than null when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.OtherSubType;
import com.valtaren.model.wall.OtherSkillGrade;

import java.util.ArrayList;

public class OtherExamResultLoadTask extends AsyncTask<String, Void, Void> {
    private ArrayList<OtherSubType> subTypes;
    private final Context context;
    private final UpdateListener callback;

    public OtherExamResultLoadTask(Context context, UpdateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (context != null) {
            // Five strings are expected: id, entered-by, entered date, mode and exam name.
            // params[4] is read before the mode is checked, so all five must be present even for
            // the branch that ignores the exam name.
            String s_id = params[0];
            String enterBy = params[1];
            String enterDate = params[2];
            String exam_name = params[4];
            DefaultContextBase contextBase = new DefaultContextBase(context);
            // Only this exact mode text, in any letter case, selects the co-scholastic queries.
            // Every other value falls to the sub-type record queries, which use the entered date
            // instead of the exam name.
            if (params[3].equalsIgnoreCase("Other Exam Result New")) {
                Cursor cs = contextBase.getCoScholasticMasterIds(s_id, enterBy, exam_name);
                if (cs != null) {
                    if (cs.moveToFirst()) {
                        do {
                            OtherSubType st = new OtherSubType();
                            int examOtherSubTypeId = cs.getInt(cs.getColumnIndex("CBSEExamCoScholasticMasterID"));
                            st.setExamOtherSubTypeID(examOtherSubTypeId);
                            Cursor skills = contextBase.getCoScholasticDetails(s_id, enterBy, examOtherSubTypeId + "", exam_name);
                            // When the skill cursor is null or empty, the sub-type is still added
                            // with only its id set and no name or grades.
                            if (skills != null) {
                                if (skills.moveToFirst()) {
                                    ArrayList<OtherSkillGrade> skillGrades = new ArrayList<OtherSkillGrade>();
                                    String categoryName = "", grade = "";
                                    // The loop ends only by break: either at a row with activity
                                    // id 0 or when the cursor runs out, and rows after an id-0 row
                                    // are never read. For rows (7, Art, Drawing, A) then (0, Art,
                                    // -, B), the sub-type is named "Art: B" and holds one grade,
                                    // Drawing A. If the first row has id 0, the name carries the
                                    // grade and the grade list is empty.
                                    do {
                                        int id = skills.getInt(skills.getColumnIndex("ExamPatternTermCoScholasticActivityID"));
                                        categoryName = skills.getString(skills.getColumnIndex("categoryName"));
                                        String name = skills.getString(skills.getColumnIndex("Name"));
                                        grade = skills.getString(skills.getColumnIndex("Grade"));
                                        if (id == 0) {
                                            // a row without an activity carries the category grade and ends the list
                                            st.setExamOtherSubTypeName(categoryName + ": " + grade);
                                            st.setOtherSkillGrades(skillGrades);
                                            break;
                                        } else {
                                            // Rewritten on every skill row, so the name ends as
                                            // the category of the last row read, unless an id-0
                                            // row replaces it.
                                            st.setExamOtherSubTypeName(categoryName);
                                            OtherSkillGrade grade2 = new OtherSkillGrade();
                                            grade2.setSkillId(id);
                                            grade2.setSkillName(name);
                                            grade2.setGrade(grade);
                                            skillGrades.add(grade2);
                                            if (!skills.moveToNext()) {
                                                st.setOtherSkillGrades(skillGrades);
                                                break;
                                            }
                                        }

                                    } while (true);
                                }
                                skills.close();
                            }
                            subTypes.add(st);
                        } while (cs.moveToNext());
                    }
                    cs.close();
                }
            }else {
                Cursor cs = contextBase.getExamOtherSubTypeRecords(s_id);
                if (cs != null) {
                    if (cs.moveToFirst()) {
                        do {
                            OtherSubType st = new OtherSubType();
                            int examOtherSubTypeId = cs.getInt(cs.getColumnIndex("ExamOtherSubTypeID"));
                            st.setExamOtherSubTypeID(examOtherSubTypeId);
                            st.setExamOtherSubTypeName(cs.getString(cs.getColumnIndex("ExamOtherSubTypeName")));
                            Cursor skills = contextBase.getOtherExamSkills(s_id, enterBy, enterDate, examOtherSubTypeId + "");
                            if (skills != null) {
                                if (skills.moveToFirst()) {
                                    ArrayList<OtherSkillGrade> grades = new ArrayList<OtherSkillGrade>();
                                    do {
                                        OtherSkillGrade grade = new OtherSkillGrade();
                                        grade.setSkillId(skills.getInt(skills.getColumnIndex("ExamOtherSkillsID")));

                                        grade.setSkillName(skills.getString(skills.getColumnIndex("ExamOtherSkillName")));

                                        grade.setGrade(skills.getString(skills.getColumnIndex("ExamOtherResultSkillDetailScore")));

                                        // Each grade also carries its own sub-type id and name,
                                        // read from the skill row rather than from the outer row.
                                        grade.setSubTypeId(skills.getInt(skills.getColumnIndex("ExamOtherSubTypeID")));
                                        grade.setSubTypeName(skills.getString(skills.getColumnIndex("ExamOtherSubTypeName")));
                                        grades.add(grade);
                                    } while (skills.moveToNext());
                                    // The list is attached only when at least one skill row
                                    // exists; otherwise no grade list is set here.
                                    st.setOtherSkillGrades(grades);
                                }
                                skills.close();
                            }
                            subTypes.add(st);
                        } while (cs.moveToNext());
                    }
                    cs.close();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        subTypes = new ArrayList<OtherSubType>();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (subTypes == null || subTypes.isEmpty()) {
            // The log is only a diagnostic; the empty list still goes to the listener.
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if (callback != null) callback.notifyResult(subTypes);
    }
}
