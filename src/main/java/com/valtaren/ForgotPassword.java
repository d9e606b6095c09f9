/*
 * Lets a user request a password reset by mobile number: a tap on submit checks the field, then
 * posts the number with the app name and version to the PostForgotPassword endpoint. The reply
 * arrives through the Volley callbacks, which hide the loading dialog and show the server's
 * message. The dialog closes the screen only when ResponseCode is 1. A single flag blocks a second
 * submission until a response, an error or a failed check clears it. The support email in the
 * description becomes a link only if some installed app can handle mailto.
 */
package com.valtaren;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ConfirmCallback;
import unnamed.JsonHttpClient;
import unnamed.LoadingDialog2;
import unnamed.VolleyCallback;

public class ForgotPassword extends BaseAppCompatActivity implements VolleyCallback {

    private LoadingDialog2 loadingDialog;

    private EditText mobileEditText;

    /**
     * Set when submit is tapped; every exit path (a validation failure, onResponse or onError)
     * resets it, so taps while a request is pending are ignored.
     */
    private boolean requestInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        loadingDialog = new LoadingDialog2(ForgotPassword.this);

        mobileEditText = (EditText) findViewById(R.id.forgot_password_mobile_edittext);

        Button submitButton = (Button) findViewById(R.id.forgot_password_submit_button);
        Button cancelButton = (Button) findViewById(R.id.forgot_password_back_button);
        TextView desc = (TextView) findViewById(R.id.forgot_password_desc_textview);
        TextInputLayout textInputLayout = (TextInputLayout)findViewById(R.id.forgot_pass_textInputLayout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/PRODUCTSANS-REGULAR.TTF");
        // TextInputLayout does not take the typeface from its EditText, so a helper applies it to
        // the layout.
        AppUtils.applyTypeface(textInputLayout,tf); //to apply font to the text input layout
        submitButton.setTypeface(tf);
        cancelButton.setTypeface(tf);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!requestInProgress) {
                    requestInProgress = true;
                    submitRequest();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //make links on textviews working
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO).setData(Uri.fromParts(
                "mailto", "support@helpdesk.example", null));
        PackageManager packageManager=getPackageManager();
        // Queries for activities that can handle the mailto intent, so email links are added only
        // when a tap on one can open something.
        List activities = packageManager.queryIntentActivities(emailIntent, 0);
        boolean isIntentSafe = activities.size() > 0;

        if(isIntentSafe){
            Linkify.addLinks(desc, Linkify.EMAIL_ADDRESSES);
        }
    }

    @Override
    public <T> void onResponse(T response, String type, Bundle args) {
        // The dialog is dismissed and the flag cleared before parsing, so a malformed reply still
        // unlocks the submit button.
        showProgress(false);
        requestInProgress = false;
        if (response != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(response.toString());
                // Expects a JSON object whose StudentDetails field holds the message text; a
                // missing key or an unparsable body throws and shows the connection-failed dialog
                // instead.
                int responseCode = json.getInt("ResponseCode");
                String msg = json.getString("StudentDetails");
                showResult(responseCode, msg);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessageDialog(this, getString(R.string.error_connection_failed));
            }

        } else {
            AppUtils.showMessageDialog(this, getString(R.string.error_connection_failed));
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The guard keeps a failure while showing the dialog, for example after the activity has
        // finished, from crashing the callback.
        try {
            requestInProgress = false;
            showProgress(false);
            AppUtils.showMessageDialog(this, getString(R.string.error_connection_failed));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showResult(final int responseCode, String msg) {
        AppUtils.showCallbackDialog(this, msg, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The screen closes only for ResponseCode 1; any other code keeps it open so the
                // user can correct the number and try again.
                if(responseCode == 1) {
                    finish();
                }
            }
        });
    }

    private void submitRequest() {
        String mobile = mobileEditText.getText().toString();
        // Whitespace-only input counts as empty, although the untrimmed text is what gets sent.
        if (mobile == null || mobile.trim().length() < 1) {
            mobileEditText.setError(getString(R.string.error_mobile_required));
            requestInProgress = false;
        } else if (!isValidMobile(mobile)) {
            mobileEditText.setError(getString(R.string.error_invalid_mobile_no));
            requestInProgress = false;
        } else {
            requestForgotPassword();
        }
    }

    private void requestForgotPassword() {
        showProgress(true);
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobileEditText.getText().toString());
            params.put("AppName", getString(R.string.app_request));
            params.put("AppVersion", getString(R.string.appversion));
            // The request is sent from the JsonHttpClient constructor, and this activity receives
            // the reply as its VolleyCallback; the type tag "PostForgotPassword" accompanies the
            // call.
            new JsonHttpClient(getApplicationContext(), getString(R.string.web_service_new) + "PostForgotPassword", Request.Method.POST, "PostForgotPassword", params.toString(), this);
        } catch (JSONException e) {
            // If building the JSON fails, the dialog stays open and requestInProgress stays true.
            e.printStackTrace();
        }
    }

    /**
     * @param mobile
     * @return true or false to whether the mobile number is valid or not.
     */
    private boolean isValidMobile(String mobile) {
        // Since a length is never negative, the first test always passes and only the 15-character
        // cap rejects input: 10 digits pass, 16 fail.
        return mobile.length() >= 0 && mobile.length()<=15;
    }


    private void showProgress(boolean isShow){
        try {
            // Dismissal happens only when the dialog is showing, and any window error from show or
            // dismiss is caught and logged.
            if (isShow) {
                loadingDialog.show();
            } else if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
