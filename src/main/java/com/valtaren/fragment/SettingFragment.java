/*
 * Offers two settings actions, logout and change password. Logout needs a network and a
 * confirmation, then posts the device identifiers to an unregister endpoint. A ResponseCode of 1
 * clears all stored preferences and finishes the activity with RESULT_OK. Change password opens a
 * separate options activity with request code 1. Replies and failures arrive in onResponse and
 * onError, and both hide the progress shown when the request starts.
 */
package com.valtaren.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;
import com.valtaren.OptionsDetialActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

public class SettingFragment extends BaseFragment implements View.OnClickListener, VolleyCallback {

    /**
     * Assigned in onStart, before any click can reach requestLogout or onResponse, both of which
     * read it.
     */
    private AppPreferences sessionManager;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.settings);
            }
        }

        sessionManager = AppPreferences.getInstance(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        LinearLayout logoutContainer = (LinearLayout) view.findViewById(R.id.setting_logout_container);
        LinearLayout changePasswordContainer = (LinearLayout) view.findViewById(R.id.setting_change_password_container);
        logoutContainer.setOnClickListener(this);
        changePasswordContainer.setOnClickListener(this);
    }

    /**
     * Both containers share this listener, so the view id selects the action. The network is
     * checked before the dialog and not again when the request is sent.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.setting_logout_container:
                if (AppUtils.isNetworkConnected(activity)) {
                    showLogoutDialog();
                } else {
                    AppUtils.showMessageDialog(activity, "Please check your internet connection or try again later");
                }
                break;
            case R.id.setting_change_password_container:

                Intent stringIntent = new Intent(activity, OptionsDetialActivity.class);
                stringIntent.putExtra("OptionType", "ChangePassword");
                startActivityForResult(stringIntent, 1);

                break;
        }
    }

    /**
     * Any menu item, including the up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void refresh() {

    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.confirm_logout);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                requestLogout();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Sends the mobile id, the device UUID, the database id, the app name and the version as JSON;
     * a JSONException while building the body is only logged.
     */
    private void requestLogout() {
        showProgress(true);
        JSONObject request = new JSONObject();
        try {

            request.put("MMI_MobileID", sessionManager.getDeviceId());
            request.put("MMI_UUID", sessionManager.getDeviceUuid());
            request.put("DatabaseID", sessionManager.getDataId());
            request.put("AppName", getString(R.string.app_request));
            request.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(activity.getApplicationContext(), getString(R.string.web_service_new) + "PostUnRegisterMemberMobileInformation", Request.Method.POST, "PostUnRegisterMemberMobileInformation", request.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets RESULT_OK before finishing, so the activity that started this one receives that result
     * code.
     */
    private void finishWithResult() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * A null response or any parsing error shows the connection-failed message. A code other than
     * 1 shows the server text under MobileInformation. Code 1 clears the preferences before
     * finishing, so the stored session is gone when the caller resumes.
     */
    @Override
    public <T> void onResponse(final T response, final String action, final Bundle bundle) {

        showProgress(false);

        JSONObject jsonResponse;
        try {
            if (response == null) {
                AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
            } else {
                jsonResponse = new JSONObject(response.toString());
                int responseCode = jsonResponse.getInt("ResponseCode");
                if (responseCode == 1) {
                    sessionManager.resetAll();
                    finishWithResult();
                } else {
                    String message = jsonResponse.getString("MobileInformation");
                    AppUtils.showMessageDialog(activity, message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
        }

    }
    @Override
    public void onError(VolleyError error) {
        try {
            showProgress(false);
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
