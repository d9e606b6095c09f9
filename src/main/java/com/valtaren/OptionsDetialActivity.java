/*
 * Hosts one screen chosen by the "OptionType" intent extra: onCreate turns that string into a
 * BaseFragment and adds it to R.id.option_detail_container, or finishes when the extra is missing.
 * A floating action menu offers shortcuts to leave, request, message and fee screens, and the
 * local menu table decides which of them appear for the default child. While resumed, a broadcast
 * receiver either logs the user out or tells the shown fragment to refresh. Payment results from
 * PaymentResultListener are forwarded to the shown fragment when it is a DueFeeListFragment.
 */
package com.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.myly.kps.R;
import com.razorpay.PaymentResultListener;
import com.valtaren.fragment.AboutInstitutionFragment;
import com.valtaren.fragment.AboutMylyFragment;
import com.valtaren.fragment.AboutPartnerFragment;
import com.valtaren.fragment.AcademicsFragment;
import com.valtaren.fragment.ApplyLeaveFragment;
import com.valtaren.fragment.AssignmentListFragment;
import com.valtaren.fragment.AttendanceFragment;
import com.valtaren.fragment.BaseFragment;
import com.valtaren.fragment.ChangePasswordFragment;
import com.valtaren.fragment.ClubsHousesListFragment;
import com.valtaren.fragment.DueFeeListFragment;
import com.valtaren.fragment.ExamResultListFragment;
import com.valtaren.fragment.FeeListFragment;
import com.valtaren.fragment.HandbookFragment;
import com.valtaren.fragment.MessageListFragment;
import com.valtaren.fragment.NewsletterListFragment;
import com.valtaren.fragment.NoticeListFragment;
import com.valtaren.fragment.ProfileFragment;
import com.valtaren.fragment.SelectRouteFragment;
import com.valtaren.fragment.SendReuqestListFragment;
import com.valtaren.fragment.SendSpecialRequestFragment;
import com.valtaren.fragment.SettingFragment;
import com.valtaren.fragment.TimeTableFragment;

import unnamed.AppPreferences;
import unnamed.BulkInsertHelper;
import unnamed.DefaultContextBase;

public class OptionsDetialActivity extends BaseAppCompatActivity implements PaymentResultListener {
    /**
     * Set by the OptionType dispatch in onCreate, or replaced by the restored fragment after
     * recreation; onBackPressed reads it. It stays null for an unknown OptionType, and then no
     * fragment is added.
     */
    private BaseFragment currentFragment = null;
    /**
     * Created only when OptionType is present; it is registered in onResume and unregistered in
     * onPause, so broadcasts reach it only while the screen is in front.
     */
    private BroadcastReceiver syncReceiver;

    private FloatingActionMenu floatingMenu;
    /**
     * The buttons are built in code by initFloatingButtons; loadMenuButtons adds only those whose
     * menu row is active.
     */
    private FloatingActionButton applyLeaveFab, sendRequestFab, composeMessageFab, payFeesFab;

    /**
     * Must be assigned before loadMenuButtons runs, because that method reads the default child id
     * from it.
     */
    private AppPreferences userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_detial);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        userSession = AppPreferences.getInstance(this);

        /* Initialize Floating Button*/
        initFloatingButtons();

        // initFloatingButtons has to run before this line, since the button fields are null until
        // it creates them.
        applyLeaveFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                // Starts a new instance of this same activity on top of the current one; in that
                // instance the ApplyLeave branch hides the floating menu.
                Intent intent = new Intent(OptionsDetialActivity.this, OptionsDetialActivity.class);
                intent.putExtra("OptionType", "ApplyLeave");
                startActivity(intent);
            }
        });
        composeMessageFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                floatingMenu.close(false);
                Intent intent = new Intent(OptionsDetialActivity.this, ComposeMessaActivity.class);
                startActivity(intent);
            }
        });
        sendRequestFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intent = new Intent(OptionsDetialActivity.this, OptionsDetialActivity.class);
                intent.putExtra("OptionType", "SendSpecialReuqest");
                startActivity(intent);
            }
        });

        payFeesFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                // The new instance builds DueFeeListFragment from these extras: MessageServerID
                // "-1", feeAmount 0.0, and null for StudentName and BranchMasterId because this
                // intent does not set them.
                Intent intent = new Intent(OptionsDetialActivity.this, OptionsDetialActivity.class);
                intent.putExtra("OptionType", "DueFeeList");
                intent.putExtra("MessageServerID", "-1");
                intent.putExtra("feeAmount", Double.valueOf(0d));
                startActivity(intent);
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        // Runs before the dispatch below, so the View.GONE that several branches set overrides the
        // visibility this method chooses.
        loadMenuButtons();
        Intent i = getIntent();
        String optionType = i.getStringExtra("OptionType");
        if (optionType != null) {
            // Most branches match case-insensitively, but SendSpecialReuqest, SendRequestList,
            // DueFeeList and AboutPartner need an exact match. A value that matches no branch
            // leaves currentFragment null.
            if (optionType.equalsIgnoreCase("AboutMyly")) {
                currentFragment = AboutMylyFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("AboutInstitution")) {
                currentFragment = AboutInstitutionFragment.newInstance(getIntent().getStringExtra("BranchId"));
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("Setting")) {
                currentFragment = SettingFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("ApplyLeave")) {
                currentFragment = ApplyLeaveFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("Profile")) {
                // isImageExist defaults to false when the caller did not set it.
                currentFragment = ProfileFragment.newInstance(getIntent().getBooleanExtra("isImageExist", false));
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("Fee")) {
                currentFragment = FeeListFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("Assignment")) {
                // MessageServerID is read as an int here, with -1 as the default, while the
                // DueFeeList branch reads the same key as a String.
                currentFragment = AssignmentListFragment.newInstance(getIntent().getIntExtra("MessageServerID", -1));
            } else if (optionType.equalsIgnoreCase("Newsletter")) {
                currentFragment = NewsletterListFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("TimeTable")) {
                currentFragment = TimeTableFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("ChangePassword")) {
                currentFragment = ChangePasswordFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("Messages")) {
                currentFragment = MessageListFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("ExamResultList")) {
                currentFragment = ExamResultListFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("academics")) {
                currentFragment = AcademicsFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("Attendance")) {
                currentFragment = AttendanceFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("Club/Houses")) {
                currentFragment = ClubsHousesListFragment.newInstance();
            } else if (optionType.equals("SendSpecialReuqest")) {
                currentFragment = SendSpecialRequestFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equals("SendRequestList")) {
                currentFragment = SendReuqestListFragment.newInstance();
            } else if (optionType.equals("DueFeeList")) {
                // The amount defaults to 0.0, and the string extras are null when absent.
                currentFragment = DueFeeListFragment.newInstance(i.getStringExtra("MessageServerID"),i.getDoubleExtra("feeAmount", 0d), i.getStringExtra("StudentName"), i.getStringExtra("BranchMasterId"));
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equals("AboutPartner")) {
                currentFragment = AboutPartnerFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("NoticeList")) {
                currentFragment = NoticeListFragment.newInstance();
            } else if (optionType.equalsIgnoreCase("selectRoute")) {
                currentFragment = SelectRouteFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            } else if (optionType.equalsIgnoreCase("Handbook")) {
                // Handbook is the only option that hides the action bar; back presses for it are
                // handed to the fragment in onBackPressed.
                getSupportActionBar().hide();
                currentFragment = HandbookFragment.newInstance();
                floatingMenu.setVisibility(View.GONE);
            }
            // After recreation the fragment manager has already put the old fragment back into the
            // container, so it is reused instead of adding a second copy; the fragment built above
            // is then dropped.
            if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.option_detail_container) instanceof BaseFragment) {
                currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.option_detail_container);
            } else if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.option_detail_container, currentFragment).commit();
            }
            // A broadcast whose "com.valtaren.Action" extra is "Logout" (in any case) opens
            // LoginActivity with isLogout true and closes this screen. Any other broadcast on the
            // sync action refreshes the shown fragment.
            syncReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    /* If :- Response from sync service received*/
                    Log.e("onReceive ", "onReceive");
                    String action=intent.getStringExtra("com.valtaren.Action");
                    if (action != null && action.equalsIgnoreCase("Logout")) {
                        Intent i = new Intent(OptionsDetialActivity.this, LoginActivity.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();
                    } else {
                        refreshFragment();
                    }
                }
            };
        } else {
            // With no OptionType there is nothing to show, so the activity closes without creating
            // the receiver.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so a broadcast sent while the
        // screen is paused does not reach it.
        IntentFilter filter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
        registerReceiver(syncReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from unregistering is printed and ignored, so onPause always completes.
        try {
            /* Unregistered while the activity is paused */
            unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open floating menu takes the back press first. After that, ProfileFragment and
        // HandbookFragment handle back themselves and this activity stays open; every other case
        // closes the activity.
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        } else if (currentFragment instanceof ProfileFragment) {
            ((ProfileFragment) currentFragment).handleBack();
        } else if (currentFragment instanceof HandbookFragment) {
            ((HandbookFragment) currentFragment).navigateBack();
        } else {
            finish();
        }
    }

    /**
     * Creates the four buttons with a shared colour scheme but does not attach them to the menu;
     * loadMenuButtons decides which ones are added.
     */
    private void initFloatingButtons() {
        floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
        applyLeaveFab = new FloatingActionButton(this);
        composeMessageFab = new FloatingActionButton(this);
        sendRequestFab = new FloatingActionButton(this);
        payFeesFab = new FloatingActionButton(this);
        applyLeaveFab.setButtonSize(0);
        applyLeaveFab.setLabelText("Apply For Leave");
        applyLeaveFab.setImageResource(R.drawable.ic_description_white);
        applyLeaveFab.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        applyLeaveFab.setColorPressed(getResources().getColor(R.color.colorAccent));
        composeMessageFab.setButtonSize(0);
        composeMessageFab.setLabelText("Compose Message");
        composeMessageFab.setImageResource(R.drawable.ic_edit_white);
        composeMessageFab.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        composeMessageFab.setColorPressed(getResources().getColor(R.color.colorAccent));
        sendRequestFab.setButtonSize(0);
        sendRequestFab.setLabelText("Send Request");
        sendRequestFab.setImageResource(R.drawable.ic_special_request_white);
        sendRequestFab.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        sendRequestFab.setColorPressed(getResources().getColor(R.color.colorAccent));
        payFeesFab.setButtonSize(0);
        payFeesFab.setLabelText("Pay Fees");
        payFeesFab.setImageResource(R.drawable.ic_pay_fees);
        payFeesFab.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        payFeesFab.setColorPressed(getResources().getColor(R.color.colorAccent));
        floatingMenu.setClosedOnTouchOutside(true);
    }

    private void refreshFragment() {
        // Refreshes the first fragment in the manager's list, cast to BaseFragment, and skips the
        // refresh once the activity is finishing.
        if (getSupportFragmentManager().getFragments() != null && !isFinishing()) {
            BaseFragment f = (BaseFragment) (getSupportFragmentManager().getFragments().get(0));
            f.refresh();
        }
    }

    /**
     * For the default child, looks up four menu ids and adds the matching button when that menu's
     * row has MenuIsActive equal to 1. The menu is shown only if at least one button was added.
     */
    private void loadMenuButtons() {

        boolean isAnyMenuActive = false;
        // Clearing first means a repeated call rebuilds the menu instead of adding the same
        // buttons twice.
        floatingMenu.removeAllMenuButtons();

        BulkInsertHelper dbHelper=new DefaultContextBase(this);
        int defaultChild= userSession.getDefaultChildId();
        // Only the first row of the cursor is read; an empty cursor or a null one leaves the
        // button out. The ids are checked in the order "14", "41", "45", "12", which is the order
        // the buttons are added.
        Cursor menuCursor=dbHelper.getMenuById(""+defaultChild,"14");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(payFeesFab);
                    isAnyMenuActive = true;
                }
            }
            // Each cursor is closed before the variable is reused for the next query.
            menuCursor.close();
        }

        menuCursor=dbHelper.getMenuById(""+defaultChild,"41");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(sendRequestFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }

        menuCursor=dbHelper.getMenuById(""+defaultChild,"45");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(composeMessageFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }

        menuCursor=dbHelper.getMenuById(""+defaultChild,"12");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(applyLeaveFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }
        // For example, if only menu "41" is active, the menu holds just the send request button
        // and is visible; if none is active, the whole menu is hidden.
        if(isAnyMenuActive){
            floatingMenu.setVisibility(View.VISIBLE);
        }else{
            floatingMenu.setVisibility(View.GONE);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // The payment ID reaches the fee screen only when the first managed fragment is a
            // DueFeeListFragment; otherwise the result is dropped.
            if (getSupportFragmentManager().getFragments() != null && !isFinishing()) {
                BaseFragment f = (BaseFragment) (getSupportFragmentManager().getFragments().get(0));
                if (f instanceof DueFeeListFragment) {
                    ((DueFeeListFragment) f).onRazorPaySuccess(razorpayPaymentID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*The name of the function has to be
    onPaymentError
    Wrap your code in try catch, as shown, to ensure that this method runs correctly*/
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        try {
            // The code and response are passed on unchanged, under the same check on the first
            // fragment as onPaymentSuccess.
            if (getSupportFragmentManager().getFragments() != null && !isFinishing()) {
                BaseFragment f = (BaseFragment) (getSupportFragmentManager().getFragments().get(0));
                if (f instanceof DueFeeListFragment) {
                    ((DueFeeListFragment) f).onRazorPayError(code, response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
