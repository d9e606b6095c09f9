/*
 * Signs a parent in by mobile number and password, stores the returned student records locally,
 * then opens the main screen. attemptLogin validates the form and checks connectivity, submitLogin
 * posts the credentials, and the reply arrives through the VolleyCallback methods onResponse or
 * onError. On success, the first locally stored parent record decides whether its id is reused or
 * whether stored data is first cleared by fetchParentLogin. Either way saveStudentData writes the
 * students and navigateToMain leaves the screen. The loginResponse field carries the parsed reply
 * across that possibly asynchronous step.
 */
package com.valtaren;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.myly.kps.R;
import com.valtaren.model.LoginResponse;
import com.valtaren.model.StudentDetails;
import com.valtaren.service.RegistrationIntentService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;
import unnamed.LoadingDialog2;
import unnamed.PermissionDialog;
import unnamed.DateUtils;
import unnamed.PermissionCallback;
import android.support.v4.content.ContextCompat;
import unnamed.AppUtils;
import unnamed.UpdateListener;
import unnamed.ClearDataTask;
import unnamed.AsyncTaskExecutor;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

/**
 * A login screen that offers login via Mobile No./password.
 */
public class LoginActivity extends BaseAppCompatActivity implements VolleyCallback {
    /**
     * Request code passed to ActivityCompat.requestPermissions from the permission dialog and
     * matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSIONS = 1;

    // UI references.

    private EditText mobileEditText;
    private EditText passwordEditText;
    private LoadingDialog2 progressHelper;
    /**
     * Last parsed login reply; it is read again by saveStudentData, which can run after the
     * ClearDataTask completes rather than inside onResponse.
     */
    private LoginResponse loginResponse = null;

    /**
     * Builds the form, applies the bundled font to the input layouts and buttons, attaches the
     * click handlers, then starts the permission check before any session-expired message is
     * shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Set up the login form.
        mobileEditText = (EditText) findViewById(R.id.login_mobile_edittext);
        passwordEditText = (EditText) findViewById(R.id.login_password_edittext);
        Button loginButton = (Button) findViewById(R.id.email_sign_in_button);
        Button forgotPwdButton = (Button) findViewById(R.id.forgot_password_button);
        Button appInfoButton = (Button) findViewById(R.id.app_info_button);
        TextInputLayout mobile_til = (TextInputLayout) findViewById(R.id.login_mobile_textInputLayout);
        TextInputLayout password_til = (TextInputLayout) findViewById(R.id.login_password_textInputLayout);
        TextView loginDescTextView = (TextView) findViewById(R.id.login_desc_textview);
        String fontPath = "font/PRODUCTSANS-REGULAR.TTF";

        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        progressHelper = new LoadingDialog2(this);

        // The keyboard's login action or an enter key (IME_NULL) submits the form directly; unlike
        // the button path, this does not disable the sign-in button first.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        AppUtils.applyTypeface(mobile_til, tf);
        AppUtils.applyTypeface(password_til, tf);
        loginButton.setTypeface(tf);
        forgotPwdButton.setTypeface(tf);
        appInfoButton.setTypeface(tf);

        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is disabled before validation so repeated taps cannot send several
                // login requests; it is turned back on when validation fails, when there is no
                // network, or when onResponse or onError runs.
                view.setEnabled(false);
                view.setClickable(false);
                attemptLogin();

            }
        });
        forgotPwdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

               // The forgot-password screen opens on top without finishing this one, so back
               // returns to the login form.
               Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(intent);

            }
        });

        // Email addresses in the description text become tappable only when some installed app can
        // handle a mailto intent, tested by querying for ACTION_SENDTO activities.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO).setData(Uri.fromParts(
                "mailto", "support@mail.example", null));

        if (getPackageManager().queryIntentActivities(emailIntent, 0).size() > 0) {
            Linkify.addLinks(loginDescTextView, Linkify.EMAIL_ADDRESSES);
        }

        appInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The welcome screen replaces this one; finish removes the login screen from the
                // back stack.
                Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        requestPermissions();
        // An isLogout extra of true shows the session-expired message on arrival; when the extra
        // is absent it defaults to false and nothing is shown.
        if (getIntent().getBooleanExtra("isLogout", false)) {
            AppUtils.showMessageDialog(LoginActivity.this, "Your session is expired. Please Re-Login to continue.");
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Only grantResults[0] decides. permissionsAll lists missing permissions in the order
        // phone state, storage, network state, so index 0 is READ_PHONE_STATE whenever that
        // permission was among those requested.
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        break;
                    }

                    // Permission denied: fall back to the Android ID as device id.
                    String deviceUuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    AppPreferences.getInstance(LoginActivity.this).setDeviceUuid(deviceUuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A LoginResponse with response code 1 means success; any other reply shows the message from
     * its StudentDetails field. If the first stored parent record's login id equals the typed
     * mobile number, ignoring case and surrounding spaces, its Parent_ID is saved and reused. A
     * different number triggers fetchParentLogin, and an empty table goes straight to
     * saveStudentData(0), which creates a new parent record.
     */
    @Override
    public <T> void onResponse(T result, String url, Bundle requestParams) {
        if (result != null) {
            String response = result.toString();
            Gson gson = new GsonBuilder().create();
            try {
                loginResponse = gson.fromJson(response, LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (loginResponse != null && loginResponse.getResponseCode() == 1) {
                DefaultContextBase db = new DefaultContextBase(LoginActivity.this);
                Cursor cursor = db.getParentRecords();
                int parentId = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    String parentLoginId = cursor.getString(cursor.getColumnIndex("Pareent_LoginID"));
                    if (parentLoginId.equalsIgnoreCase(mobileEditText.getText().toString().trim())) {
                        parentId = cursor.getInt(cursor.getColumnIndex("Parent_ID"));
                        AppPreferences.getInstance(LoginActivity.this).setParentId(parentId);
                        Log.e("Login", "parentId1 " + parentId);
                        saveStudentData(parentId);
                    } else {
                        fetchParentLogin();
                    }
                } else {
                    saveStudentData(parentId);
                }

                // In the matching and empty-table cases saveStudentData has already run
                // synchronously before this close; in the fetchParentLogin case saving happens
                // later in the task's callback.
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                showProgress(false);
                AppUtils.showMessageDialog(LoginActivity.this, "" + getStudentDetailsJson(response));
            }
        } else {
            showProgress(false);
            AppUtils.showMessageDialog(LoginActivity.this, getString(R.string.error_connection_failed));
        }
        // Runs after every branch. In the fetchParentLogin case the button is re-enabled while the
        // progress dialog is still showing, until the clear task calls saveStudentData.
        findViewById(R.id.email_sign_in_button).setEnabled(true);
        findViewById(R.id.email_sign_in_button).setClickable(true);
    }

    /**
     * Network or HTTP failure of the login request: restores the button, hides progress and shows
     * the generic connection-failed text; exceptions from these UI calls are only printed.
     */
    @Override
    public void onError(VolleyError error) {
        Log.e("Login ", "onVolleyError " + error);
        try {
            findViewById(R.id.email_sign_in_button).setEnabled(true);
            findViewById(R.id.email_sign_in_button).setClickable(true);
            showProgress(false);
            AppUtils.showMessageDialog(LoginActivity.this, getString(R.string.error_connection_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulls the "StudentDetails" string out of a failed reply for display; a null reply, invalid
     * JSON or a missing key all yield the connection-failed text instead.
     */
    private String getStudentDetailsJson(String result) {
        String jsonMessage = null;
        if (result != null) {
            try {
                jsonMessage = new JSONObject(result).getString("StudentDetails");
            } catch (Exception e) {
                e.printStackTrace();
                jsonMessage = getString(R.string.error_connection_failed);
            }
        } else {
            jsonMessage = getString(R.string.error_connection_failed);
        }

        return jsonMessage;
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid UserName, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {


        // Reset errors.
        mobileEditText.setError(null);
        passwordEditText.setError(null);

        // Store values at the time of the login attempt.
        String userName = mobileEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // The password is checked before the mobile number, so when both are wrong the later check
        // overwrites focusView and the mobile field gets focus; for example, both fields empty
        // shows two errors and focuses the mobile field.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.error_empty_password));
            focusView = passwordEditText;
            cancel = true;
        } else if (!isValidPassword(password)) {
            passwordEditText.setError(getString(R.string.error_invalid_password));
            focusView = passwordEditText;
            cancel = true;
        }


        // Check for a valid UserName.
        if (TextUtils.isEmpty(userName)) {
            mobileEditText.setError(getString(R.string.error_field_required));
            focusView = mobileEditText;
            cancel = true;
        } else if (!isValidMobile(userName)) {
            mobileEditText.setError(getString(R.string.error_invalid_mobile_no));
            focusView = mobileEditText;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
            findViewById(R.id.email_sign_in_button).setEnabled(true);
            findViewById(R.id.email_sign_in_button).setClickable(true);
        } else if (AppUtils.isNetworkConnected(LoginActivity.this)) {
            // Show a progress spinner and send the login request.
            submitLogin();

        } else {
            // Without a connection no request is sent, so the button must be re-enabled here; no
            // callback will do it.
            findViewById(R.id.email_sign_in_button).setEnabled(true);
            findViewById(R.id.email_sign_in_button).setClickable(true);
            AppUtils.showMessageDialog(LoginActivity.this, "Please check your internet connection or try again later");
        }
    }

    /**
     * Accepts any length from 0 to 15 characters with no digit check, so a 16-character entry
     * fails; empty input never reaches this because attemptLogin tests isEmpty first.
     */
    private boolean isValidMobile(String userName) {
        return userName.length() >= 0 && userName.length() <= 15;
    }

    /**
     * Only requires at least one character.
     */
    private boolean isValidPassword(String password) {
        return password.length() > 0;
    }

    /**
     * Dismisses only when the dialog is showing; any exception from show or dismiss is printed and
     * ignored.
     */
    private void showProgress(final boolean show) {
        try {
            if (show) {
                progressHelper.show();
            } else {
                if (progressHelper.isShowing()) {
                    progressHelper.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then posts UserName, Password, AppName and AppVersion as JSON to
     * the PostParentLogin endpoint under the web_service_new base. This activity is passed as the
     * callback, so the result arrives in onResponse or onError.
     */
    private void submitLogin() {

        showProgress(true);
        JSONObject postData = new JSONObject();

        try {

            postData.put("UserName", mobileEditText.getText().toString());
            postData.put("Password", passwordEditText.getText().toString());

            postData.put("AppName", getString(R.string.app_request));
            postData.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(getApplicationContext(), getString(R.string.web_service_new) + "PostParentLogin", Request.Method.POST, "PostParentLogin", postData.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts RegistrationIntentService before opening MainActivity; finish removes the login
     * screen from the back stack.
     */
    private void navigateToMain() {
        showProgress(false);
        startService(new Intent(this, RegistrationIntentService.class));

        Intent intentMain = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intentMain);
        finish();
    }

    /**
     * Collects every missing permission into permissionsAll through checkPermission. The
     * explanation dialog appears only when phone state or external storage is missing; despite its
     * name, haveNetworkPermission tracks the storage check. A missing network-state permission
     * alone shows nothing, but it is still included in the request when the dialog is accepted.
     * For example, with phone granted and storage denied, the dialog gets (true, false).
     */
    private void requestPermissions() {
        try {
            boolean havePhonePermission = true, haveNetworkPermission = false;
            List<String> permissionsRequired = new ArrayList<>();
            List<String> permissionsAll = new ArrayList<>();

            if (!checkPermission(permissionsAll, Manifest.permission.READ_PHONE_STATE)) {
                havePhonePermission = false;
                permissionsRequired.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!checkPermission(permissionsAll, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                haveNetworkPermission = false;
                permissionsRequired.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                haveNetworkPermission = true;
            }

            if (!checkPermission(permissionsAll, Manifest.permission.ACCESS_NETWORK_STATE)) {
                permissionsRequired.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }

            if (havePhonePermission && haveNetworkPermission) {
                // Permission has already been granted
            } else {

                // onAllow asks the system for all missing permissions at once, with the result
                // delivered to onRequestPermissionsResult; onDeny leaves them ungranted and stores
                // nothing.
                PermissionDialog.showDialog(LoginActivity.this, havePhonePermission, haveNetworkPermission, new PermissionCallback() {
                    @Override
                    public void onAllow() {
                        ActivityCompat.requestPermissions(LoginActivity.this,
                                permissionsAll.toArray(new String[permissionsAll.size()]),
                                REQUEST_PERMISSIONS);
                    }

                    @Override
                    public void onDeny() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the permission is granted and appends it to the given list when it is not,
     * so one pass both tests and builds the request list.
     */
    private boolean checkPermission(List<String> permissions, String permission) {
        if (ContextCompat.checkSelfPermission(LoginActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs ClearDataTask on the executor. Once it reports any result, the students are saved under
     * parent id 0, which makes saveStudentData insert the typed credentials as a fresh parent
     * login.
     */
    private void fetchParentLogin() {
        AsyncTaskExecutor.execute(new ClearDataTask(LoginActivity.this, new UpdateListener() {
            @Override
            public <T> void notifyResult(T result) {
                saveStudentData(0);
            }

            @Override
            @SafeVarargs
            public final <T> void notifyResults(T... result) {

            }
        }));
    }

    /**
     * Does nothing unless a reply has been parsed. It records the mobile number as the
     * crash-report user name, sets the new-API flag and stores the current time in yyyy-MM-dd
     * HH:mm:ss form as the logout timestamp. A parentId of 0 means no matching parent exists
     * locally, so the credentials are saved as a new parent and its returned id is used for every
     * student.
     */
    private void saveStudentData(int parentId) {
        if (loginResponse != null) {
            Crashlytics.setUserName(mobileEditText.getText().toString());
            AppPreferences preferences = AppPreferences.getInstance(this);
            preferences.setNewApi(true);
            preferences.setLogoutDateTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));

            DefaultContextBase db = new DefaultContextBase(this);
            if (parentId == 0) {
                parentId = db.saveParentLogin(mobileEditText.getText().toString(), passwordEditText.getText().toString());
                preferences.setParentId(parentId);
            }
            ArrayList<StudentDetails> studentDetailses = loginResponse.getStudentDetails();
            for (StudentDetails student : studentDetailses) {
                db.saveStudent(student, false, parentId);
            }
            // The student list inside loginResponse is emptied after saving, so a second call with
            // the same reply would save no students.
            studentDetailses.clear();

            navigateToMain();
        }
    }

}
