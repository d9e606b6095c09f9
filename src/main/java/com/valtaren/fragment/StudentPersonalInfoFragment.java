/*
 * Lets a parent view and edit a student's personal and parent contact details, then send them to
 * the web service. onStart reads the default child id and data id from AppPreferences. On the
 * first onResume for a view, loadStudentInfo fills the fields from the local StudentInfo record,
 * or from the student settings record if that is missing, and only then attaches the draft-marking
 * text watcher. The done menu item checks that the student is active, then submitUpdate posts the
 * field values as JSON. onResponse stores the returned table locally and finishes the activity
 * once the success dialog is confirmed.
 */
package com.valtaren.fragment;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.myly.kps.R;
import com.valtaren.model.PersonalInfoUpdateResponse;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ConfirmCallback;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

public class StudentPersonalInfoFragment extends BaseFragment implements VolleyCallback {

    /**
     * Parent screen that is told about unsaved edits and asked to handle back. It is null when
     * newInstance was given null, and then both calls are skipped.
     */
    private ProfileFragment profileFragment;

    private EditText studentIdField;
    private EditText mobileField;
    private EditText emailField;
    private EditText dobField;
    private EditText fatherNameField;
    private EditText fatherEmailField;
    private EditText fatherMobileField;
    private EditText motherNameField;
    private EditText motherEmailField;
    private EditText motherMobileField;
    private EditText cityField;
    private EditText stateField;
    private EditText pinCodeField;

    /**
     * Date the picker opens on. The month is kept one above the value DatePickerDialog takes, so
     * showDatePicker subtracts 1 before passing it on.
     */
    private int dobYear;
    private int dobMonth;
    private int dobDay;

    /**
     * Set once loadStudentInfo has run for the current view, so later onResume calls keep the
     * user's edits instead of reloading from the database. onViewCreated resets it for each new
     * view.
     */
    private boolean fieldsFilled;

    /**
     * Serves as both the last segment of the request URL and the tag onResponse checks to
     * recognise this reply.
     */
    private final String requestTag = "PostUpdatePersonalInfo";

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters newly inserted, so a change that only deletes text
            // leaves the draft flag unchanged.
            if (profileFragment != null && count > 0) {
                profileFragment.setHasDraft(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Default child id from preferences. It is sent as StudentID and used for every local lookup.
     * It is set in onStart, which runs before onResume calls loadStudentInfo.
     */
    private int studentId;
    private String databaseId;

    public static StudentPersonalInfoFragment newInstance(ProfileFragment profileFragment) {
        StudentPersonalInfoFragment fragment = new StudentPersonalInfoFragment();
        fragment.setArguments(new Bundle());
        fragment.setProfileFragment(profileFragment);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        AppPreferences preferences = AppPreferences.getInstance(activity);
        this.studentId = preferences.getDefaultChildId();
        this.databaseId = preferences.getDataId();
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Seeds the picker until the user chooses a date. The + 1 here is undone by the - 1 in
        // showDatePicker, so the dialog opens on the month DateUtils reports.
        this.dobYear = DateUtils.currentYear();
        this.dobMonth = DateUtils.currentMonth() + 1;
        this.dobDay = DateUtils.currentDay();

        return inflater.inflate(R.layout.fragment_student_personal_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        studentIdField = (EditText) view.findViewById(R.id.profile_student_id_edittext);
        mobileField = (EditText) view.findViewById(R.id.profile_mobile_no_edittext);
        emailField = (EditText) view.findViewById(R.id.profile_email_id_edittext);
        dobField = (EditText) view.findViewById(R.id.profile_student_dob_edittext);
        fatherNameField = (EditText) view.findViewById(R.id.profile_father_name_edittext);
        fatherMobileField = (EditText) view.findViewById(R.id.profile_father_mobile_no_edittext);
        fatherEmailField = (EditText) view.findViewById(R.id.profile_father_email_edittext);
        motherNameField = (EditText) view.findViewById(R.id.profile_mother_name_edittext);
        motherMobileField = (EditText) view.findViewById(R.id.profile_mother_mobile_no_edittext);
        motherEmailField = (EditText) view.findViewById(R.id.profile_mother_email_edittext);
        cityField = (EditText) view.findViewById(R.id.profile_city_edittext);
        stateField = (EditText) view.findViewById(R.id.profile_state_edittext);
        pinCodeField = (EditText) view.findViewById(R.id.profile_pin_code_edittext);
        fieldsFilled = false;

        // Tapping the DOB field opens a date picker set to the last date chosen.
        dobField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(dobYear, dobMonth, dobDay);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        setHasOptionsMenu(true);

        if (!fieldsFilled) {
            loadStudentInfo();
            fieldsFilled = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_options_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any other item, such as the home/up button, is treated as back. true is returned for
        // every item, so the selection is always consumed here.
        if (item.getItemId() == R.id.action_done) {
            validateAndSubmit();
        } else {
            // Go back
            if (profileFragment != null) {
                profileFragment.handleBack();
            }
        }

        return true;
    }

    @Override
    public <T> void onResponse(T result, String mTag, Bundle params) {

        // Hidden before the tag check, so the progress indicator that submitUpdate showed is
        // cleared even for a reply this screen does not act on.
        showProgress(false);

        if (mTag.equals(requestTag)) {
            // A null or blank body gets a generic error dialog. A body that fails to parse falls
            // into the catch, which only prints the stack trace and shows no dialog.
            if (result != null && result.toString().trim().length() > 0) {

                try {
                    String response = result.toString();
                    // On failure "PersonalInfo" is the server's message, a string, which the model
                    // cannot hold; the reply then goes to the message branch below.
                    PersonalInfoUpdateResponse responseObj = new JSONObject(response).opt("PersonalInfo") instanceof JSONObject
                            ? new Gson().fromJson(response, PersonalInfoUpdateResponse.class) : null;

                    // A non-negative code means success. Otherwise the server's message is read as
                    // a string from the "PersonalInfo" key.
                    if (responseObj != null && responseObj.getResponseCode() >= 0) {

                        // Update response into database
                        DefaultContextBase dbContext = new DefaultContextBase(activity);
                        // The returned table rows are written to the local database, so the next
                        // loadStudentInfo shows the saved values. An empty or missing table skips
                        // the write but still shows the success dialog.
                        ArrayList studentList = responseObj.getPersonalInfo().getTable();
                        if (studentList != null && !studentList.isEmpty()) {
                            int count = dbContext.insertStudentInfo(studentList);
                            Log.e("Sync ", "StudentInfo count " + count);
                        }

                        // Close after showing profile updated message
                        AppUtils.showCallbackDialog(activity, getString(R.string.profile_update_success), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The host activity is closed only after the user confirms the
                                // success dialog.
                                StudentPersonalInfoFragment.this.activity.finish();
                            }
                        });
                    } else {
                        String errMsg = new JSONObject(result.toString()).getString("PersonalInfo");
                        AppUtils.showMessageDialog(activity, errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showMessageDialog(activity, "Error in updating profile, please try again");
            }
        }
    }

    @Override
    public void onError(VolleyError e) {
        // Error from Volley
        try {
            showProgress(false);

            // The Volley error's message is shown to the user as it is.
            final String err = e.getMessage();

            AppUtils.showMessageDialog(activity, err);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void setProfileFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * The student id field is left out, so only the other twelve fields mark a draft, the DOB
     * field included when a date is picked. This runs at the end of loadStudentInfo, after setText
     * has filled the fields, so the initial fill does not mark a draft.
     */
    private void attachTextWatchers() {

        mobileField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
        dobField.addTextChangedListener(textWatcher);
        fatherNameField.addTextChangedListener(textWatcher);
        fatherMobileField.addTextChangedListener(textWatcher);
        fatherEmailField.addTextChangedListener(textWatcher);
        motherNameField.addTextChangedListener(textWatcher);
        motherMobileField.addTextChangedListener(textWatcher);
        motherEmailField.addTextChangedListener(textWatcher);
        cityField.addTextChangedListener(textWatcher);
        stateField.addTextChangedListener(textWatcher);
        pinCodeField.addTextChangedListener(textWatcher);
    }

    /**
     * Submits only when the student's local row has isActive equal to 1. An inactive student gets
     * a dialog naming them instead. If no row is found, nothing is sent and no message is shown.
     */
    private void validateAndSubmit() {
        DefaultContextBase dbContext = new DefaultContextBase(activity);

        Cursor studentCursor = dbContext.getStudentDetails(studentId + "");
        if (studentCursor != null) {
            if (studentCursor.moveToFirst()) {
                String studentName = studentCursor.getString(studentCursor.getColumnIndex("Student_FirstName"));
                boolean isStudentActive = studentCursor.getInt(studentCursor.getColumnIndex("isActive")) == 1;
                if (isStudentActive) {
                    submitUpdate();
                } else {
                    String message = getString(R.string.child_deactive_msg, studentName);
                    AppUtils.showMessageDialog(activity, message);
                }
            }

            studentCursor.close();
        }
    }

    /**
     * Fills the form from the StudentInfo record for studentId. When that has no row, the student
     * settings record is used instead, and city, state and pin code are not read from it, so those
     * fields keep whatever they held.
     */
    private void loadStudentInfo() {
        DefaultContextBase dbContext = new DefaultContextBase(activity);
        Cursor cursor = dbContext.getStudentInfo(studentId);
        if (cursor != null && cursor.moveToFirst()) {
            // Student info available

            Log.e("StudentInfo", " fill StudentInfo");

            String dobText = cursor.getString(cursor.getColumnIndex("StudentInfo_DOB"));

            // Only a stored value containing 'T' is passed to DateUtils.reformat, with a date-time
            // input pattern and a dd/MM/yyyy output pattern. Any other value is shown unchanged.
            if (dobText != null && dobText.contains("T")) {
                dobText = DateUtils.reformat("yyyy-MM-dd'T'hh:mm:ss", "dd/MM/yyyy", dobText);
            }

            studentIdField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_MID")));
            mobileField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_MobNo")));
            emailField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_EmailID")));
            dobField.setText(dobText);
            fatherNameField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_FatherName")));
            fatherEmailField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_FatherEmail")));
            fatherMobileField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_FatherMobNo")));
            motherNameField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_MotherName")));
            motherEmailField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_MoherEmail")));
            motherMobileField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_MotherMobNo")));
            cityField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_City")));
            stateField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_State")));
            pinCodeField.setText(cursor.getString(cursor.getColumnIndex("StudentInfo_PinCode")));

        } else {
            Log.e("StudentInfo", " no StudentInfo");
            // Student info not yet available, loading backup information from StudentSetting
            Cursor setting = dbContext.getStudentRecord(studentId);
            if (setting != null && setting.moveToFirst()) {

                Log.e("StudentInfo", " fill StudentSetting");

                // The settings DOB is shown as stored, without the reformat applied to StudentInfo
                // values.
                String dobText = setting.getString(setting.getColumnIndex("StudentDOB"));

                studentIdField.setText(setting.getString(setting.getColumnIndex("Student_MID")));
                mobileField.setText(setting.getString(setting.getColumnIndex("Student_PrimaryMobileNo")));
                emailField.setText(setting.getString(setting.getColumnIndex("Student_PrimaryEmailID")));
                dobField.setText(dobText);
                fatherNameField.setText(setting.getString(setting.getColumnIndex("FatherName")));
                fatherEmailField.setText(setting.getString(setting.getColumnIndex("Student_FatherEmailID")));
                fatherMobileField.setText(setting.getString(setting.getColumnIndex("Student_FatherMobileNo")));
                motherNameField.setText(setting.getString(setting.getColumnIndex("MotherName")));
                motherEmailField.setText(setting.getString(setting.getColumnIndex("Student_MotherEmailID")));
                motherMobileField.setText(setting.getString(setting.getColumnIndex("Student_MotherMobileNo")));
            }

            Log.e("StudentInfo", "Done");
            if (setting != null) {
                setting.close();
            }
        }

        // The outer cursor is closed on both paths, including when it exists but has no rows.
        if (cursor != null) {
            cursor.close();
        }

        attachTextWatchers();
    }

    private void submitUpdate() {

        // Hidden again in onResponse or onError.
        showProgress(true);

        // This local shadows the int field. MID below is the text in the student id box, while
        // StudentID uses this.studentId from preferences.
        String studentId = studentIdField.getText().toString();
        String mobileNo = mobileField.getText().toString();
        String emailId = emailField.getText().toString();
        String dob = dobField.getText().toString();
        String motherEmail = motherEmailField.getText().toString();
        String motherMobile = motherMobileField.getText().toString();
        String motherName = motherNameField.getText().toString();
        String fatherEmail = fatherEmailField.getText().toString();
        String fatherMobile = fatherMobileField.getText().toString();
        String fatherName = fatherNameField.getText().toString();
        String city = cityField.getText().toString();
        String state = stateField.getText().toString();
        String pinCode = pinCodeField.getText().toString();

        // Prepare update request
        JSONObject data = new JSONObject();
        try {
            data.put("StudentID", this.studentId);
            data.put("DatabaseID", databaseId);
            data.put("MID", studentId);
            data.put("PrimaryMobno", mobileNo);
            data.put("PrimaryEmailID", emailId);
            data.put("DoB", dob);
            data.put("FatherName", fatherName);
            data.put("FatherMobno", fatherMobile);
            data.put("FatherEmail", fatherEmail);
            data.put("MotherName", motherName);
            data.put("MotherMobno", motherMobile);
            data.put("MotherEmail", motherEmail);
            data.put("City", city);
            data.put("State", state);
            data.put("PinCode", pinCode);
            data.put("AppVersion", getString(R.string.appversion));

            String url = getString(R.string.web_service_new) + requestTag;

            // The reply arrives through onResponse or onError on this fragment.
            new JsonHttpClient(activity.getApplicationContext(), url, Request.Method.POST, requestTag, data.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker(int year, int month, int day) {
        // Android reports a 0-based month, so picking 4 May 2010 gives m = 4, text "4/5/2010" and
        // dobMonth = 5. That text has no zero padding, unlike the dd/MM/yyyy form used when
        // loading. On reopening, month - 1 turns dobMonth 5 back into the 4 the dialog expects.
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                String date = d + "/" + (m + 1) + "/" + y;
                dobField.setText(date);

                dobYear = y;
                dobMonth = (m + 1);
                dobDay = d;
            }
        }, year, month - 1, day);

        Date now = new Date();

        // Caps the picker one second before now, so today is the latest date that can be chosen
        // and future dates are disabled.
        dialog.getDatePicker().setMaxDate(now.getTime() - 1000);
        dialog.show();
    }
}
