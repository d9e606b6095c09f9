/*
 * Runs the app's main screen: a pager of four tabs driven by bottom icons, and a floating action
 * menu whose buttons are rebuilt for the current default child from stored menu permissions. A
 * broadcast receiver reacts to sync results by logging out, resetting, or refreshing tabs, badge
 * and menu. Push-notification intents either start a sync or open the matching detail screen
 * through handleNotification, after making the pushed student the default child. A version check
 * runs from onCreate and shows a skippable or blocking update dialog based on a priority kept in
 * AppPreferences. initFloatingMenu must run before its buttons get listeners, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.valtaren;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.myly.kps.R;
import com.valtaren.model.wall.ExamInfo;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.SyncIntentService;
import com.valtaren.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DefaultContextBase;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.ConfirmCallback;
import unnamed.DateUtils;
import unnamed.JsonHttpClient;
import unnamed.LoadingDialog2;
import unnamed.MainPagerAdapter;
import unnamed.UpdateListener;
import unnamed.VolleyCallback;
import unnamed.WebUpdateChecker;

/**
 * Acts as the click listener for the four tab icons and as the VolleyCallback for the
 * version-detail request sent by fetchVersionInfo, so onClick and onResponse/onError below are
 * reached through those registrations.
 */
public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener, VolleyCallback {

  /**
   * Built and registered in onCreate for the sync broadcast action and unregistered in onDestroy;
   * its onReceive picks a branch from the "com.valtaren.Action" extra.
   */
  private BroadcastReceiver syncReceiver;//broadcast receiver to do syncing tasks

  /**
   * Set in onCreate before handleIntent and the receiver run; it supplies the parent id, default
   * child id, data id and the update-check state (priority, alert count, checked flag) that most
   * methods here read or write.
   */
  private AppPreferences preferences;
  private ImageView homeIcon, eventIcon, galleryIcon, nineDotIcon;
  private TextView unreadBadge;
  private MainPagerAdapter pagerAdapter;
  /**
   * syncState starts equal to unsetCode; the receiver sets it to 1 when a sync-finished broadcast
   * arrives, and a DataReset broadcast puts it back to unsetCode only if it was 1. showSyncDialog
   * reads it to decide whether to show the loading dialog.
   */
  private int currentPage, syncState = -1;
  private ProgressBar progressBar;
  private TextView newMessageView;
  /**
   * Value of syncState meaning that no sync has finished since start or since the last DataReset.
   */
  private final int unsetCode = -1;
  private final int defaultCode = 1;
  /**
   * Starts true; with the menu closed, the first back press clears it and shows a toast, and the
   * next back press finishes. Nothing here sets it back to true.
   */
  private boolean exitArmed = true;
  //floating action button menu items
  private FloatingActionButton applyLeaveButton, composeButton, sendRequestButton, payFeesButton;
  private FloatingActionMenu floatingMenu;
  private CustomViewPager viewPager;
  /**
   * Shown and dismissed only through setLoading, which catches any exception from show or dismiss.
   */
  private LoadingDialog2 loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Created before handleIntent runs further down, because handleIntent can call
    // setLoading(true) on the first pass.
    loadingDialog = new LoadingDialog2(MainActivity.this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    // The toolbar shows only a custom view: no home icon, no title, and zero content insets so the
    // custom layout reaches both edges.
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    toolbar.setContentInsetsAbsolute(0, 0);

    viewPager = (CustomViewPager) this.findViewById(R.id.container);
    newMessageView = (TextView) findViewById(R.id.new_message_textview);
    TextView dateTextView = (TextView) findViewById(R.id.title_date_textview);

    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // A limit of 3 keeps up to three pages on each side of the current one alive, so with the four
    // tabs selectTab handles, every page stays created and refreshFragments can reach all of them.
    viewPager.setOffscreenPageLimit(3);
    // Swiping is turned off, so the page changes only through selectTab, called from the icon
    // clicks, the new-message banner, notification handling and the holiday search.
    viewPager.setPagingEnabled(false);
    // Must be assigned before handleIntent, refreshMenuButtons and the receiver run, because all
    // of them read from it.
    preferences = AppPreferences.getInstance(MainActivity.this);

    homeIcon = (ImageView) findViewById(R.id.ic_home_imageview);
    eventIcon = (ImageView) findViewById(R.id.ic_event_imageview);
    galleryIcon = (ImageView) findViewById(R.id.ic_gallery_imageview);
    nineDotIcon = (ImageView) findViewById(R.id.ic_nine_dot_imageview);
    unreadBadge = (TextView) findViewById(R.id.home_read_dot_imageview);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    homeIcon.setOnClickListener(this);
    eventIcon.setOnClickListener(this);
    galleryIcon.setOnClickListener(this);
    nineDotIcon.setOnClickListener(this);

    // Creates the four action buttons; it has to come before the setOnClickListener calls below,
    // which would otherwise run on null fields.
    initFloatingMenu();

    // Opens the due-fee list screen with a MessageServerID of "-1" and a fee amount of 0.00, the
    // values passed when the screen is not opened from a particular fee message.
    payFeesButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // Each menu action closes the menu without animation first, so it is not left open when
        // the user comes back; onResume closes it as well.
        floatingMenu.close(false);
        Intent intent = new Intent(MainActivity.this,
            OptionsDetialActivity.class);
        intent.putExtra("OptionType", "DueFeeList");
        intent.putExtra("MessageServerID", "-1");
        intent.putExtra("feeAmount", Double.valueOf(0.00));
        startActivity(intent);
      }
    });

    applyLeaveButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        floatingMenu.close(false);
        Intent intent = new Intent(MainActivity.this,
            OptionsDetialActivity.class);
        intent.putExtra("OptionType", "ApplyLeave");
        startActivity(intent);

      }
    });

    composeButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        floatingMenu.close(false);
        Intent intent = new Intent(MainActivity.this,
            ComposeMessaActivity.class);
        startActivity(intent);

      }
    });

    sendRequestButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        floatingMenu.close(false);
        Intent intent = new Intent(MainActivity.this,
            OptionsDetialActivity.class);
        intent.putExtra("OptionType", "SendSpecialReuqest");
        startActivity(intent);
      }
    });

    //set a default page
    currentPage = 0;

    //get intent if opened from push notification
    handleIntent(getIntent());

    syncReceiver = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {

        Log.e("OnReceive", "App Name " + getString(R.string.app_name));

        // Broadcasts that arrive while the activity is finishing are dropped, because every branch
        // below starts activities or touches views.
        if (MainActivity.this.isFinishing())
          return;

        // A null or unrecognised action falls through to the final else, which treats the
        // broadcast as a finished sync.
        String action = intent.getStringExtra("com.valtaren.Action");

        // Logout opens the login screen with isLogout set and closes this activity.
        if (action != null && action.equalsIgnoreCase("Logout")) {
          Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
          loginIntent.putExtra("isLogout", true);
          startActivity(loginIntent);
          MainActivity.this.finish();
        } else if (action != null && action.equalsIgnoreCase("DataReset")) {
          // A reset matters only after a sync has finished (syncState 1): the state goes back to
          // unsetCode, the user is asked to confirm syncing, and the tabs are refreshed with an
          // empty message.
          if (syncState == 1) {
            syncState = unsetCode;
            showSyncDialog();
            refreshTabs("");
          }
        } else if (action != null && action.equalsIgnoreCase("BaseDataUpdated")) {

        } else {
          // Sync finished: record it and hide both the loading dialog and the progress bar before
          // deciding what to show.
          syncState = 1;
          setLoading(false);
          setProgressVisible(false);

          // A parent id of 0 means no logged-in parent, so the result is ignored and the user is
          // sent to login.
          if (preferences.getParentId() == 0) {
            Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
            loginIntent.putExtra("isLogout", true);
            startActivity(loginIntent);
            MainActivity.this.finish();
          } else {

            String messageCount = intent.getStringExtra("com.valtaren.MESSAGE_COUNT");
            // When the broadcast carries no push bundle, nothing beyond hiding the loading
            // indicators happens.
            Bundle pushBundle = intent.getBundleExtra("pushBundle");

            if (pushBundle != null) {

              String messageType = pushBundle.getString("MessageType");

              // A bundle with a MessageType is routed exactly like a tapped notification; without
              // one, the tabs, badge and menu are refreshed.
              if (messageType != null) {
                handleNotification(intent);
              } else {
                // this condition never holds, so the new message banner is not shown from here
                if (!MylyApplication.isFromNotification() && messageCount != null && 0 != 0
                    && Integer.parseInt(null) == preferences.getDefaultChildId()) {
                  newMessageView.setVisibility(View.VISIBLE);
                  unreadBadge.setVisibility(View.VISIBLE);
                }

                handleDeletedChild(null);

                // refreshTabs also re-reads the unread badge from the database after refreshing
                // the fragments.
                refreshTabs("New Message");

                // The menu is rebuilt because the synced data may have changed the default child's
                // menu permissions.
                refreshMenuButtons();
              }
            }
          }
        }
      }
    };

    // Tapping the new-message banner hides it, moves to tab 1 and refreshes the tabs with the same
    // "New Message" text the receiver uses.
    newMessageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        newMessageView.setVisibility(View.GONE);
        selectTab(1);
        refreshTabs("New Message");
      }
    });

    //set up a date stamp on messages tab header
    Calendar calendar = Calendar.getInstance();
    // The day of the month is zero-padded to two characters: day 7 shows "07", day 23 shows "23".
    int date = calendar.get(Calendar.DATE);

    if (date < 10)
      dateTextView.setText("0" + date);
    else
      dateTextView.setText("" + date);

    // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
    // from other apps do not reach it; older versions use the two-argument call, which has no such
    // flag.
    IntentFilter filter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(syncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(syncReceiver, filter);
    }
    selectTab(currentPage);

    // Starts the version check in the background; its result arrives later through the listener in
    // checkAppVersion.
    checkAppVersion();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Balances the registerReceiver in onCreate; the two calls have to stay paired, because
    // unregistering a receiver that is not registered throws.
    this.unregisterReceiver(syncReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Closes a menu that was left open when another screen came to the front.
    floatingMenu.close(false);

    // Sends a user with no stored parent id back to the login screen.
    if (preferences.getParentId() == 0) {
      Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
      loginIntent.putExtra("isLogout", true);
      startActivity(loginIntent);
      finish();
    }

    // A stored priority of 1 (high) means an update is required, so the blocked dialog comes back
    // on every resume instead of the usual refresh.
    int priority = preferences.getUpdatePriority();
    String packageName = getApplicationContext().getPackageName();

    if (priority == 1) {
      showBlockedDialog(packageName);
    } else {
      // Otherwise the badge, the deleted-child check and the menu are refreshed, picking up data
      // changed while other screens were in front.
      refreshUnreadBadge();
      handleDeletedChild("" + preferences.getDefaultChildId());
      refreshMenuButtons();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open menu, with animation, and only then counts toward exiting.
    if (floatingMenu.isOpened()) {
      floatingMenu.close(true);
    } else {
      if (exitArmed) {
        exitArmed = false;

        AppUtils.showToast(this, "Press again to exit");
      } else {
        finish();
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A notification intent delivered to the running instance takes the same route as in onCreate,
    // and the menu is rebuilt because the default child may now be different.
    super.onNewIntent(intent);
    handleIntent(intent);
    refreshMenuButtons();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {}
        break;
      default:
        break;
    }
  }

  @Override
  public <T> void onResponse(T response, String methodName, Bundle bundle) {
    int priority;
    int currentPriority, alertCount;
    String packageName = getApplicationContext().getPackageName();

    try {
      if (response != null) {
        // A reply with no "Result" array, an empty array or no "Priority" throws here; the catch
        // below prints it, so no dialog is shown and versionDetailChecked stays false.
        JSONObject result = new JSONObject(response.toString());
        JSONArray resultArray = result.getJSONArray("Result");
        JSONObject resultJsonObject = (JSONObject) resultArray.get(0);

        final int High = 1;
        final int Medium = 2;

        priority = resultJsonObject.getInt("Priority");
        currentPriority = preferences.getUpdatePriority();

        // if current Priority is not defined then update it with new Priority
        if (currentPriority == 0) {
          preferences.setUpdatePriority(priority);
        }

        // High priority is stored at once and blocks the app until it is updated.
        if (priority == High) {
          preferences.setUpdatePriority(priority);
          showBlockedDialog(packageName);
        } else if (priority == Medium) {
          if (currentPriority > priority) {
            preferences.setUpdatePriority(priority);
          }

          alertCount = preferences.getAlertCount();
          // With an attempt limit of 3, alert counts 0, 1 and 2 get the skippable dialog and the
          // count goes up by one each time; at count 3 the blocked dialog is shown.
          if (alertCount < preferences.getMediumPriorityAttempt()) {
            showUpdateDialog(packageName, priority);
            preferences.setAlertCount(alertCount + 1);
          } else {
            showBlockedDialog(packageName);
          }
        } else {
          showUpdateDialog(packageName, priority);
        }
        // Marks the details as fetched, so the next checkAppVersion uses the stored priority
        // instead of calling the service again.
        preferences.setVersionDetailChecked(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failed request leaves versionDetailChecked false, so the next time checkAppVersion finds an
   * update it fetches the details again.
   */
  @Override
  public void onError(VolleyError error) {

  }

  /**
   * The four buttons are only created and styled here, not added to the menu; refreshMenuButtons
   * adds the ones the current child is allowed to use.
   */
  private void initFloatingMenu() {
    floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);

    applyLeaveButton = new FloatingActionButton(this);
    composeButton = new FloatingActionButton(this);
    sendRequestButton = new FloatingActionButton(this);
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

    sendRequestButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
    sendRequestButton.setLabelText("Send Request");
    sendRequestButton.setImageResource(R.drawable.ic_special_request_white);
    sendRequestButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
    sendRequestButton.setColorPressed(getResources().getColor(R.color.colorAccent));

    payFeesButton.setButtonSize(FloatingActionButton.SIZE_NORMAL);
    payFeesButton.setLabelText("Pay Fees");
    payFeesButton.setImageResource(R.drawable.ic_pay_fees);
    payFeesButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
    payFeesButton.setColorPressed(getResources().getColor(R.color.colorAccent));

    // A touch outside the open menu closes it.
    floatingMenu.setClosedOnTouchOutside(true);
  }

  /**
   * GONE rather than INVISIBLE, so the bar's layout space is released when it is hidden.
   */
  public void setProgressVisible(boolean visible) {

    if (visible) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds the menu from scratch for the default child, in the order pay fees, send request,
   * compose, apply leave. A button is added only when a menu row exists for the child and its
   * MenuIsActive column is 1, and the whole menu is hidden when no button was added.
   */
  private void refreshMenuButtons() {
    boolean isVisible = false;
    // Clearing first keeps buttons from being duplicated, since this runs on every resume, new
    // intent and sync result.
    floatingMenu.removeAllMenuButtons();
    DefaultContextBase dataHandler = new DefaultContextBase(this);
    Cursor cursor;
    int studentId = preferences.getDefaultChildId();

    //pay fee menu permission
    if ((cursor = dataHandler.getMenuById(studentId + "", "14")) != null) {
      if (cursor.moveToFirst()) {
        if (cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1) {
          floatingMenu.addMenuButton(payFeesButton);
          isVisible = true;
        }
      }
      // Each cursor is closed whether or not it had a row, before the same variable is reused for
      // the next menu id.
      cursor.close();
    }

    //send request menu permission
    if ((cursor = dataHandler.getMenuById(studentId + "", "41")) != null) {
      if (cursor.moveToFirst()) {
        if (cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1) {
          floatingMenu.addMenuButton(sendRequestButton);
          isVisible = true;
        }
      }
      cursor.close();
    }

    //compose message menu permission
    if ((cursor = dataHandler.getMenuById(studentId + "", "45")) != null) {
      if (cursor.moveToFirst()) {
        if (cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1) {
          floatingMenu.addMenuButton(composeButton);
          isVisible = true;
        }
      }
      cursor.close();
    }

    //Apply for leave menu permission
    if ((cursor = dataHandler.getMenuById(studentId + "", "12")) != null) {
      if (cursor.moveToFirst()) {
        if (cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1) {
          floatingMenu.addMenuButton(applyLeaveButton);
          isVisible = true;
        }
      }
      cursor.close();
    }

    if (isVisible)
      floatingMenu.setVisibility(View.VISIBLE);
    else
      floatingMenu.setVisibility(View.GONE);
  }

  /**
   * Check if the currently set child has been deleted and act accordingly
   *
   * @param studentId id of student to be checked
   */
  private void handleDeletedChild(final String studentId) {
    // Reads the student's first name and soft-delete flag. Only a flagged student triggers the
    // dialog, and the cursor is closed right after the dialog is shown, so the confirm callback
    // works only with studentId and new cursors.
    DefaultContextBase db = new DefaultContextBase(this);
    Cursor cursor = db.getStudentDetails(studentId + "");
    String name;
    boolean isDeleted;

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        name = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
        isDeleted = cursor.getInt(cursor.getColumnIndex("StudentSoftDelete")) == 1;

        if (isDeleted) {
          // The dialog text names the child through the child_deleted_msg string, and local
          // cleanup waits until the user confirms.
          AppUtils.showCallbackDialog(this, getString(R.string.child_deleted_msg, name), new ConfirmCallback() {

            @Override
            public void onConfirm() {
              Cursor studentCursor;
              DefaultContextBase database = new DefaultContextBase(MainActivity.this);

              // Removes the student locally and clears the default child, so selectDefaultStudent
              // takes the no-default path and picks another student.
              database.deleteStudent(studentId);
              preferences.resetDefaultChildId();
              studentCursor = database.getStudentsByParent(preferences.getParentId());

              // If the parent still has at least one student, a new default is chosen and synced;
              // otherwise the login screen is opened and this activity finishes.
              if (studentCursor != null && studentCursor.moveToFirst()) {
                selectDefaultStudent();
              } else {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
              }

              if (studentCursor != null) {
                studentCursor.close();
              }
            }
          });
        }
      }
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  /**
   * Moves the pager to the specified tab and handles highlighting of the
   * corresponding icon
   *
   * @param index the index of the tab
   */
  private void selectTab(int index) {
    // Moves the pager and records the tab in currentPage. Index 0 lights the nine-dot icon, 1 the
    // home icon, 2 the event icon and 3 the gallery icon; any other index moves the pager but
    // leaves the icons as they were.
    viewPager.setCurrentItem(index);
    currentPage = index;

    switch (index) {
      case 0:
        highlightHomeTab();
        break;
      case 1:
        highlightNotificationTab();
        break;
      case 2:
        highlightEventTab();
        break;
      case 3:
        highlightGalleryTab();
        break;
    }
  }

  /**
   * Selects the default child, picking one from the database if none is set,
   * and starts a sync.
   */
  private void selectDefaultStudent() {
    Cursor children;
    int parentId = preferences.getParentId();
    int defaultChildId = preferences.getDefaultChildId();

    preferences.getDataId();

    // A new default is searched for only when none is stored (id 0 or below); otherwise the
    // existing default is just synced.
    if (defaultChildId <= 0) {
      DefaultContextBase db = new DefaultContextBase(MainActivity.this);
      children = db.getStudentsByParent(parentId);

      if (children != null && children.moveToFirst()) {
        do {
          // The first row flagged isDefault wins: its server id and database id are stored, the
          // loop ends, and since defaultChildId is now positive the else branch further down
          // starts a sync.
          if (children.getInt(children
              .getColumnIndex("isDefault")) > 0) {
            defaultChildId = children
                .getInt(children
                    .getColumnIndex("StudentServer_ID"));
            String dbServerId = children.getString(children.getColumnIndex("DatabaseID"));
            preferences.setDefaultChildId(defaultChildId);
            preferences.setDataId(dbServerId);
            break;
          } else {
            // When no row is flagged yet and the parent has exactly one student, that student
            // becomes the default in the database and in preferences, the user is asked to confirm
            // a sync, and the tabs are refreshed. The positive id then also leads to the
            // startSync(false) further down.
            if (children.getCount() == 1) {
              defaultChildId = children
                  .getInt(children
                      .getColumnIndex("StudentServer_ID"));
              String dbServerId = children.getString(children.getColumnIndex("DatabaseID"));
              preferences.setDefaultChildId(defaultChildId);
              preferences.setDataId(dbServerId);
              db.setDefaultStudent(defaultChildId + "");
              showSyncDialog();
              refreshTabs("");
              break;
            }
          }
        } while (children.moveToNext());
      }

      // Still no default after the loop means several students and none flagged, so the first row
      // is taken, synced, marked as default and announced with the sync dialog.
      if (defaultChildId <= 0) {
        if (children != null && children.moveToFirst()) {
          defaultChildId = children
              .getInt(children
                  .getColumnIndex("StudentServer_ID"));
          String dbServerId = children.getString(children.getColumnIndex("DatabaseID"));
          preferences.setDefaultChildId(defaultChildId);
          preferences.setDataId(dbServerId);
          startSync(false);
          db.setDefaultStudent(defaultChildId + "");
          showSyncDialog();
          refreshTabs("");
        }
      } else {
        startSync(false);
      }

      if (children != null) {
        children.close();
      }
    } else {
      startSync(false);
    }

    // Crash reports are tagged with the chosen child id; it stays 0 or negative if the parent has
    // no students.
    Crashlytics.setUserIdentifier(defaultChildId + "");
  }

  private void showSyncDialog() {
    AppUtils.showCallbackDialog(MainActivity.this, getString(R.string.msg_sync), new ConfirmCallback() {

      @Override
      public void onConfirm() {
        // The spinner is shown only if no sync has finished yet; if the broadcast came back before
        // the user tapped OK, nothing is shown that would never be dismissed.
        if (syncState == unsetCode)
          setLoading(true);
      }
    });
  }

  /**
   * Each highlight method sets all four icons, so exactly one shows a _selected drawable; tab 1
   * appears on the icon with id ic_home_imageview but uses the notification drawables, while tab 0
   * uses the home drawables on the nine-dot icon.
   */
  private void highlightNotificationTab() {
    homeIcon.setImageResource(R.drawable.ic_action_notification_selected);
    eventIcon.setImageResource(R.drawable.ic_action_event);
    galleryIcon.setImageResource(R.drawable.ic_action_gallery);
    nineDotIcon.setImageResource(R.drawable.ic_action_home);
  }

  private void highlightEventTab() {
    homeIcon.setImageResource(R.drawable.ic_action_notification);
    eventIcon.setImageResource(R.drawable.ic_action_event_selected);
    galleryIcon.setImageResource(R.drawable.ic_action_gallery);
    nineDotIcon.setImageResource(R.drawable.ic_action_home);
  }

  private void highlightGalleryTab() {
    homeIcon.setImageResource(R.drawable.ic_action_notification);
    eventIcon.setImageResource(R.drawable.ic_action_event);
    galleryIcon.setImageResource(R.drawable.ic_action_gallery_selected);
    nineDotIcon.setImageResource(R.drawable.ic_action_home);
  }

  private void highlightHomeTab() {
    homeIcon.setImageResource(R.drawable.ic_action_notification);
    eventIcon.setImageResource(R.drawable.ic_action_event);
    galleryIcon.setImageResource(R.drawable.ic_action_gallery);
    nineDotIcon.setImageResource(R.drawable.ic_action_home_selected);
  }

  /**
   * Refreshes all available tabs, events, notifications, gallery etc
   */
  public void refreshTabs(String msg) {
    // The message goes to the adapter unchanged: "" after resets, "New Message" after a sync or a
    // banner tap, null after a notification. The badge is re-read afterwards.
    pagerAdapter.refreshFragments(msg);
    refreshUnreadBadge();
  }

  public void updateFragments(int position, int wallPostId, boolean toDelete, boolean notify) {
    // Public pass-through so pages can ask the adapter to update or remove one wall post by id.
    pagerAdapter.updateFragment(position, wallPostId, toDelete, notify);
  }

  /**
   * Refresh unread count on badge from the database
   */
  private void refreshUnreadBadge() {
    // Reads the "unread" count for the default child, shows it on the badge, and hides the badge
    // when the count is below 1. A null cursor or a cursor with no row leaves the badge as it was.
    DefaultContextBase dataBase = new DefaultContextBase(this);
    Cursor cursor;
    int unreadCount;

    cursor = dataBase.getUnreadCount(preferences.getDefaultChildId() + "");

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
        unreadBadge.setText(unreadCount + "");

        if (unreadCount < 1) {
          unreadBadge.setVisibility(View.GONE);
        } else {
          unreadBadge.setVisibility(View.VISIBLE);
        }
      }
      cursor.close();
    }
  }

  /**
   * Decrements the shown count locally, without a database read: "3" becomes "2", "1" becomes "0"
   * and hides the badge, and "0" stays "0". Empty text leaves the badge alone, and this method
   * never makes the badge visible.
   */
  public void decrementUnreadBadge() {
    String oldValue = unreadBadge.getText().toString();
    int newValue;

    if (oldValue != null && oldValue.trim().length() > 0) {
      newValue = Integer.parseInt(oldValue);
      newValue--;

      if (newValue < 0) {
        newValue = 0;
      }

      unreadBadge.setText(newValue + "");

      if (newValue < 1) {
        unreadBadge.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Starts the sync service for the default child and optionally shows the
   * loading dialog. To be used while changing values like default child.
   */
  public void startSync(boolean showLoading) {
    // The sync always targets the stored default child, so callers that change the child must
    // store the new id first.
    SyncIntentService.startSync(this, preferences.getDefaultChildId() + "");
    if (showLoading) {
      setLoading(true);
    }
  }

  /**
   * Exceptions from show or dismiss are printed and ignored, so callers need no guard; dismiss is
   * attempted only while the dialog is showing.
   */
  public void setLoading(boolean show) {
    try {
      if (show) {
        loadingDialog.show();
      } else {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleIntent(Intent intent) {
    Cursor cursor;
    // With no push bundle this is a plain launch, so the default child is selected and synced.
    Bundle bundle = intent.getBundleExtra("pushBundle");

    if (bundle == null) {
      selectDefaultStudent();
    } else {
      String studentId = bundle.getString("MemberID");
      String suggestionDate = bundle.getString("suggestionDate");
      DefaultContextBase db = new DefaultContextBase(this);
      cursor = db.getStudentDetails(studentId);

      // A pushed student that is not in the local database is ignored; nothing is opened or
      // synced.
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          String messageType = bundle.getString("MessageType", "");
          String lastSyncDate, databaseId;

          if (messageType != null) {
            // Quiz result conflicts are opened at once, with no sync-date check; the cursor is
            // closed before the early return.
            if (messageType.equalsIgnoreCase("QuizResultConflict")) {
              handleNotification(intent);
              cursor.close();
              return;
            }
          }

          // Holds the student's last sync date at index 0 and its database id at index 1.
          String[] dataForLastSyncDate = db.getStudentSyncInfo(studentId);
          lastSyncDate = dataForLastSyncDate[0];
          databaseId = dataForLastSyncDate[1];

          // When the app_request string resource matches this name, ignoring case, the
          // student-level last sync date is kept and the database id is added to the push bundle
          // under the service's DataId key, which handleNotification later reads back.
          if (getString(R.string.app_request)
              .equalsIgnoreCase("eSchoolPlus")) {

            Bundle extras = intent.getBundleExtra("extras");

            if (extras == null) {
              extras = new Bundle();
            }

            Log.e("handleIntent", "studentId " + studentId);
            Log.e("handleIntent", "databaseId " + databaseId);
            Log.e("handleIntent", "app " + getString(R.string.app_name));

            extras.putString("com.valtaren.service.extra.DataId", databaseId);
            bundle.putString("com.valtaren.service.extra.DataId", databaseId);
          } else {

            // Other apps look up the last sync of the one data set the notification belongs to.
            // The first matching branch wins, so order matters: "ExamUpdateV2" stops at the exam
            // list and maps to SyncExamDataCompressed, and an unmatched type leaves procName
            // empty.
            String procName = "";

            if (messageType.equalsIgnoreCase("QuizCreate")
                || messageType.equalsIgnoreCase("QuizResultConflict")) {
              procName = "GetStudentQuizCompressed";
            } else if (messageType.toLowerCase().contains(
                "gallaryupdaion")) {
              procName = "GetStudentGalleryCompressed";
            } else if (messageType.equals("FeesCancel")
                || messageType.equals("FeesReceipt")) {
              procName = "GetFeeReceiptsCompressed";
            } else if (messageType
                .equalsIgnoreCase("resultpublishV2")
                || messageType.equalsIgnoreCase("coresultpublishV2")
                || messageType.equalsIgnoreCase("batchresultpublish")
                || messageType.toLowerCase().contains(
                "resultpublish")
                || messageType.equalsIgnoreCase("Examcreate")
                || messageType.equalsIgnoreCase("ExamUpdate")
                || messageType.equalsIgnoreCase("examcancelled")
                || messageType.equalsIgnoreCase("ExamcreateV2")
                || messageType
                .equalsIgnoreCase("ExamUpdateV2")
                || messageType
                .equalsIgnoreCase("examcancelledV2")
                || messageType
                .equalsIgnoreCase("examreminderV2")) {
              procName = "SyncExamDataCompressed";
            } else if (messageType.toLowerCase().contains(
                "event")) {
              procName = "PostSyncDataWithDateEventData";
            } else if (messageType.toLowerCase().contains(
                "admin")
                || messageType.toLowerCase().contains(
                "parent message")
                || messageType.toLowerCase().contains(
                "message")
                || messageType
                .toLowerCase()
                .contains(
                    "special request")
                || messageType.toLowerCase().contains(
                "leave")) {
              procName = "PostSyncDataWithDateMessageData";
            } else if (messageType.toLowerCase().contains(
                "advertisement")) {
              procName = "PostSyncDataWithDateAdvtData";
            } else if (messageType.toLowerCase().contains(
                "newsletter")) {
              procName = "PostSyncDataWithDateNewsletterData";
            } else if (messageType.toLowerCase().contains(
                "notice")) {
              procName = "PostSyncDataWithDateNoticeData";
            } else if (messageType.contains("COURSEWORK")
                || messageType.contains("courseworkreminder")) {
              procName = "PostSyncDataWithDateAssignmentData";
            } else if (messageType.toLowerCase().contains(
                "attendance")) {
              procName = "PostSyncDataWithDateAttendanceData";
            } else if (messageType.toLowerCase().contains(
                "holiday")) {
              procName = "PostSyncDataWithDateHolidayData";
            } else if (messageType.toLowerCase().contains(
                "timetable")) {
              procName = "PostSyncDataWithDateTimeTableData";
            }else if (messageType.equalsIgnoreCase("resultpublishV2")
                || messageType.equalsIgnoreCase("coresultpublishV2")
                || messageType.equalsIgnoreCase("batchresultpublish")
                || messageType.toLowerCase().contains("resultpublish")
                || messageType.equalsIgnoreCase("Examcreate")
                || messageType.equalsIgnoreCase("ExamUpdate")
                || messageType.equalsIgnoreCase("examcancelled")
                || messageType.equalsIgnoreCase("ExamcreateV2")
                || messageType.equalsIgnoreCase("ExamUpdateV2")
                || messageType.equalsIgnoreCase("examcancelledV2")
                || messageType.equalsIgnoreCase("examreminderV2")
                || messageType.equalsIgnoreCase("other result published")
                || messageType.equalsIgnoreCase("result published")) {

              procName = "PostSyncDataWithDateExamData";
            }else if (messageType.toLowerCase().contains("fees") || messageType.toLowerCase().contains("feesreminder")) {
              procName = "PostSyncDataWithDateFeesData";
            }else if (messageType.equals("FeesCancel")|| messageType.equals("FeesReceipt")) {
              procName = "PostSyncDataWithDateFeesData";
            }

            lastSyncDate = db.getLastSyncDateTime(studentId, databaseId, procName);
          }

          // No recorded sync for that data means the local copy cannot hold the item yet, so a
          // sync is started with the push bundle attached and the loading dialog is shown.
          if (lastSyncDate == null || lastSyncDate.trim().length() == 0) {
            setLoading(true);
            SyncIntentService.startSyncWithExtras(this, bundle.getString("MemberID"), bundle);
          } else {

            // Normalises both stamps to "yyyy-MM-dd HH:mm:ss": a value in the form
            // yyyy-MM-ddTHH:mm:ss.fff loses its fractional part and the T becomes a space.
            if (lastSyncDate.contains("."))
              lastSyncDate = lastSyncDate.substring(0, lastSyncDate.indexOf("."));

            lastSyncDate = lastSyncDate.replace("T", " ");
            suggestionDate = suggestionDate.replace("T", " ");

            // When compareDates returns zero or less for (last sync, suggestion date), a sync is
            // started with the bundle; otherwise the item is opened at once through
            // handleNotification.
            if (DateUtils.compareDates(lastSyncDate, suggestionDate,
                "yyyy-MM-dd HH:mm:ss") <= 0) {
              setLoading(true);
              SyncIntentService.startSyncWithExtras(this, bundle.getString("MemberID"), bundle);
            } else {
              handleNotification(intent);
            }
          }
        }
        // Closed only when the cursor was not null; a cursor with no row is still closed here.
        cursor.close();
      }
    }
  }

  /**
   * Switches to tab 1, works out the student (StudentID for ETA, otherwise MemberID), and makes it
   * the default child before anything is opened. The first matching message-type branch then picks
   * the screen, so "resultpublishV2" uses its exact branch rather than the broader
   * contains("resultpublish") test further down.
   */
  private void handleNotification(Intent intent) {
    Bundle bundle = intent.getBundleExtra("pushBundle");
    String messageType, serverId = "", databaseServerId = "", studentId;

    if (bundle != null) {
      DefaultContextBase db = new DefaultContextBase(this);
      selectTab(1);

      messageType = bundle.getString("MessageType", "");
      databaseServerId = bundle.getString("com.valtaren.service.extra.DataId");

      if (messageType != null && messageType.equalsIgnoreCase("ETA")) {
        studentId = bundle.getString("StudentID");
      } else {
        studentId = bundle.getString("MemberID");
      }

      // A missing, blank or "0" student id stops the handling after the tab switch, before the
      // default child is changed.
      if (studentId == null || studentId.trim().length() == 0) {
        return;
      }

      if (studentId.equals("0")) {
        return;
      }

      Log.e("Notification", "studentId " + studentId);
      Log.e("Notification", "databaseId " + databaseServerId);
      Log.e("Notification", "app " + getString(R.string.app_name));

      // When the push carries no database id, or "0", it is taken from the local student row; it
      // stays null if that row is missing.
      if (databaseServerId == null || databaseServerId.equals("0")) {
        Cursor cursor = db.getStudentDetails(studentId);

        if (cursor != null) {
          if (cursor.moveToFirst()) {
            databaseServerId = cursor.getString(cursor.getColumnIndex("DatabaseID"));
          }
          cursor.close();
        }
      }

      // The pushed student becomes the default in the database and in preferences, so the cards
      // opened below and later menu rebuilds use that student's data.
      db.setDefaultStudent(studentId);
      preferences.setDefaultChildId(Integer.parseInt(studentId));
      preferences.setDataId(databaseServerId);

      //set user identifier for crash reports
      Crashlytics.setUserIdentifier(studentId + "");

      // Sets the application-wide from-notification flag, which the sync receiver checks before
      // showing the new-message banner.
      MylyApplication.setFromNotification(true);

      refreshTabs(null);

      // Admin items open by composite id, for example serverID "123" becomes "123_admin", with the
      // Message card type.
      if (messageType.toLowerCase().contains("admin")) {
        serverId = bundle.getString("serverID") + "_" + "admin";
        openWallDetailsById(serverId, "Message");
      } else if (messageType.toLowerCase().contains("attendance")) {
        serverId = bundle.getString("serverID") + "_" + "attendance";
        openWallDetailsById(serverId, "MessageQueue");
      } else if (messageType.toLowerCase().contains("event")) {
        openWallDetailsById(bundle.getString("MainServerID"), "Event");
      } else if (messageType.toLowerCase().contains("gallaryupdaion")) {
        openWallDetailsById(bundle.getString("MainServerID"), "Gallery");
      } else if (messageType.equals("FeesCancel")
          || messageType.equals("FeesReceipt")) {
      } else if (messageType.toLowerCase().contains("advertisement")) {
        Log.e("advertisement ", "advertisement ");
      } else if (messageType.toLowerCase().contains("fees") || messageType.toLowerCase().contains("feesreminder")) {
        serverId = bundle.getString("serverID");
        openWallDetailsById(serverId, "Fee");
      } else if (messageType.contains("TC")) {
        openWallDetailsById(bundle.getString("serverID") + "_" + "TC",
            "StudentMigration");
      } else if (messageType.contains("NEWSLETTER")) {
        serverId = bundle.getString("serverID");
        // A newer id replaces the pushed one unless the lookup returns "0": pushed "55" with
        // updated id "60" opens "60_NewsLetter", with "0" it opens "55_NewsLetter". Notices and
        // assignments below work the same way.
        String newsletterServerId = db.getNewsLetterUpdatedId(serverId);

        if (!newsletterServerId.equals("0")) {
          serverId = newsletterServerId;
        }
        serverId = serverId + "_" + "NewsLetter";
        openWallDetailsById(serverId, "NewsLetter");
      } else if (messageType.contains("NOTICE")) {
        serverId = bundle.getString("serverID");
        String noticeServerId = db.getNoticeUpdatedId(serverId);

        if (!noticeServerId.equals("0")) {
          serverId = noticeServerId;
        }
        serverId = serverId + "_" + "Notice";
        openWallDetailsById(serverId, "Notice");
      } else if (messageType.contains("COURSEWORK") || messageType.contains("courseworkreminder")) {
        serverId = bundle.getString("serverID");
        String assignmentServerId = db.getAssignmentUpdatedId(serverId);

        if (!assignmentServerId.equals("0")) {
          serverId = assignmentServerId;
        }
        serverId = serverId + "_" + "Assignment";
        openWallDetailsById(serverId, "Assignment");
      } else if (messageType.contains("Parent Message")) {
        // Looks up the employee for the default child and opens the compose screen prefilled with
        // the name and id; nothing opens if the employee is not found, and the cursor is closed on
        // both paths.
        String empId = bundle.getString("MainServerID");
        Cursor cursor = db.getEmployeeInfo(empId, preferences.getDefaultChildId() + "");
        String empName = "";
        String empID = "";
        if (cursor != null && cursor.moveToFirst()) {
          empName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
          empID = cursor.getString(cursor.getColumnIndex("E_EmpID"));
          cursor.close();
          Intent intent1 = new Intent(this, ComposeMessaActivity.class);
          intent1.putExtra("EmployeeName", empName);
          intent1.putExtra("EmployeeId", empID);
          startActivity(intent1);
        } else {
          if (cursor != null) {
            cursor.close();
          }
        }
      } else if (messageType.toLowerCase().contains("message")) {
        String msgServerID = bundle.getString("MainServerID");
        String dbMessageID = bundle.getString("serverID");
        openMessageDetails(msgServerID, dbMessageID);
      } else if (messageType.toLowerCase().contains("timetable")) {
        serverId = bundle.getString("serverID");
        openWallDetailsById(serverId, "Time Table");
      } else if (messageType.toLowerCase().contains("club")) {
        loadClubCard();
      } else if (messageType.toLowerCase().contains("group")) {
        loadGroupCard();
      } else if (messageType.toLowerCase().contains("leave")) {
        serverId = bundle.getString("serverID") + "_" + "leave";
        openWallDetailsById(serverId,"MessageQueue");
      } else if (messageType.equalsIgnoreCase("resultpublishV2")) {
        serverId = bundle.getString("MainServerID");
        loadResultCard(serverId);
      } else if (messageType.equalsIgnoreCase("coresultpublishV2")) {
        serverId = bundle.getString("MainServerID");
        loadCoResultCard(serverId);
      } else if (messageType.equalsIgnoreCase("batchresultpublish")) {
        serverId = bundle.getString("MainServerID");
        loadBatchResultCard(serverId);
      } else if (messageType.toLowerCase().contains("resultpublish")) {
        serverId = bundle.getString("MainServerID");
        loadResultPublishedExamCard(serverId);
      } else if (messageType
          .toLowerCase().contains("other result published")) {
        serverId = bundle.getString("MainServerID");
        loadOtherResultCard(serverId);
      } else if (messageType.toLowerCase().contains("result published")) {
        serverId = bundle.getString("MainServerID");
        loadResultPublishedCard(serverId);
      } else if (messageType.equalsIgnoreCase("Examcreate")
          || messageType.equals("ExamUpdate")
          || messageType.equals("examcancelled")
          || messageType.equals("examreminder")) {
        serverId = bundle.getString("serverID");
        loadExamScheduleCard(serverId);
      } else if (messageType.equalsIgnoreCase("ExamcreateV2")
          || messageType.equals("ExamUpdateV2")
          || messageType.equals("examcancelledV2")
          || messageType.equals("examreminderV2")) {
        serverId = bundle.getString("serverID");
        loadExamInfoCard(serverId);
      } else if (messageType.equalsIgnoreCase("Special Request")) {
        serverId = bundle.getString("serverID") + "_" + "Special Request";
        openWallDetailsById(serverId, "Message");
      } else if (messageType.equalsIgnoreCase("ETA")) {
        Intent etaIntent = new Intent(this, MapsActivity.class);
        // MapsActivity reads the bus device's Imei from "OptionType": the pushed child's route.
        String imei = null;
        // Takes the first Imei among the child's routes; it stays null when the child has no route
        // row.
        Cursor routes = db.getDistinctImeis(studentId, databaseServerId);
        if (routes != null) {
          if (routes.moveToFirst()) {
            imei = routes.getString(routes.getColumnIndex("Imei"));
          }
          routes.close();
        }
        etaIntent.putExtra("OptionType", imei);
        startActivityForResult(etaIntent, 1);
      } else if (messageType.equalsIgnoreCase("QuizCreate")) {
        serverId = bundle.getString("MainServerID");
        WallPost wallPost = getWallPost(serverId, "Quiz");

        // A missing quiz opens nothing; admin quiz posts open the result view, others the quiz
        // itself.
        if (wallPost != null) {
          if (wallPost.IsAdmin) {
            openQuiz(serverId, "QuizResult", wallPost);
          } else {
            openQuiz(serverId, "Quiz", wallPost);
          }
        }
      } else if (messageType.equalsIgnoreCase("QuizResultConflict")) {
        serverId = bundle.getString("serverID");
        WallPost wallPost = getWallPost(serverId, "Quiz");

        if (wallPost != null) {
          openQuiz(serverId, "QuizResult", wallPost);
        }
      } else if (messageType.equalsIgnoreCase("Holiday")) {
        // Holidays are shown by searching the event tab for the holiday's start date; see
        // openMessageCard.
        String msgServerID = bundle.getString("serverID");
        openMessageCard(msgServerID, studentId);
      }
    }
  }

  /**
   * Retrieves a quiz wall post of requested id
   *
   * @param serverId server ID of the post
   * @return WallPost object containing requested post
   */
  private WallPost getWallPost(String serverId, String type) {
    // Always queries quiz details for the default child and stored data id; type only sets
    // CardType. Returns null when the cursor is null or has no row, and the cursor is closed in
    // both row cases.
    Cursor cursor;
    WallPost wallPost = null;
    DefaultContextBase db = new DefaultContextBase(MainActivity.this);

    cursor = db.getQuizDetail("" + preferences.getDefaultChildId(),
        serverId, preferences.getDataId());

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        wallPost = new WallPost();

        wallPost.CardType = type;
        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("Server_StudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.messageCount = cursor.getInt(cursor
            .getColumnIndex("messagecount"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("MessageColor"));
        wallPost.CreateTime = cursor.getString(cursor
            .getColumnIndex("CreateTime"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("Message_Body"));
        wallPost.MessageCreatedOn = cursor.getString(cursor
            .getColumnIndex("MessageCreatedOn"));
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        wallPost.isDeletedEvent = cursor.getString(cursor
            .getColumnIndex("isDeletedEvent"));
        wallPost.UpdatedDateTime = cursor.getString(cursor
            .getColumnIndex("UpdatedDate"));
        wallPost.IsAdmin = (cursor.getInt(cursor
            .getColumnIndex("IsAdmin")) > 0);
        wallPost.E_EmpName = cursor.getString(cursor
            .getColumnIndex("E_EmpName"));
        cursor.close();
      } else {
        cursor.close();
      }
    }
    return wallPost;
  }

  /**
   * Copies the first co-scholastic exam row for the default child into a WallPost and opens it
   * with the row's own CardType; E_EmpName comes from the PostedBy column.
   */
  private void loadCoResultCard(String serverId) {
    Cursor cursor;
    DefaultContextBase dataHandler = new DefaultContextBase(MainActivity.this);

    cursor = dataHandler.getCoScholasticExamDetail(preferences.getDefaultChildId() + "",
        preferences.getDataId(), serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        WallPost wallPost = new WallPost();

        wallPost.ParentMessageID = cursor.getInt(cursor
            .getColumnIndex("ParentMessageID"));
        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("Server_StudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = cursor.getString(cursor
            .getColumnIndex("Message_Type"));
        wallPost.messageCount = cursor.getInt(cursor
            .getColumnIndex("messagecount"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.Message_IsRead = (cursor.getInt(cursor
            .getColumnIndex("Message_IsRead")) > 0);
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("MessageColor"));
        wallPost.CreateTime = cursor.getString(cursor
            .getColumnIndex("CreateTime"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("Message_Body"));
        wallPost.MessageCreatedOn = cursor.getString(cursor
            .getColumnIndex("MessageCreatedOn"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        wallPost.SchoolName = cursor.getString(cursor
            .getColumnIndex("SchoolName"));
        wallPost.SchoolOldlogo = cursor.getString(cursor
            .getColumnIndex("SchoolOldlogo"));
        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
        wallPost.isDeletedEvent = cursor.getString(cursor
            .getColumnIndex("isDeletedEvent"));
        wallPost.UpdatedDateTime = cursor.getString(cursor
            .getColumnIndex("UpdatedDateTime"));
        wallPost.IsAdmin = (cursor.getInt(cursor.getColumnIndex("IsAdmin")) > 0);
        wallPost.SchoolLogo = cursor.getString(cursor
            .getColumnIndex("SchoolLogo"));
        wallPost.E_EmpName = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  /**
   * Fixed title, type, category and card type mark the post as an exam result; the row's "Name"
   * goes into MessageColor and "ExamName" into the body, the mapping the detail screen receives.
   */
  private void loadResultCard(String serverId) {
    Cursor cursor;
    DefaultContextBase dataBase = new DefaultContextBase(MainActivity.this);

    cursor = dataBase.getScholasticResult(preferences.getDefaultChildId() + "",
        serverId, preferences.getDataId());

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        WallPost wallPost = new WallPost();
        wallPost.Message_Title = "Exam Result";
        wallPost.Message_Type = "Exam Result New";
        wallPost.Message_Category = "Exam Result";
        wallPost.CardType = "Exam Result";
        wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("ID"));
        wallPost.CreateDate = cursor.getString(cursor.getColumnIndex("CreatedOn"));
        wallPost.MessageColor = cursor.getString(cursor.getColumnIndex("Name"));
        wallPost.Message_Body = cursor.getString(cursor.getColumnIndex("ExamName"));
        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
        wallPost.IsAdmin = (cursor.getInt(cursor.getColumnIndex("IsAdmin")) > 0);
        wallPost.isDeletedEvent = cursor.getString(cursor.getColumnIndex("isDeletedEvent"));
        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  @Override
  public void onClick(View view) {
    // Icon to tab mapping: event 2, gallery 3, home 1, nine-dot 0, so the home icon does not open
    // tab 0.
    switch (view.getId()) {
      case R.id.ic_event_imageview:
        selectTab(2);
        break;
      case R.id.ic_gallery_imageview:
        selectTab(3);
        break;
      case R.id.ic_home_imageview:
        selectTab(1);
        break;
      case R.id.ic_nine_dot_imageview:
        selectTab(0);
        break;
      default:
        break;
    }
  }

  /**
   * serverId must be numeric because it becomes MessageServerID; the rest of the post comes from
   * the first exam-result row.
   */
  private void loadResultPublishedCard(String serverId) {
    Cursor cursor;
    DefaultContextBase dataHandler = new DefaultContextBase(MainActivity.this);

    cursor = dataHandler.getExamResult(preferences.getDefaultChildId() + "",
        serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        WallPost wallPost = new WallPost();
        wallPost.Message_Title = "Exam Result";
        wallPost.Message_Type = "Exam Result";
        wallPost.Message_Category = "Exam Result";
        wallPost.CardType = "Exam Result";
        wallPost.MessageServerID = Integer.parseInt(serverId);
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("ExamResult_CreatedOn"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("ExamTypeName"));
        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));

        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  /**
   * serverId is parsed into ParentMessageID, so it must be numeric; the card type comes from the
   * row.
   */
  private void loadOtherResultCard(String serverId) {
    Cursor cursor;
    DefaultContextBase dataHandler = new DefaultContextBase(MainActivity.this);

    cursor = dataHandler.getOtherExamDetail(preferences.getDefaultChildId() + "",
        serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        WallPost wallPost = new WallPost();

        wallPost.ParentMessageID = Integer.parseInt(serverId);
        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("Server_StudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = cursor.getString(cursor
            .getColumnIndex("Message_Type"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("MessageColor"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("Message_Body"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("PostedBy"));
        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
        wallPost.UpdatedDateTime = cursor.getString(cursor
            .getColumnIndex("UpdatedDateTime"));
        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("PostedBy"));
        wallPost.MessageUniqueId = cursor.getString(cursor
            .getColumnIndex("MessageUniqueId"));
        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  private void loadResultPublishedExamCard(String serverId) {
    Cursor cursor = null;
    DefaultContextBase dataHandler = new DefaultContextBase(MainActivity.this);

    cursor = dataHandler.getStudentExamResult(preferences.getDefaultChildId() + "",
        serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        String message = cursor.getString(cursor
            .getColumnIndex("StudentExamNotes"));

        // Blank or missing notes are replaced with the text telling the user to open the attached
        // PDF.
        if (message == null || message.trim().length() < 1) {
          message = "Please download attached Pdf to view result";
        }

        WallPost wallPost = new WallPost();
        wallPost.Message_Title = "Exam Result";
        wallPost.Message_Type = "StudentExamResult";
        wallPost.Message_Category = "StudentExamResult";
        wallPost.CardType = "StudentExamResult";
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("StudentExamResult_ID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("StudentExamResultPublishedOn"));
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("StudentExamResult_ExamName"));
        wallPost.Message_Body = message;
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("E_EmpName"));
        openWallDetails(wallPost, wallPost.CardType);
      }
    }

    if (cursor != null) {
      cursor.close();
    }
  }

  private void loadBatchResultCard(String serverId) {
    Cursor cursor = null;
    DefaultContextBase dataBase = new DefaultContextBase(MainActivity.this);

    // Unlike loadResultPublishedExamCard, this query also passes the stored data id; the id comes
    // from the SERID column and the type "StudentExamResultNew" sets it apart.
    cursor = dataBase.getStudentExamResult(preferences.getDefaultChildId() + "",
        preferences.getDataId(), serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        String message = cursor.getString(cursor
            .getColumnIndex("StudentExamNotes"));

        if ((message == null) || (message.trim().length() < 1))
          message = "Please download attached Pdf to view result";

        WallPost wallPost = new WallPost();
        wallPost.Message_Title = "Exam Result";
        wallPost.Message_Type = "StudentExamResultNew";
        wallPost.Message_Category = "StudentExamResult";
        wallPost.CardType = "StudentExamResult";
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("SERID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("ExamResultPublishedOn"));
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("ExamName"));
        wallPost.Message_Body = message;
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("E_EmpName"));

        openWallDetails(wallPost, wallPost.CardType);
      }
    }

    if (cursor != null) {
      cursor.close();
    }
  }

  /**
   * Builds the exam card from the first getExamDetailNew row, then adds one ExamInfo per subject
   * row. Subject dates are reformatted from "yyyy-MM-dd'T'HH:mm:ss" to "dd MMM yyyy", and
   * examInfoArrayList is left unset when there are no subject rows.
   */
  private void loadExamInfoCard(String serverId) {
    WallPost wallPost;
    String messageType;
    boolean isDeleted = false;
    Cursor examInfo;
    Cursor cursor;
    DefaultContextBase dataBase = new DefaultContextBase(this);

    cursor = dataBase
        .getExamDetailNew(preferences.getDefaultChildId() + "", serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        wallPost = new WallPost();

        messageType = cursor.getString(cursor
            .getColumnIndex("Message_Type"));

        wallPost.ParentMessageID = cursor.getInt(cursor
            .getColumnIndex("ParentMessageID"));
        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("Server_StudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = messageType;
        wallPost.messageCount = cursor.getInt(cursor
            .getColumnIndex("messagecount"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.Message_IsRead = (cursor.getInt(cursor
            .getColumnIndex("Message_IsRead")) > 0);
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("MessageColor"));
        wallPost.CreateTime = cursor.getString(cursor
            .getColumnIndex("CreateTime"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("Message_Body"));
        wallPost.MessageCreatedOn = cursor.getString(cursor
            .getColumnIndex("MessageCreatedOn"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        wallPost.SchoolName = cursor.getString(cursor
            .getColumnIndex("SchoolName"));
        wallPost.SchoolOldlogo = cursor.getString(cursor
            .getColumnIndex("SchoolOldlogo"));
        wallPost.CardType = cursor.getString(cursor
            .getColumnIndex("CardType"));
        wallPost.isDeletedEvent = cursor.getString(cursor
            .getColumnIndex("isDeletedEvent"));
        wallPost.UpdatedDateTime = cursor
            .getString(cursor
                .getColumnIndex("UpdatedDateTime"));
        wallPost.IsAdmin = (cursor.getInt(cursor
            .getColumnIndex("IsAdmin")) > 0);
        wallPost.SchoolLogo = cursor.getString(cursor
            .getColumnIndex("SchoolLogo"));
        wallPost.E_EmpName = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        // Subjects of a deleted exam are requested only when the post is flagged deleted ("1") and
        // is an admin post; either condition alone gives false.
        isDeleted = (wallPost.isDeletedEvent.equals("1") && wallPost.IsAdmin);

        examInfo = dataBase.getExamSubjectsNew(preferences.getDefaultChildId() + "",
            serverId, isDeleted);

        if (examInfo != null && examInfo.moveToFirst()) {
          ArrayList<ExamInfo> examInfoArrayList = new ArrayList<ExamInfo>();

          do {
            ExamInfo examInformation = new ExamInfo();

            String checkExamNull, examDate;
            checkExamNull = examInfo
                .getString(examInfo
                    .getColumnIndex("ExamSubjectExamDate"));
            examDate = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss",
                "dd MMM yyyy", checkExamNull);
            examInformation.setSubjectId(examInfo.getInt(examInfo
                .getColumnIndex("ExamSubjectSubjectID")));
            examInformation.setExamFromTime(examInfo.getString(examInfo
                .getColumnIndex("ExamSubjectExamFromTime")));
            examInformation.setExamToTime(examInfo.getString(examInfo
                .getColumnIndex("ExamSubjectExamToTime")));
            examInformation.setSubjectName(examInfo.getString(examInfo
                .getColumnIndex("Subject_Name")));
            examInformation.setExamAttribute(examInfo
                .getString(examInfo
                    .getColumnIndex("Name")));
            examInformation.setExamDate(examDate);
            examInfoArrayList.add(examInformation);
          } while (examInfo.moveToNext());
          wallPost.examInfoArrayList = examInfoArrayList;
        }
        if (examInfo != null) {
          examInfo.close();
        }

        openWallDetails(wallPost, wallPost.CardType);
      }
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  /**
   * Same flow as loadExamInfoCard but using getExamDetail and getExamSubjects, and without the
   * exam attribute column.
   */
  private void loadExamScheduleCard(String serverId) {
    WallPost wallPost;
    String messageType;
    boolean isDeleted = false;
    Cursor examInfo;
    Cursor cursor;
    DefaultContextBase dataHandler = new DefaultContextBase(MainActivity.this);

    cursor = dataHandler.getExamDetail(preferences.getDefaultChildId() + "",
        serverId);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        wallPost = new WallPost();

        messageType = cursor.getString(cursor
            .getColumnIndex("Message_Type"));

        wallPost.ParentMessageID = cursor.getInt(cursor
            .getColumnIndex("ParentMessageID"));
        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("Server_StudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = messageType;
        wallPost.messageCount = cursor.getInt(cursor
            .getColumnIndex("messagecount"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.Message_IsRead = (cursor.getInt(cursor
            .getColumnIndex("Message_IsRead")) > 0);
        wallPost.MessageColor = cursor.getString(cursor
            .getColumnIndex("MessageColor"));
        wallPost.CreateTime = cursor.getString(cursor
            .getColumnIndex("CreateTime"));
        wallPost.Message_Body = cursor.getString(cursor
            .getColumnIndex("Message_Body"));
        wallPost.MessageCreatedOn = cursor.getString(cursor
            .getColumnIndex("MessageCreatedOn"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        wallPost.SchoolName = cursor.getString(cursor
            .getColumnIndex("SchoolName"));
        wallPost.SchoolOldlogo = cursor.getString(cursor
            .getColumnIndex("SchoolOldlogo"));
        wallPost.CardType = cursor.getString(cursor
            .getColumnIndex("CardType"));
        wallPost.isDeletedEvent = cursor.getString(cursor
            .getColumnIndex("isDeletedEvent"));
        wallPost.UpdatedDateTime = cursor
            .getString(cursor
                .getColumnIndex("UpdatedDateTime"));
        wallPost.IsAdmin = (cursor.getInt(cursor
            .getColumnIndex("IsAdmin")) > 0);
        wallPost.SchoolLogo = cursor.getString(cursor
            .getColumnIndex("SchoolLogo"));
        wallPost.E_EmpName = cursor.getString(cursor
            .getColumnIndex("PostedBy"));
        isDeleted = (wallPost.isDeletedEvent.equals("1") && wallPost.IsAdmin);
        examInfo = dataHandler.getExamSubjects(preferences.getDefaultChildId() + "",
            serverId, isDeleted);

        ArrayList<ExamInfo> examInfoArrayList;

        if (examInfo != null && examInfo.moveToFirst()) {
          examInfoArrayList = new ArrayList<ExamInfo>();

          do {
            ExamInfo examInformation = new ExamInfo();

            String checkExamNull, examDate;
            checkExamNull = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss",
                "dd MMM yyyy", examInfo.getString(examInfo
                    .getColumnIndex("ExamSubjectExamDate")));
            examDate = checkExamNull;
            examInformation.setSubjectId(examInfo.getInt(examInfo
                .getColumnIndex("ExamSubjectSubjectID")));
            examInformation.setExamDate(examDate);
            examInformation.setExamFromTime(examInfo.getString(examInfo
                .getColumnIndex("ExamSubjectExamFromTime")));
            examInformation.setExamToTime(examInfo.getString(examInfo
                .getColumnIndex("ExamSubjectExamToTime")));
            examInformation.setSubjectName(examInfo.getString(examInfo
                .getColumnIndex("Subject_Name")));
            examInfoArrayList.add(examInformation);
          } while (examInfo.moveToNext());

          wallPost.examInfoArrayList = examInfoArrayList;
        }
        if (examInfo != null) {
          examInfo.close();
        }

        openWallDetails(wallPost, wallPost.CardType);
      }
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  /**
   * Builds the club card's body from the student's club memberships: active ones are listed after
   * "Club/House Assigned: " (21 characters), inactive ones after "Club/House Deassigned: " (23
   * characters), with "<br/>" between the two lines when both are present.
   */
  private void loadClubCard() {
    DefaultContextBase dataBase = new DefaultContextBase(MainActivity.this);
    Cursor cursor;
    WallPost wallPost;
    String classText;
    //get student club messages
    cursor = dataBase.getClubMessages(preferences
        .getDefaultChildId() + "");

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        wallPost = new WallPost();

        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("ClubStudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = cursor.getString(cursor
            .getColumnIndex("Message_Type"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("PostedBy"));
        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("PostedBy"));
        classText = "Club/House Assigned: ";
        String clubText2 = "Club/House Deassigned: ";

        Cursor cursor2 = dataBase.getClubDetails(preferences
            .getDefaultChildId() + "");

        if (cursor2 != null) {
          if (cursor2.moveToFirst()) {
            do {
              int isActive = cursor2.getInt(cursor2.getColumnIndex("ClubStudentIsActive"));
              String value = cursor2.getString(cursor2.getColumnIndex("ClubName"));
              if (isActive == 0) {
                clubText2 = clubText2 + value + (",");
              } else {
                classText = classText + value + (",");
              }
            } while (cursor2.moveToNext());
            // Each value was followed by a comma, so the last character is cut; a list with no
            // values loses the prefix's trailing space instead, for example "Club/House
            // Deassigned:" at 22 characters.
            clubText2 = clubText2.substring(0, clubText2.length() - 1);
            classText = classText.substring(0, classText.length() - 1);
          }
          cursor2.close();
        }
        wallPost.Message_Body = "";
        // A list is shown only when it is longer than its prefix: one active club "A" gives
        // "Club/House Assigned: A" (22 > 21). Empty lists are 20 or 22 characters after the cut,
        // or 21 and 23 when there were no detail rows, and are left out.
        if (classText.length() > 21) {
          wallPost.Message_Body = wallPost.Message_Body + classText;
        }

        if (clubText2.length() > 23) {
          if (wallPost.Message_Body.length() > 21) {
            wallPost.Message_Body = wallPost.Message_Body + "<br/>";
          }
          wallPost.Message_Body = wallPost.Message_Body + clubText2;
        }

        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  /**
   * Like loadClubCard, but the prefixes are "Group Assigned: " (16 characters) and "Group
   * Deassigned: " (18), and a comma is added after each value whose row is not the last row
   * instead of trimming afterwards.
   */
  private void loadGroupCard() {
    DefaultContextBase dataBase = new DefaultContextBase(MainActivity.this);
    Cursor cursor;
    WallPost wallPost;
    String classText;
    //get student group messages
    cursor = dataBase.getStudentGroupMessages(preferences
        .getDefaultChildId() + "");

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        wallPost = new WallPost();

        wallPost.Server_StudentID = cursor.getInt(cursor
            .getColumnIndex("GroupStudentID"));
        wallPost.Message_Title = cursor.getString(cursor
            .getColumnIndex("Message_Title"));
        wallPost.Message_Type = cursor.getString(cursor
            .getColumnIndex("Message_Type"));
        wallPost.MessageServerID = cursor.getInt(cursor
            .getColumnIndex("MessageServerID"));
        wallPost.CreateDate = cursor.getString(cursor
            .getColumnIndex("CreateDate"));
        wallPost.Message_Category = cursor.getString(cursor
            .getColumnIndex("Message_Category"));
        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("PostedBy"));
        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("PostedBy"));
        classText = "Group Assigned: ";
        String groupText2 = "Group Deassigned: ";


        Cursor cursor2 = dataBase.getStudentGroupDetails(preferences
            .getDefaultChildId() + "");

        if (cursor2 != null) {
          if (cursor2.moveToFirst()) {
            do {
              int isActive = cursor2.getInt(cursor2.getColumnIndex("GroupStudentIsActive"));
              String value = cursor2.getString(cursor2.getColumnIndex("GroupName"));
              if (isActive == 0) {
                groupText2 = groupText2 + value;
                if (!cursor2.isLast()) {
                  groupText2 = groupText2 + ",";
                }
              } else {
                classText = classText + value;
                if (!cursor2.isLast()) {
                  classText = classText + (",");
                }
              }
            } while (cursor2.moveToNext());
          }
          cursor2.close();
        }
        wallPost.Message_Body = "";
        // Shown only when longer than the prefix, so a list with no values (exactly 16 or 18
        // characters) is left out of the body.
        if (classText.length() > 16) {
          wallPost.Message_Body = wallPost.Message_Body + classText;
        }

        if (groupText2.length() > 18) {
          if (wallPost.Message_Body.length() > 16) {
            wallPost.Message_Body = wallPost.Message_Body + "<br/>";
          }
          wallPost.Message_Body = wallPost.Message_Body + groupText2;
        }

        openWallDetails(wallPost, wallPost.CardType);
      }
      cursor.close();
    }
  }

  private void openMessageDetails(String mainServerId, String serverId) {
    String updatedServerIdByUniqueId;
    DefaultContextBase db = new DefaultContextBase(this);

    // A result of "-1" means no mapped id, so the pushed serverID is kept; either way "_Message"
    // is appended, for example "77_Message".
    updatedServerIdByUniqueId = db.getMessageServerId(mainServerId, preferences.getDefaultChildId() + "");
    if (!updatedServerIdByUniqueId.equals("-1")) {
      serverId = updatedServerIdByUniqueId;
    }

    serverId = serverId + "_" + "Message";
    openWallDetailsById(serverId, "Message");
  }

  /**
   * quizId must be numeric because it is parsed to an int; the activity is started with request
   * code 1.
   */
  public void openQuiz(String quizId, String optionType, WallPost wallPost) {
    Intent intent = new Intent(this, QuizActivity.class);
    // QuizActivity reads the id as the int extra "resultId".
    intent.putExtra("resultId", Integer.parseInt(quizId));
    intent.putExtra("WallPost", wallPost);
    intent.putExtra("OptionType", optionType);
    startActivityForResult(intent, 1);
  }

  /**
   * Passes the whole post; openWallDetailsById below passes only a composite id string, and both
   * pass the card type under "CardType".
   */
  private void openWallDetails(WallPost wallPost, String category) {
    Intent wallPostIntent = new Intent(this, WallDetailsActivity.class);
    wallPostIntent.putExtra("WallPost", wallPost);
    wallPostIntent.putExtra("CardType", category);
    startActivity(wallPostIntent);
  }

  private void openWallDetailsById(String serverId, String category) {
    Intent wallPostIntent = new Intent(this, WallDetailsActivity.class);
    wallPostIntent.putExtra("MessageId", serverId);
    wallPostIntent.putExtra("CardType", category);
    startActivity(wallPostIntent);
  }

  private void openMessageCard(String calendarServerId, String studentId) {
    DefaultContextBase db = new DefaultContextBase(MainActivity.this);
    // A null date means no matching holiday, and the tab stays as it was.
    String calendarDate = db.getHolidayFromDate(calendarServerId, studentId);

    if (calendarDate != null) {
      selectTab(2);
      pagerAdapter.searchEvents(calendarDate);
    }
  }

  /**
   * Runs WebUpdateChecker on an executor with the package name. notifyResult(true) shows a dialog
   * from the stored priority when details were already fetched, and otherwise calls
   * fetchVersionInfo, whose reply reaches onResponse.
   */
  private void checkAppVersion() {
    final String packageName = getApplicationContext().getPackageName();
    WebUpdateChecker checker = new WebUpdateChecker(this, new UpdateListener() {
      @Override
      public <T> void notifyResult(T result) {
        boolean updateAvailable = (Boolean) result;
        if (updateAvailable) {
          // Details were already fetched, so the decision comes from the stored priority, using
          // the same rules as onResponse.
          if (preferences.isVersionDetailChecked()) {

            final int High = 1;
            final int Medium = 2;

            int priority = preferences.getUpdatePriority();
            int alertCount;

            // Same thresholds as onResponse: high blocks, medium allows skippable dialogs until
            // the alert count reaches the attempt limit, and anything else is only offered.
            if (priority == High) {
              showBlockedDialog(packageName);
            } else if (priority == Medium) {
              alertCount = preferences.getAlertCount();
              if (alertCount < preferences.getMediumPriorityAttempt()) {
                showUpdateDialog(packageName, priority);
                preferences.setAlertCount(alertCount + 1);
              } else {
                showBlockedDialog(packageName);
              }
            } else {
              showUpdateDialog(packageName, priority);
            }
          } else {
            fetchVersionInfo(packageName);
          }
        } else {
          // No update: the checked flag, alert count and priority are cleared, so a later update
          // starts again with details fetched and a count of 0.
          preferences.setVersionDetailChecked(false);
          preferences.setAlertCount(0);
          preferences.setUpdatePriority(0);
        }
      }

      @Override
      @SafeVarargs
      public final <T> void notifyResults(T... results) {
        // a newly reported version resets the stored version check
        String oldVersion = (String) results[0];
        String savedVersion = preferences.getNewVersion();

        // A null or different saved version is replaced and the checked flag cleared, so the next
        // notifyResult(true) fetches fresh details for that version.
        if (savedVersion == null || !savedVersion.equals(oldVersion)) {
          preferences.setNewVersion(oldVersion);
          preferences.setVersionDetailChecked(false);
        }
      }
    });

    // The package name is the single argument the checker receives.
    AsyncTaskExecutor.executeOnBestExecutor(checker, new String[]{packageName});
  }

  /**
   * The reply arrives in onResponse because this activity is passed as the callback. Any
   * failure while building the request is logged, and no request is sent.
   */
  protected void fetchVersionInfo(String packageName) {
    // Sends the app name, stored data id, integer version and device type "AND" to the
    // GetAppVerionsDetail endpoint as a POST; JSON errors are caught here and printed.
    try {
      JSONObject params = new JSONObject();

      params.put("AppName", getString(R.string.app_request));
      params.put("DatabaseID", preferences.getDataId());
      params.put("IntVersion", getString(R.string.appversion));
      params.put("DeviceType", "AND");

      new JsonHttpClient(getApplicationContext(),
          getString(R.string.web_service_new) + "GetAppVerionsDetail",
          com.android.volley.Request.Method.POST, "GetAppVerionsDetail", params.toString(),
          MainActivity.this);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a non-cancelable dialog offering an update. Medium priority uses its own message; UPDATE
   * opens the store's market details URI only if some activity can handle it, and SKIP closes the
   * dialog.
   */
  private void showUpdateDialog(final String packageName, int priority) {
    String updateMessage;
    AlertDialog.Builder builder;
    final int Medium = 2;

    if (priority == Medium) {
      updateMessage = getString(R.string.new_version_msg_medium_priority);
    } else {
      updateMessage = getString(R.string.new_version_msg);
    }

    builder = new AlertDialog.Builder(MainActivity.this);
    builder.setTitle(R.string.app_name);
    builder.setCancelable(false);
    builder.setMessage(updateMessage);
    builder.setPositiveButton("UPDATE",
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface arg0, int arg1) {
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

              if (intent.resolveActivity(getPackageManager()) != null) {
                MainActivity.this.startActivity(intent);
              }
            } catch (ActivityNotFoundException exception) {
              exception.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });

    builder.setNegativeButton("SKIP",
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int arg1) {
            dialog.dismiss();
          }
        });

    // The dialog is not shown while the activity is finishing, and any exception from show is
    // printed and ignored.
    if (!isFinishing()) {
      try {
        builder.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Adds one to the alert count when the stored priority is medium. Callers then write their
    // earlier reading plus one, so the net change per call is one: stored count 1 becomes 2 here
    // and is set to 1 + 1 = 2 again.
    if (preferences.getUpdatePriority() == Medium) {
      int alertCount = preferences.getAlertCount();
      preferences.setAlertCount(alertCount + 1);
    }
  }

  /**
   * Non-cancelable with only an UPDATE button, so the user cannot dismiss it by skipping. Pressing
   * UPDATE closes it like any AlertDialog button, and onResume shows it again while the stored
   * priority is 1.
   */
  protected void showBlockedDialog(final String packageName) {
    AlertDialog.Builder builder;
    builder = new AlertDialog.Builder(MainActivity.this);
    builder.setTitle(R.string.app_name);
    builder.setCancelable(false);
    builder.setMessage(getString(R.string.new_version_block_msg));
    builder.setPositiveButton("UPDATE",
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface arg0, int arg1) {
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

              if (intent.resolveActivity(getPackageManager()) != null) {
                MainActivity.this.startActivity(intent);
              }
            } catch (ActivityNotFoundException exception) {
              exception.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });

    if (!isFinishing()) {
      try {
        builder.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
