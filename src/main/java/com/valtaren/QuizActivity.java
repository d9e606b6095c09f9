/*
 * Hosts the quiz screens: onCreate maps the "OptionType" extra to one of four quiz fragments and
 * adds it to R.id.quiz_container as a named back stack entry, or finishes when the extra is
 * missing. onBackPressed walks that back stack, jumping back to the first entry when the top one
 * is a quiz result. The same floating shortcut menu as the options screen is built from the local
 * menu table, and each shortcut opens OptionsDetialActivity or ComposeMessaActivity. While
 * resumed, a receiver on the sync broadcast handles only logout.
 */
package com.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.myly.kps.R;
import com.valtaren.fragment.BaseFragment;
import com.valtaren.fragment.QuizDetailFragment;
import com.valtaren.fragment.QuizFragment;
import com.valtaren.fragment.QuizQuestionFragment;
import com.valtaren.fragment.QuizResultFragment;
import com.valtaren.model.wall.WallPost;

import unnamed.AppPreferences;
import unnamed.BulkInsertHelper;
import unnamed.DefaultContextBase;

public class QuizActivity extends AppCompatActivity {

    /**
     * Created only when OptionType is present, and registered and unregistered around onResume and
     * onPause.
     */
    private BroadcastReceiver syncReceiver;
    /**
     * Holds the fragment built for this launch; it stays null when OptionType matches none of the
     * four quiz values.
     */
    private BaseFragment currentFragment = null;
    private FloatingActionMenu floatingMenu;
    private FloatingActionButton applyLeaveFab, sendRequestFab, composeMessageFab, payFeesFab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        Intent i = getIntent();
        String optionType = i.getStringExtra("OptionType");

        // Finishing here skips building the menu, attaching the listeners and creating the
        // receiver.
        if (optionType == null) {
            finish();
        } else {
            // Must come before loadMenuButtons and the listener setup, since both use the buttons
            // this call creates.
            initFloatingMenu();
            // Runs before the dispatch below, so the branches that hide the menu win; only
            // QuizList keeps the visibility chosen here.
            loadMenuButtons();

            applyLeaveFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    // Leave, request and fee shortcuts open OptionsDetialActivity with the
                    // OptionType values that its dispatch expects.
                    Intent intent = new Intent(QuizActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "ApplyLeave");
                    startActivity(intent);
                }
            });

            composeMessageFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(QuizActivity.this, ComposeMessaActivity.class);
                    startActivity(intent);
                }
            });

            sendRequestFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(QuizActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "SendSpecialReuqest");
                    startActivity(intent);
                }
            });

            payFeesFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatingMenu.close(false);
                    Intent intent = new Intent(QuizActivity.this, OptionsDetialActivity.class);
                    intent.putExtra("OptionType", "DueFeeList");
                    // These extras match the pay fees shortcut in OptionsDetialActivity, so both
                    // lead to the same fee screen.
                    intent.putExtra("MessageServerID", "-1");
                    intent.putExtra("feeAmount", Double.valueOf(0d));
                    startActivity(intent);
                }
            });


            // Matching is case-sensitive; any other value adds no fragment.
            if (optionType.equals("QuizResult")) {

                floatingMenu.setVisibility(View.GONE);
                // The result id defaults to 0 and is passed as text, so 12 becomes "12".
                int quizResultId = getIntent().getIntExtra("resultId", 0);
                WallPost wallPost = (WallPost) getIntent().getSerializableExtra("WallPost");
                currentFragment = QuizResultFragment.newInstance(quizResultId + "", wallPost);

            } else if (optionType.equals("QuizList")) {

                currentFragment = QuizFragment.newInstance();

            } else if (optionType.equals("Quiz")) {

                floatingMenu.setVisibility(View.GONE);
                WallPost wallPost = (WallPost) getIntent().getSerializableExtra("WallPost");
                currentFragment = QuizDetailFragment.newInstance(wallPost);

            } else if (optionType.equals("QuizQuestion")) {

                floatingMenu.setVisibility(View.GONE);
                // The "resultId" extra is used as the quiz id in this branch; both ids default to
                // 0 and the sync flag defaults to false.
                int quizId = getIntent().getIntExtra("resultId", 0);
                int resultServerId = getIntent().getIntExtra("ResultServerId", 0);
                String quizStartAppDateTime = getIntent().getStringExtra("quizStartAppDateTime");
                boolean isQuizSynced = getIntent().getBooleanExtra("isQuizSynced", false);
                WallPost wallPost = (WallPost) getIntent().getSerializableExtra("WallPost");
                currentFragment = QuizQuestionFragment.newInstance(wallPost, quizId, resultServerId, quizStartAppDateTime, isQuizSynced);
            }

            // Only on first creation, since after recreation the fragment manager restores the
            // back stack and its fragments.
            if (currentFragment != null && savedInstanceState == null) {
                addFragmentToBackStack();
            }

            // Unlike OptionsDetialActivity, any broadcast other than Logout is ignored here and no
            // refresh happens.
            syncReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    /* If :- Response from sync service received*/
                    Log.e("onReceive ", "onReceive");
                    String action = intent.getStringExtra("com.valtaren.Action");
                    if (action != null && action.equalsIgnoreCase("Logout")) {
                        Intent i = new Intent(QuizActivity.this, LoginActivity.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();
                    }
                }
            };

        }
    }


    @Override
    public void onBackPressed() {

        // An open floating menu is closed first; the back stack is looked at only when the menu is
        // closed.
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        } else {
            // Example: with entries A, B, C where C holds a QuizResultFragment, the count is 3 and
            // index 2 gives C's name. C's fragment is found by that name, and the pop to A's id
            // leaves only A.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                int instanceIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;
                if (instanceIndex > 0) {
                    String tag = getSupportFragmentManager().getBackStackEntryAt(instanceIndex).getName();
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

                /*If this is instance is of Quiz Result fragment than pop the bakstack till very first fragment*/
                    if (fragment instanceof QuizResultFragment) {

                        // Popping to the first entry's id removes every entry above it, keeping
                        // the first one.
                        int fragmentId = getSupportFragmentManager().getBackStackEntryAt(0).getId();
                        getSupportFragmentManager().popBackStack(fragmentId, 0);
                    } else {
                        // Any other top fragment is popped alone, which uncovers the entry below
                        // it.
                        getSupportFragmentManager().popBackStack();
                    }
                }
            } else {
                // With one entry or none the activity closes, so back never pops the last fragment
                // and leaves the container empty.
                finish();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from unregistering is printed and ignored.
        try {
            /* Unregistered while the activity is paused */
            unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
        // Pairs with the unregister in onPause.
        registerReceiver(syncReceiver, filter);
    }


    /**
     * onBackPressed finds a fragment from its back stack entry name, which works only because the
     * tag and the entry name are the same string.
     */
    private void addFragmentToBackStack() {
        // The fragment's tag and its back stack entry are named after its class name.
        getSupportFragmentManager().beginTransaction().add(R.id.quiz_container, currentFragment, currentFragment.getClass().getName()).addToBackStack(currentFragment.getClass().getName()).commit();
    }

    /**
     * Same button setup as OptionsDetialActivity; the buttons are attached only by
     * loadMenuButtons.
     */
    private void initFloatingMenu() {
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

    /**
     * Adds a button for each of four menu ids whose row for the default child has MenuIsActive
     * equal to 1, and hides the menu when none qualifies. Clearing the menu first stops a repeated
     * call from duplicating buttons.
     */
    private void loadMenuButtons() {
        boolean isAnyMenuActive = false;
        floatingMenu.removeAllMenuButtons();

        BulkInsertHelper dbHelper = new DefaultContextBase(this);
        int defaultChild = AppPreferences.getInstance(this).getDefaultChildId();
        // Ids are checked in the order "14", "41", "45", "12"; a null or empty cursor leaves that
        // button out, and each cursor is closed before the next query.
        Cursor menuCursor = dbHelper.getMenuById("" + defaultChild, "14");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive")) == 1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(payFeesFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = dbHelper.getMenuById("" + defaultChild, "41");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive")) == 1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(sendRequestFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = dbHelper.getMenuById("" + defaultChild, "45");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive")) == 1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(composeMessageFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }

        menuCursor = dbHelper.getMenuById("" + defaultChild, "12");
        if (menuCursor != null) {
            if (menuCursor.moveToFirst()) {
                boolean menuVisisbility = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive")) == 1;
                if (menuVisisbility) {
                    floatingMenu.addMenuButton(applyLeaveFab);
                    isAnyMenuActive = true;
                }
            }
            menuCursor.close();
        }
        // For example, with only "12" active the menu shows just the leave button; with none
        // active it is hidden.
        if (isAnyMenuActive) {
            floatingMenu.setVisibility(View.VISIBLE);
        } else {
            floatingMenu.setVisibility(View.GONE);
        }
    }
}
