/*
 * Shows a fixed layout with no data loading: menu items go back, and onStart sets the action bar
 * title from a string resource.
 */
package com.valtaren.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.myly.kps.R;

public class AboutPartnerFragment extends BaseFragment {

    public AboutPartnerFragment() {
        // Required empty public constructor
    }

    public static AboutPartnerFragment newInstance() {
        return new AboutPartnerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frgment_about_partner, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is treated as back, without checking its id.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires an AppCompatActivity host; the title is skipped if the host or its
        // action bar is missing.
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle(R.string.about_partner);
            }
        }
    }

    @Override
    public void refresh() {

    }
}
