/*
 * Hosts message composition in a single fragment container: a teacher list when the intent carries
 * no employee name, otherwise the message form for that employee. While resumed, a receiver
 * listens for the sync broadcast. A Logout action sends the user to the login screen and closes
 * this one, DataReset only closes it, and any other broadcast refreshes the displayed fragment.
 * The receiver is built once in onCreate and registered and unregistered in onResume and onPause.
 */
package com.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;

import com.myly.kps.R;
import com.valtaren.fragment.BaseFragment;
import com.valtaren.fragment.CreateMessageFragment;
import com.valtaren.fragment.TeacherListFragment;

import unnamed.FragmentSelectionListener;

public class ComposeMessaActivity extends BaseAppCompatActivity implements FragmentSelectionListener {

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_messa);
        // A reply lets the keyboard resize the layout, while a new message opens with the keyboard
        // hidden.
        boolean isReply = getIntent().getBooleanExtra("isReply", false);
        if(isReply){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
        String teacherName = getIntent().getStringExtra("EmployeeName");
        String teacherId = getIntent().getStringExtra("EmployeeId");
        // Only the name decides which fragment appears; the id is passed through as received and
        // may be null.
        if(teacherName==null) {
            onFragmentSelected(TeacherListFragment.newInstance());
        }else{
            onFragmentSelected(CreateMessageFragment.newInstance(teacherName, teacherId));
        }

        // to handle logout event
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("onReceive ", "onReceive");
                String action = intent.getStringExtra("com.valtaren.Action");
                // Action names are compared without regard to case, and a broadcast with no action
                // falls through to the count branch.
                if(action !=null && action.equalsIgnoreCase("Logout")){
                    Intent loginIntent = new Intent(ComposeMessaActivity.this, LoginActivity.class);
                    // The login screen is started with isLogout set, and this activity finishes so
                    // it does not stay on the stack beneath it.
                    loginIntent.putExtra("isLogout", true);
                    startActivity(loginIntent);
                    finish();
                }else if(action !=null && action.equalsIgnoreCase("DataReset")){
                    finish();
                }else {

                    //For Message Count
                    String count = intent.getStringExtra("com.valtaren.MESSAGE_COUNT");
                    // The count string is handed over, but updateMessageCount does not read it;
                    // the call only triggers a refresh.
                    updateMessageCount(count);
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and removing in onPause means broadcasts sent while the screen
        // is paused are not received.
        IntentFilter filter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onFragmentSelected(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replace drops any fragment already in the container, and with no back stack entry, Back
        // leaves the activity rather than returning to the teacher list.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void updateMessageCount(String message){
        if(getSupportFragmentManager().getFragments()!=null){
            // Takes the first fragment the manager lists, expected to be the one placed in the
            // container, and asks it to reload its data.
            BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
            if(baseFragment!=null){
                baseFragment.refresh();
            }
        }
    }
}
