/*
 * Lets the signed-in parent change their password or ask the server to reset it, validating input
 * locally before any network call. The toolbar's done action runs submitChangePassword, which
 * checks the three fields, confirms the selected child is active and compares the old password
 * with the locally stored parent record before postChangePassword sends the request. The
 * forgot-password link sends a separate request through requestForgotPassword. Both requests
 * report back to onResponse, which uses the request tag to tell them apart and, on success, writes
 * the new password into the local database. sessionManager is set in onStart and must exist before
 * either request is built.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

public class ChangePasswordFragment extends BaseFragment implements VolleyCallback {

    // Volley tag
    private final String changePasswordTag = "PostChangePassword";
    private final String forgotPasswordTag = "PostForgotPassword";

    /**
     * Kept from onViewCreated so that onResume can find the TextInputLayouts without a view
     * argument.
     */
    private View rootView;
    private EditText oldPasswordEditText, newPasswordEditText, reNewPasswordEditText;
    /**
     * Assigned in onStart, not in onCreate, so the submit and forgot-password paths rely on the
     * fragment having started.
     */
    private AppPreferences sessionManager;

    public ChangePasswordFragment() {
        // public constructor
    }

    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and the done action that triggers
        // submission would not appear.
        super.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onResume runs after this method and reads rootView, so the reference has to be stored
        // here.
        this.rootView = view;
        oldPasswordEditText = (EditText) view.findViewById(R.id.setting_old_password_editText);
        newPasswordEditText = (EditText) view.findViewById(R.id.setting_new_password_editText);
        reNewPasswordEditText = (EditText) view.findViewById(R.id.setting_re_new_password_editText);

        TextView forgotPasswordTextView = (TextView) view.findViewById(R.id.setting_forgot_password_textview);
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForgotPassword();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The font is loaded from assets on every resume and applied to all three password
        // layouts, so their hints and labels use the same face as the rest of the screen.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/PRODUCTSANS-REGULAR.TTF");
        TextInputLayout oldPasswordTIL = (TextInputLayout) rootView.findViewById(R.id.setting_old_password_textInputLayout);
        TextInputLayout newPasswordTIL = (TextInputLayout) rootView.findViewById(R.id.setting_new_password_textInputLayout);
        TextInputLayout reNewPasswordTIL = (TextInputLayout) rootView.findViewById(R.id.setting_re_new__password_textInputLayout);
        AppUtils.applyTypeface(oldPasswordTIL, typeface);
        AppUtils.applyTypeface(newPasswordTIL, typeface);
        AppUtils.applyTypeface(reNewPasswordTIL, typeface);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_options_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done action submits; any other item, including the toolbar's up button, is
        // treated as back navigation. Returning true marks every item as handled.
        if (item.getItemId() == R.id.action_done) {
            submitChangePassword();
        } else {
            activity.onBackPressed();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            // set the title of action bar
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.change_password);
            }
        }
        // Fetched on each start; submitChangePassword, postChangePassword and
        // requestForgotPassword all read the child id or data id from it.
        sessionManager = AppPreferences.getInstance(activity);
    }

    @Override
    public void refresh() {
    }

    @Override
    public <T> void onResponse(T response, String tag, Bundle data) {
        // The progress indicator is hidden before the null check, so it is cleared on a failed
        // connection as well as on a parsed reply.
        showProgress(false);
        if (response != null) {
            if (tag.equals(changePasswordTag)) {
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    int responseCode = jsonResponse.getInt("ResponseCode");
                    // getString throws JSONException when the key is missing. The catch below then
                    // skips both dialogs, so the user sees no message.
                    String msg = jsonResponse.getString("ChangePassword");
                    if (responseCode == 1) {
                        // The new password has to be read before the fields are cleared on the
                        // next lines; reversing the order would store an empty string locally.
                        String newPassword = newPasswordEditText.getText().toString();
                        oldPasswordEditText.setText("");
                        newPasswordEditText.setText("");
                        reNewPasswordEditText.setText("");
                        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
                        // Keeps the locally stored parent password in step with the server,
                        // because submitChangePassword compares later attempts against this stored
                        // value.
                        defaultContextBase.updateParentPassword(newPassword);
                        AppUtils.showMessageDialog(activity, getString(R.string.change_password_success));
                    } else {
                        // show the message details
                        AppUtils.showMessageDialog(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals(forgotPasswordTag)) {
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    int responseCode = jsonResponse.getInt("ResponseCode");
                    // The reset reply carries the new password, which is stored locally only when
                    // ResponseCode is 1. StudentDetails is shown in every case, whether the reset
                    // worked or not.
                    String newPassword = jsonResponse.getString("StudentPassword");
                    String msgDetails = jsonResponse.getString("StudentDetails");
                    if (responseCode == 1) {
                        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
                        defaultContextBase.updateParentPassword(newPassword);
                    }
                    AppUtils.showMessageDialog(activity, msgDetails);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // device internet error
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed)); // device internet problem
        }
    }

    @Override
    public void onError(VolleyError error) {
        try {
            showProgress(false);
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed)); // device internet problem
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates in field order (old, new, repeat) and moves focus to the first invalid field. It
     * then runs two local checks before posting: the child must be active, and the old password
     * must match the stored parent record. For example, an empty old field combined with a
     * mismatched repeat marks both fields but focuses the old one.
     */
    private void submitChangePassword() {
        // Reset errors.
        oldPasswordEditText.setError(null);
        newPasswordEditText.setError(null);
        reNewPasswordEditText.setError(null);

        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String reNewPassword = reNewPasswordEditText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a empty  password.
        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordEditText.setError(getString(R.string.error_empty_current_password));
            focusView = oldPasswordEditText;
            cancel = true;
        }

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordEditText.setError(getString(R.string.error_empty_new_password));
            // The focusView null check keeps focus on the earliest failing field when several
            // fail.
            if(focusView == null) focusView = newPasswordEditText;
            cancel = true;
        } else if (!isValidPassword(newPassword)) {
            newPasswordEditText.setError(getString(R.string.error_invalid_password));
            if(focusView == null) focusView = newPasswordEditText;
            cancel = true;
        }

        // Check for a valid re new password
        if (TextUtils.isEmpty(reNewPassword)) {
            reNewPasswordEditText.setError(getString(R.string.error_empty_new_re_password));
            if(focusView == null) focusView = reNewPasswordEditText;
            cancel = true;
        } else if (newPassword != null && !newPassword.equals(reNewPassword)) {
            reNewPasswordEditText.setError(getString(R.string.error_password_mismatch));
            if(focusView == null) focusView = reNewPasswordEditText;
            cancel = true;
        }

        if (cancel) {
            // There was an error
            focusView.requestFocus();
        } else {
            // perform the user change password attempt.
            int studentId = sessionManager.getDefaultChildId();
            DefaultContextBase db = new DefaultContextBase(activity);
            Cursor cursor1 = db.getStudentDetails(studentId + "");
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    String studentName = cursor1.getString(cursor1.getColumnIndex("Student_FirstName"));
                    boolean isActive = cursor1.getInt(cursor1.getColumnIndex("isActive")) == 1;
                    if (isActive) {
                        Cursor cursor2 = db.getParentRecords();
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            // The column name is used exactly as the local schema defines it. A
                            // match here is the only route to postChangePassword. On a mismatch
                            // the error is shown on the old-password field and no request is sent.
                            String password = cursor2.getString(cursor2.getColumnIndex("Pareent_Password"));
                            if (password.equals(oldPassword)) {
                                postChangePassword(studentId);
                            } else {
                                oldPasswordEditText.setError(getString(R.string.error_incorrect_password));
                                oldPasswordEditText.requestFocus();
                            }
                        }
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                    } else {
                        // if the child is deactive then show this message.
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
            }
        }
    }

    /**
     * Accepts any string of length 1 or more.
     */
    private boolean isValidPassword(String password) {
        return password.length() > 0;
    }

    /**
     * Builds the request body from the child id, the session data id, the current contents of the
     * new-password field and the app version string, then posts it to the PostChangePassword
     * endpoint. The reply reaches onResponse under changePasswordTag.
     */
    private void postChangePassword(int studentId) {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StudentID", studentId);
            jsonObject.put("DatabaseID", sessionManager.getDataId());
            jsonObject.put("Password", newPasswordEditText.getText().toString());
            jsonObject.put("AppVersion", getString(R.string.appversion));
            // The application context is passed so the client does not hold a reference to the
            // activity.
            new JsonHttpClient(activity.getApplicationContext(), getString(R.string.web_service_new) + "/PostChangePassword", Request.Method.POST, changePasswordTag, jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the parent's login id from the first local parent row and sends it as Mobile to the
     * PostForgotPassword endpoint. No request is made when no parent row exists.
     */
    private void requestForgotPassword() {
        showProgress(true);
        DefaultContextBase db = new DefaultContextBase(activity);
        Cursor parentCursor = db.getParentRecords();
        if (parentCursor != null) {
            if (parentCursor.moveToFirst()) {
                String mobile = parentCursor.getString(parentCursor.getColumnIndex("Pareent_LoginID"));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Mobile", mobile);
                    jsonObject.put("DatabaseID", sessionManager.getDataId());
                    jsonObject.put("AppName", getString(R.string.app_request));
                    jsonObject.put("AppVersion", getString(R.string.appversion));
                    new JsonHttpClient(activity.getApplicationContext(), getString(R.string.web_service_new) + "/PostForgotPassword", Request.Method.POST, forgotPasswordTag, jsonObject.toString(), this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            parentCursor.close();
        }
    }
}
