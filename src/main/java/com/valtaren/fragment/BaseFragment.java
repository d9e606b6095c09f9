/*
 * Abstract base for fragments that keeps the host Activity and a loading dialog, and requires each
 * subclass to supply refresh. onAttach sets both; onStart fills them from getActivity if still
 * missing; onDetach dismisses a dialog that is still showing. Subclasses use showProgress to
 * toggle the dialog and startSync to start a sync for a student.
 */
package com.valtaren.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.valtaren.service.SyncIntentService;

import unnamed.LoadingDialog2;

public abstract class BaseFragment extends Fragment {
    private LoadingDialog2 progressDialog;
    /**
     * Package-private, so subclasses in this package read it directly; it is null until onAttach
     * or onStart sets it.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        progressDialog = new LoadingDialog2(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity == null) {
            activity = getActivity();
            progressDialog = new LoadingDialog2(activity);
        }
    }

    @Override
    public void onDetach() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDetach();
    }

    public abstract void refresh();

    /**
     * Does nothing while the activity is finishing or the fragment is not added; any exception,
     * including a null activity, is only logged.
     */
    void showProgress(boolean show) {
        try {
            if (!activity.isFinishing() && isAdded()) {
                if (show) {
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when there is no activity or it is finishing; the id is passed on as a string.
     */
    void startSync(String studentId) {
        if (activity != null && !activity.isFinishing()) {
            SyncIntentService.startSync(activity, "" + studentId);
        }
    }
}
