/*
 * Hosts one detail fragment, chosen from the "CardType" and "MessageId" intent extras, plus a
 * floating action menu. For some card types the menu shows shortcut buttons for leave, compose,
 * special request and fee payment. Only buttons whose menu rows are active for the default child
 * are added. While the activity is resumed, a broadcast receiver listens for
 * "com.myly.kps.SYNC_BROADCAST". It logs out, closes the screen, or refreshes the fragment. Back
 * presses close the open menu first, then pop fragments, then finish. Razorpay payment results are
 * passed to the hosted fragment when it is a FeeDetailsFragment.
 */
package com.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.myly.kps.R;
import com.razorpay.PaymentResultListener;
import com.valtaren.fragment.BaseFragment;
import com.valtaren.fragment.ClubHouseWallFragment;
import com.valtaren.fragment.EventDetailsFragment;
import com.valtaren.fragment.ExamResultDetailFragment;
import com.valtaren.fragment.FeeDetailsFragment;
import com.valtaren.fragment.GalleryDetailsFragment;
import com.valtaren.fragment.MessageDetailFragment;
import com.valtaren.fragment.TeacherProfileFragment;
import com.valtaren.fragment.TimeTableFragment;
import com.valtaren.model.wall.WallPost;

import java.lang.reflect.Field;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;

public class WallDetailsActivity extends BaseAppCompatActivity implements PaymentResultListener {

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so sync broadcasts
     * only reach this screen while it is in the foreground.
     */
    private BroadcastReceiver actionReceiver;
    private FloatingActionMenu floatingMenu;
    /**
     * Built once in setupFloatingMenu but only attached to the menu by populateFloatingMenu.
     */
    private FloatingActionButton applyLeaveButton, composeButton, specialRequestButton, payFeesButton;
    private boolean initialized = false;
    private AppPreferences session;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_details);

        // resize the layout for the keyboard when replying
        boolean isReply = getIntent().getBooleanExtra("IsReply",false);
        // A reply screen resizes around the soft keyboard; every other card keeps the keyboard
        // hidden on entry.
        if(isReply) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        Log.e("isReply","isReply "+isReply);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        session = AppPreferences.getInstance(this);

        // Must run before the card-type branch, because the branches, the click listeners below
        // and onBackPressed all use floatingMenu and the four buttons.
        setupFloatingMenu();

        String messageId = getIntent().getStringExtra("MessageId");
        String cardType = getIntent().getStringExtra("CardType");

        if(cardType == null) {
            finish();
        }
        else {

            // Stays null for an unrecognised card type, and then no fragment is added.
            BaseFragment fragment = null;
            if (cardType.equalsIgnoreCase("Gallery")) {
                fragment = GalleryDetailsFragment.newInstance(messageId);
            } else if (cardType.equalsIgnoreCase("Event")) {
                fragment = EventDetailsFragment.newInstance(messageId);
            } else if (cardType.equalsIgnoreCase("MessageQueue")
                    || cardType.equalsIgnoreCase("Message")
                    || cardType.equalsIgnoreCase("Advertisement")
                    || cardType.equalsIgnoreCase("StudentMigration")
                    || cardType.equalsIgnoreCase("Assignment")
                    || cardType.equalsIgnoreCase("NewsLetter")
                    || cardType.equalsIgnoreCase("Notice")) {

                // Expects a messageId with at least one underscore; the token after the first
                // underscore selects the fragment, e.g. "123_leave_x" gives "leave" and an
                // EventDetailsFragment.
                String[] params = messageId.split("_");
                String subType = params[1];
                if (subType.equalsIgnoreCase("leave") || subType.equalsIgnoreCase("Special Request")) {
                    fragment = EventDetailsFragment.newInstance(messageId);
                } else if (subType.equalsIgnoreCase("attendance")) {
                    fragment = EventDetailsFragment.newInstance(messageId);
                } else {
                    fragment = MessageDetailFragment.newInstance(messageId, cardType,getIntent().getBooleanExtra("IsReplyBlocked",false));
                }
            } else if (cardType.equalsIgnoreCase("Fee")) {
                fragment = FeeDetailsFragment.newInstance(messageId);
            } else if (cardType.equalsIgnoreCase("Time Table")) {
                fragment = TimeTableFragment.newInstance();
                // Made visible here, but populateFloatingMenu then decides the final visibility
                // from the stored menu rows.
                floatingMenu.setVisibility(View.VISIBLE);
                populateFloatingMenu();
            } else if (cardType.equalsIgnoreCase("Exam Result")
                    || cardType.equalsIgnoreCase("StudentExamResult")
                    || cardType.equalsIgnoreCase("Exam")) {
                fragment = ExamResultDetailFragment.newInstance((WallPost) getIntent().getSerializableExtra("WallPost"));
            } else if (cardType.equalsIgnoreCase("TeacherProfile")) {
                fragment = TeacherProfileFragment.newInstance(messageId,getIntent().getStringExtra("WallPost"));
            } else if (cardType.equalsIgnoreCase("clubHouse")) {
                marqueeTitle(toolbar);
                fragment = ClubHouseWallFragment.newInstance(getIntent().getStringExtra("MessageId"), getIntent().getStringExtra("WallPost"));
                floatingMenu.setVisibility(View.VISIBLE);
                populateFloatingMenu();
            } else if (cardType.equals("Student Group") || cardType.equals("Club House")) {
                fragment = EventDetailsFragment.newInstance((WallPost) getIntent().getSerializableExtra("WallPost"));
            }


            // On recreation the FragmentManager restores the earlier fragment itself, so adding
            // one again would stack a duplicate.
            if(fragment!=null && savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction()
                        .add(R.id.item_detail_container, fragment)
                        .commit();
            }

            actionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.e("onReceive ", "onReceive");
                    String resultString = intent.getStringExtra("com.valtaren.Action");
                    // "Logout" opens login with isLogout set and closes this screen. "DataReset"
                    // only closes it. Any other value, including a missing extra, refreshes the
                    // hosted fragment.
                    if (resultString != null && resultString.equalsIgnoreCase("Logout")) {
                        Intent loginIntent = new Intent(WallDetailsActivity.this, LoginActivity.class);
                        loginIntent.putExtra("isLogout", true);
                        startActivity(loginIntent);
                        finish();
                    } else if (resultString != null && resultString.equalsIgnoreCase("DataReset")) {
                        finish();
                    } else {
                        refreshFragment();
                    }
                }
            };

            applyLeaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each shortcut closes the menu without animation before launching its screen,
                    // so it is collapsed on return.
                    floatingMenu.close(false);
                    Intent intent = new Intent(WallDetailsActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "ApplyLeave");
                    startActivity(intent);
                }
            });

            composeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(WallDetailsActivity.this, ComposeMessaActivity.class);
                    startActivity(intent);
                }
            });

            specialRequestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(WallDetailsActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "SendSpecialReuqest");
                    startActivity(intent);
                }
            });

            payFeesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(WallDetailsActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "DueFeeList");
                    // "-1" and a zero amount are passed as the server id and fee amount when the
                    // fee list opens from this shortcut.
                    intent.putExtra("MessageServerID", "-1");
                    intent.putExtra("feeAmount", Double.valueOf(0.00d));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
        registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not currently registered; the exception is
        // caught and printed instead of crashing the pause.
        try {
            unregisterReceiver(actionReceiver);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the toolbar's up arrow, goes through the same back
        // handling.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back steps through three stages in turn: an open menu is closed with animation, then
            // a fragment back-stack entry is popped, and only with an empty stack is the activity
            // finished.
            if (floatingMenu.isOpened()) {
                floatingMenu.close(true);
            }
            else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                else {
                    finish();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the hosted fragment is refreshed; the new intent is not stored with setIntent, so
        // getIntent and the chosen fragment keep the original extras.
        refreshFragment();
    }

    private void setupFloatingMenu() {
        floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
        applyLeaveButton = new FloatingActionButton(this);
        composeButton = new FloatingActionButton(this);
        specialRequestButton = new FloatingActionButton(this);
        payFeesButton = new FloatingActionButton(this);

        applyLeaveButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
        applyLeaveButton.setLabelText("Apply For Leave");
        applyLeaveButton.setImageResource(R.drawable.ic_description_white);
        applyLeaveButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        applyLeaveButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        composeButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
        composeButton.setLabelText("Compose Message");
        composeButton.setImageResource(R.drawable.ic_edit_white);
        composeButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        composeButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        specialRequestButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
        specialRequestButton.setLabelText("Send Request");
        specialRequestButton.setImageResource(R.drawable.ic_special_request_white);
        specialRequestButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        specialRequestButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        payFeesButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
        payFeesButton.setLabelText("Pay Fees");
        payFeesButton.setImageResource(R.drawable.ic_pay_fees);
        payFeesButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        payFeesButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        // Starts hidden; only the "Time Table" and "clubHouse" cards go on to show it through
        // populateFloatingMenu.
        floatingMenu.setClosedOnTouchOutside(true);
        floatingMenu.setVisibility(View.GONE);
    }

    // makes the toolbar title scroll when it is too long
    private void marqueeTitle(final Toolbar toolbar) {

        try {
            // Reads the Toolbar's private title view by reflection; if the field is not found or
            // not readable, the exception is printed and the title keeps its normal ellipsizing.
            final Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            final TextView title = (TextView) f.get(toolbar);
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title.setFocusable(true);
            title.setFocusableInTouchMode(true);
            // A marquee only scrolls while its TextView is focused or selected, hence both
            // requestFocus and setSelected.
            title.requestFocus();
            title.setSingleLine(true);
            title.setSelected(true);
            // A repeat limit of -1 makes the marquee scroll indefinitely.
            title.setMarqueeRepeatLimit(-1);
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }

    }
    private void refreshFragment() {
        // Skipped when there are no fragments or the activity is finishing; otherwise the first
        // listed fragment is cast to BaseFragment and refreshed.
        if(getSupportFragmentManager().getFragments()!=null && !getSupportFragmentManager().getFragments().isEmpty() && !isFinishing()) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
            fragment.refresh();
        }
    }

    // adds a button for each menu that is active for the default child
    private void populateFloatingMenu() {
        // Clearing first lets this run again without adding the same button twice.
        floatingMenu.removeAllMenuButtons();
        DefaultContextBase database = new DefaultContextBase(this);
        boolean isDataFound = false;
        int defaultUserId = session.getDefaultChildId();

        // Each of the four lookups reads the first row for the default child and the given menu
        // id. A MenuIsActive of 1 adds the matching button. A null cursor, an empty cursor or any
        // other value leaves it out.
        Cursor menuCursor = database.getMenuById(""+defaultUserId,"14");
        if (menuCursor != null) {
            if(menuCursor.moveToFirst()) {
                boolean isActive = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if(isActive) {
                    floatingMenu.addMenuButton(payFeesButton);
                    isDataFound = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = database.getMenuById(""+defaultUserId,"41");
        if (menuCursor != null) {
            if(menuCursor.moveToFirst()) {
                boolean isActive = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if(isActive) {
                    floatingMenu.addMenuButton(specialRequestButton);
                    isDataFound = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = database.getMenuById(""+defaultUserId,"45");
        if (menuCursor != null) {
            if(menuCursor.moveToFirst()) {
                boolean isActive = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if(isActive) {
                    floatingMenu.addMenuButton(composeButton);
                    isDataFound = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = database.getMenuById(""+defaultUserId,"12");
        if (menuCursor != null) {
            if(menuCursor.moveToFirst()) {
                boolean isActive = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive"))==1;
                if(isActive) {
                    floatingMenu.addMenuButton(applyLeaveButton);
                    isDataFound = true;
                }
            }
            menuCursor.close();
        }

        // With only the "45" row active, just the compose button is added and the menu shows; with
        // no active row it is hidden, overriding the VISIBLE set by the caller.
        if(isDataFound) {
            floatingMenu.setVisibility(View.VISIBLE);
        }
        else {
            floatingMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            // Only the first listed fragment is examined; the result is dropped unless it is a
            // FeeDetailsFragment, and any exception while forwarding is printed.
            if (getSupportFragmentManager().getFragments() != null && !isFinishing()) {
                BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
                if(baseFragment instanceof FeeDetailsFragment) {
                    ((FeeDetailsFragment)baseFragment).onPaymentSuccess(s);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            // Same routing as onPaymentSuccess, passing the error code and description to the fee
            // fragment's failure handler.
            if (getSupportFragmentManager().getFragments() != null && !isFinishing()) {
                BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
                if(baseFragment instanceof FeeDetailsFragment) {
                    ((FeeDetailsFragment)baseFragment).handlePaymentFailure(i,s);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
