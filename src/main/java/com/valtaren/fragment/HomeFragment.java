/*
 * Shows the wall of posts for the default child in a swipe-to-refresh list, and turns each tap on
 * a card into the matching screen, a browser view, a file download or a gallery like request. The
 * list is filled by loadMenuState, which runs on resume, on activity result and after refresh. It
 * reads the like and comment menu flags from the local database and starts a WallPostLoader, whose
 * result replaces the contents of wallPosts in dataCallback. Taps arrive in onWallViewClicked with
 * the tapped view's id, and a switch whose cases fall through picks the action by card type. A
 * gallery like runs through checkStudentAndLike, postGalleryLike, then onSuccess or onFailure, and
 * these share isLoading, selectedPosition, studentName and enrollmentNo.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.myly.kps.R;
import com.valtaren.ComposeMessaActivity;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.MainActivity;
import com.valtaren.MylyApplication;
import com.valtaren.QuizActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;
import unnamed.WallPostLoader;
import unnamed.ResultCallback;

public class HomeFragment extends BaseFragment implements WallPostListener, ResultCallback {

    /**
     * Created empty in onViewCreated and handed to the adapter, then cleared and refilled in place
     * by dataCallback, so positions passed to onWallViewClicked index into it.
     */
    private ArrayList<WallPost> wallPosts;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the gallery card whose like request is in flight, set just before
     * checkStudentAndLike and read back in the onSuccess runnable to find the card to update.
     */
    private int selectedPosition;
    private AppPreferences loginSession;
    private WallAdapter wallAdapter;
    /**
     * Filled from the student row in checkStudentAndLike and reused by postGalleryLike for the
     * request body and by onSuccess for the local gallery save.
     */
    private String studentName, enrollmentNo;
    private boolean isLoading = false;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Both flags come from the MenuIsActive column in loadMenuState. likeEnabled is forced off for
     * the "YS Group" app_request string, and when it is off, gallery text and image taps open wall
     * details instead of the like and comment screen.
     */
    private boolean menuActive = false;
    private boolean likeEnabled = false;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads menu flags and the wall list after a launched screen returns, so read state,
        // quiz results and like counts changed there show up.
        loadMenuState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        wallPosts = new ArrayList<>();
        loginSession = AppPreferences.getInstance(activity);
        layoutManager = new LinearLayoutManager(activity);
        wallAdapter = new WallAdapter(activity, wallPosts, this);
        // The adapter starts with an empty list; it gets rows once onResume, which runs after this
        // method, calls loadMenuState.
        wallAdapter.setShowFooter(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.wall_recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.wall_swipeRefreshLayout);
        recyclerView.setHasFixedSize(false);

        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress during the sync is shown through
                // MainActivity instead.
                refreshLayout.setRefreshing(false);
                if (!AppUtils.isNetworkConnected(activity)) {
                    AppUtils.showMessageDialog(activity, "oops no network !!");
                } else {
                    ((MainActivity) activity).setProgressVisible(true);
                    ((MainActivity) activity).setLoading(true);
                    // Set before the sync starts and cleared again in refresh, so it stays true
                    // for as long as the sync is running.
                    MylyApplication.setLogoutPending(true);
                    // The child id is passed as text; the "" concatenation converts the number.
                    startSync(loginSession.getDefaultChildId() + "");
                }

            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wallAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before onViewCreated has built the adapter.
        if (wallAdapter != null) {
            wallAdapter.notifyDataSetChanged();
        }
        loadMenuState();
    }


    @Override
    public void refresh() {
        // Called once a sync ends: it reloads menu state and the list, stops the spinner and
        // clears the logout-pending flag set in onRefresh.
        Log.e("onSyncComplete ", "onSyncComplete ");
        loadMenuState();
        refreshLayout.setRefreshing(false);
        MylyApplication.setLogoutPending(false);
    }

    @Override
    public void onWallViewClicked(int position, View view) {
        // The card is marked read and redrawn before anything else, and this happens for every
        // card type, including Holiday, which is otherwise ignored.
        WallPost post = wallPosts.get(position);
        final int studentId = post.Server_StudentID;
        int messageId = post.MessageServerID;
        boolean wasRead = post.Message_IsRead;
        post.Message_IsRead = true;
        wallAdapter.notifyDataSetChanged();

        if (!post.CardType.equals("Holiday")) {
            boolean isReply = false;
            // The badge drops only on the first open of an unread card; wasRead keeps the value
            // from before the flag was set above.
            if (!wasRead)
                ((MainActivity) activity).decrementUnreadBadge();

            // Cases without a return fall through to the next case. For example, a "Message" card
            // tapped on wall_update_textview matches none of the Gallery, Quiz or Advertisement
            // checks, reaches the reply step with isReply set to true, and then opens its details.
            switch (view.getId()) {
                case R.id.wall_update_textview:
                    if (post.CardType.equals("Gallery")) {
                        // With likes enabled, the text tap opens the like and comment screen
                        // without keyboard focus; the image tap below does the same with hasFocus
                        // set to true.
                        if (likeEnabled) {
                            Intent intent = new Intent(activity, GalleryDetailActivity.class);
                            intent.putExtra("OptionType", "LikeComment");
                            intent.putExtra("galleryID", post.MessageServerID);
                            intent.putExtra("galleryDetailId", 0);
                            intent.putExtra("isLike", false);
                            intent.putExtra("hasFocus", false);
                            startActivity(intent);
                        } else {
                            openWallDetails(messageId + "", post.CardType, false, post.MessageColor);
                        }
                        return;
                    }
                case R.id.wall_update_imageview:
                    if (post.CardType.equals("Gallery")) {
                        if (likeEnabled) {
                            Intent intent = new Intent(activity, GalleryDetailActivity.class);
                            intent.putExtra("OptionType", "LikeComment");
                            intent.putExtra("galleryID", post.MessageServerID);
                            intent.putExtra("galleryDetailId", 0);
                            intent.putExtra("isLike", false);
                            intent.putExtra("hasFocus", true);
                            startActivity(intent);
                        } else {
                            openWallDetails(messageId + "", post.CardType, false, post.MessageColor);
                        }
                        return;
                    } else if (post.CardType.equalsIgnoreCase("Quiz")) {
                        openQuizActivity(messageId + "", post, "QuizResult");
                        return;
                    }
                // The attachment count on a gallery opens the same screen with isLike true, and it
                // ignores likeEnabled.
                case R.id.wall_attachment_count_textview:
                    if (post.CardType.equals("Gallery")) {
                        Intent intent = new Intent(activity, GalleryDetailActivity.class);
                        intent.putExtra("OptionType", "LikeComment");
                        intent.putExtra("galleryID", post.MessageServerID);
                        intent.putExtra("galleryDetailId", 0);
                        intent.putExtra("isLike", true);
                        intent.putExtra("hasFocus", false);
                        startActivity(intent);
                        return;
                    }
                case R.id.wall_bottom_icon_container:
                case R.id.wall_advt_attachment_imageview:
                    // The bottom icon on a gallery toggles the like. The position is stored first
                    // because the server answer is matched back to the card by index.
                    if (post.CardType.equals("Gallery")) {
                        selectedPosition = position;
                        checkStudentAndLike(post);
                        return;
                    } else if (post.CardType.equalsIgnoreCase("Quiz")) {
                        // A quiz marked with isDeletedEvent "1", or any quiz shown to an admin,
                        // opens the stored result instead of starting the quiz.
                        if (post.isDeletedEvent.equals("1") || post.IsAdmin) {
                            openQuizResult(post);
                        } else {
                            openQuizActivity(messageId + "", post, post.CardType);
                        }
                        return;
                    }
                case R.id.wall_bottom_icon_container3:
                    if (post.CardType.equalsIgnoreCase("Quiz")) {
                        openQuizActivity(messageId + "", post, "QuizResult");
                        return;
                    }
                case R.id.wall_bottom_icon_container2:
                case R.id.wall_reply_text_view:
                    if (post.CardType.equals("Advertisement")) {
                        // Option 1 counts a click on the advertisement before the browser is
                        // opened.
                        onWallPostSelected(1, post);
                        String advertisementUrl = post.Message_Category;
                        if (!advertisementUrl.startsWith("http://") && !advertisementUrl.startsWith("https://")) {
                            advertisementUrl = "http://" + advertisementUrl;
                        }
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementUrl));
                            startActivity(browserIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Only taps that fall through from the reply controls reach this line, so
                    // wall_cardview and wall_view_more_textview taps keep isReply false.
                    isReply = true;
                case R.id.wall_view_more_textview:
                case R.id.wall_cardview:
                    if (post.CardType.equals("MessageQueue") || post.CardType.equals("Message")
                            || post.CardType.equals("Advertisement") || post.CardType.equals("StudentMigration") || post.CardType.equalsIgnoreCase("Assignment") || post.CardType.equalsIgnoreCase("NewsLetter") || post.CardType.equalsIgnoreCase("Notice")) {
                        String messageType = post.Message_Type;
                        // A leave application title overrides the message type with "leave", so
                        // its detail id becomes, for example, "42_leave".
                        if (post.Message_Title.equals("Leave Application"))
                            messageType = "leave";

                        if (post.CardType.equals("Advertisement")) {
                            onWallPostSelected(1, post);
                        }

                        // An advertisement with messageCount 0 only gets counted and opens
                        // nothing; every other listed card type always opens.
                        if (!post.CardType.equals("Advertisement") || post.messageCount != 0) {
                            if (messageType.equals("parent message")) {
                                DefaultContextBase db = new DefaultContextBase(activity);
                                // Finds the employee linked to this message and student so the
                                // reply goes straight to a compose screen. With no matching row,
                                // nothing opens.
                                Cursor cursor = db.getEmployeeInfo(post.MessageUniqueId, "" + studentId);
                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        String empName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                                        String empId = cursor.getString(cursor.getColumnIndex("E_EmpID"));
                                        Intent intent2 = new Intent(activity, ComposeMessaActivity.class);
                                        intent2.putExtra("EmployeeName", empName);
                                        intent2.putExtra("EmployeeId", empId);
                                        intent2.putExtra("isReply", isReply);
                                        startActivity(intent2);
                                    }
                                    // Closed whether or not a row was found, because it sits
                                    // outside the moveToFirst check.
                                    cursor.close();
                                }
                            } else
                                openWallDetails(messageId + "_" + messageType, post.CardType, isReply, post.MessageColor);
                        }
                    } else if (post.CardType.equals("Fee")) {
                        openWallDetailsByType(messageId + "", "Fee");
                    } else if (post.CardType.equals("Exam Result") || post.CardType.equals("Student Group") || post.CardType.equals("Club House") || post.CardType.equals("StudentExamResult")) {
                        openWallDetailsWithPost(messageId + "", post, post.CardType);
                    } else if (post.CardType.equalsIgnoreCase("Exam")) {
                        openWallDetailsWithPost(messageId + "", post, post.CardType);
                    } else if (post.CardType.equalsIgnoreCase("Quiz")) {
                        if (post.isDeletedEvent.equals("1") || post.IsAdmin) {
                            openQuizResult(post);
                        } else {
                            openQuizActivity(messageId + "", post, post.CardType);
                        }
                    } else if (post.CardType.equals("Fees Receipt")) {
                        // The file name is the text after the last "/" in SchoolOldlogo; for
                        // example, ".../receipts/r12.pdf" gives "r12.pdf", and the extension below
                        // becomes "pdf".
                        String fileName = post.SchoolOldlogo.substring(post.SchoolOldlogo.lastIndexOf("/") + 1, post.SchoolOldlogo.length());
                        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;
                        File file = new File(filePath);
                        // An already downloaded receipt is opened with the MIME type looked up
                        // from its extension. Otherwise the download service is started with the
                        // file name and the full URL, and the tap opens nothing.
                        if (file.exists()) {
                            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
                                intent.setDataAndType(Uri.fromFile(file), type);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Intent downloadService = new Intent(activity, DownloadIntentService.class);
                            downloadService.putExtra("url", fileName);
                            downloadService.putExtra("download_url", post.SchoolOldlogo);
                            activity.startService(downloadService);
                        }
                    } else {
                        openWallDetails(messageId + "", post.CardType, isReply, post.MessageColor);
                    }
                    break;

                // These cases follow a break, so they are reached only by a direct tap on the
                // gallery containers, never by fall-through.
                case R.id.wall_gallery_container1:
                case R.id.wall_gallery_container2:
                    openWallDetails(messageId + "", post.CardType, false, post.MessageColor);
                    return;

                default:
                    break;
            }
        }
    }

    private void openQuizResult(WallPost post) {
        AppPreferences loginSession = AppPreferences.getInstance(activity);
        DefaultContextBase db = new DefaultContextBase(activity);
        // Looks up this child's stored attempt for the quiz. With no row, nothing opens.
        Cursor cursor = db.getQuizResult("" + post.MessageServerID, "" + loginSession.getDefaultChildId(), loginSession.getDataId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String optionType = post.CardType;
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                int quixResultServerId = cursor.getInt(cursor.getColumnIndex("QuizResultServerId"));
                String quizDateTime = cursor.getString(cursor.getColumnIndex("QuizStartAppDateTime"));
                boolean isCompleted = cursor.getInt(cursor.getColumnIndex("IsQuizCompleted")) == 1;
                // A completed attempt, or a post whose MessageColor is "1", is marked with
                // isDeletedEvent "1" and opened as "QuizQuestion". The app_request check below
                // overrides the option with "QuizResult" regardless.
                if (isCompleted || post.MessageColor.equals("1")) {
                    post.isDeletedEvent = "1";
                    optionType = "QuizQuestion";
                }
                if (getString(R.string.app_request).endsWith("YS Group")) {
                    optionType = "QuizResult";
                }

                Intent intent = new Intent(activity, QuizActivity.class);
                intent.putExtra("OptionType", optionType);
                intent.putExtra("WallPost", post);
                intent.putExtra("resultId", id);
                intent.putExtra("ResultServerId", quixResultServerId);
                intent.putExtra("quizStartAppDateTime", quizDateTime);
                // Started through the host activity with request code 1, the same code
                // openQuizActivity uses.
                activity.startActivityForResult(intent, 1);
            }
            cursor.close();
        }
    }

    @Override
    public void onWallPostSelected(int option, WallPost post) {

        // Option 0 records a view by adding one to ParentMessageID, which holds the view count
        // here; any other option records a click. Both write the new count to the database for
        // this advertisement and child.
        if (option == 0) {
            post.ParentMessageID = post.ParentMessageID + 1;
            new DefaultContextBase(activity).updateAdvtViewCount("" + post.ParentMessageID, "" + post.MessageServerID, "" + loginSession.getDefaultChildId());
        } else {
            // CreateDate holds the click count as text; for example, "7" becomes "8" in memory and
            // is stored as "8". Text that is not an integer makes parseInt throw
            // NumberFormatException.
            int viewCount = Integer.parseInt(post.CreateDate);
            post.CreateDate = (++viewCount) + "";
            new DefaultContextBase(activity).updateAdvtClickCount("" + viewCount, "" + post.MessageServerID, "" + loginSession.getDefaultChildId());
        }
    }

    @Override
    public <T> void onSuccess(T data, String apiName, Bundle bundle) {
        // The flag is cleared on both success and failure so that checkStudentAndLike accepts the
        // next tap. OkHttp answers on its own thread, so the progress dialog changes on the main thread.
        isLoading = false;
        hideProgressOnMainThread();
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                int status = jsonObject.getInt("Status");
                if (status == 1) {
                    // Brackets are stripped so a one-element array such as [17] becomes "17",
                    // which is stored with the gallery and parsed as resultId below.
                    final String result = jsonObject.get("Result").toString().replace("[", "").replace("]", "");
                    // The list is reloaded on the main thread, so the card is read and updated there too.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final WallPost post = wallPosts.get(selectedPosition);
                                String sampleDate = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                                DefaultContextBase db = new DefaultContextBase(activity);
                                // Message_Type "1" means the card is not yet liked, so this
                                // request was a like. For example, messageCount 4 becomes 5 and
                                // Message_Type becomes "0"; an unlike reverses both. The same flag
                                // sets the soft-delete argument of saveGallery.
                                final boolean isLike = post.Message_Type.equals("1");
                                db.saveGallery(result, post.MessageServerID, loginSession.getDefaultChildId(), studentName, enrollmentNo, loginSession.getDataId(), sampleDate, !isLike);
                                int likeCount = post.messageCount;
                                if (isLike) {
                                    likeCount++;
                                } else {
                                    likeCount--;
                                }
                                post.messageCount = likeCount;
                                post.Message_Type = isLike ? "0" : "1";
                                wallPosts.set(selectedPosition, post);
                                // The new count is written to the database as well, so the next
                                // loadMenuState reload shows the same number.
                                db.saveGalleryLikeCount(post.MessageServerID, likeCount, loginSession.getDataId());
                                final int resultId = Integer.parseInt(result);
                                wallAdapter.notifyDataSetChanged();
                                ((MainActivity) activity).updateFragments(post.MessageServerID, resultId, isLike, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A status other than 1 shows the server's Message text, and the card is left
                    // unchanged.
                    String msg = jsonObject.getString("Message");
                    AppUtils.showMessageDialog(activity, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        isLoading = false;
        hideProgressOnMainThread();
        // The shown text is a fixed connection error; errorMessage is not displayed.
        AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
    }

    private void hideProgressOnMainThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
            }
        });
    }

    /**
     * Reads the default child's name, enrollment number and active flag first, because an inactive
     * child may not like posts and gets a message naming the student instead.
     */
    private void checkStudentAndLike(WallPost post) {
        // Taps are ignored while a like request is outstanding. The flag is set only when a
        // request is sent, and cleared in onSuccess and onFailure.
        if (!isLoading) {
            DefaultContextBase db = new DefaultContextBase(activity);
            Cursor cursor = db.getStudentDetails("" + loginSession.getDefaultChildId());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    studentName = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                    enrollmentNo = cursor.getString(cursor.getColumnIndex("StudentUID"));
                    boolean isActive = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;
                    if (isActive) {
                        isLoading = true;
                        postGalleryLike(post);

                    } else {
                        isLoading = false;
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                    }
                }
                // With no student row, neither branch runs, so isLoading stays false and the tap
                // has no effect.
                cursor.close();
            }
        }
    }

    private void postGalleryLike(WallPost post) {
        // The progress dialog is shown here on the calling thread and hidden by
        // hideProgressOnMainThread when either callback arrives.
        showProgress(true);
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("ID", post.MessageUniqueId);
            jsonRequest.put("GalleryMasterID", post.MessageServerID);
            jsonRequest.put("StudentMasterID", loginSession.getDefaultChildId());
            jsonRequest.put("StudentName", studentName);
            jsonRequest.put("DatabaseID", loginSession.getDataId());
            jsonRequest.put("EnrollmentNo", enrollmentNo);
            // IsSoftDelete is true when the card is already liked (Message_Type not "1"), which
            // turns this request into an unlike.
            jsonRequest.put("IsSoftDelete", !post.Message_Type.equals("1"));
            jsonRequest.put("AppVersion", getString(R.string.appversion));
            JsonHttpClient client = new JsonHttpClient();
            // This fragment is passed as the ResultCallback, so the answer arrives in onSuccess or
            // onFailure with the api name "PostGalleryMasterLike".
            client.postJsonAsync(getString(R.string.web_service_new) + "/PostGalleryMasterLike", "PostGalleryMasterLike", jsonRequest.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadMenuState() {
        DefaultContextBase db = new DefaultContextBase(activity);
        // Reads menu row "50" for the default child; without that row, both flags keep their
        // previous values.
        Cursor cursor = db.getMenuById(loginSession.getDefaultChildId() + "", "50");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                menuActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1;
                likeEnabled = menuActive;
                // Matched here without regard to case, while openQuizResult uses a case-sensitive
                // endsWith check on the same string.
                if (getString(R.string.app_request).equalsIgnoreCase("YS Group")) {
                    likeEnabled = false;
                }
                wallAdapter.setLikesAndComments(menuActive, likeEnabled);
            }
            cursor.close();
        }
        // The wall list is reloaded on every call, even when the menu row is missing. The loader
        // receives the child id and the data id, and its result arrives in
        // dataCallback.notifyResult.
        AsyncTaskExecutor.executeOnBestExecutor(new WallPostLoader(activity, dataCallback)
                , new String[]{String.valueOf(loginSession.getDefaultChildId()), loginSession.getDataId()});

    }

    private void openWallDetails(String messageId, String cardType, boolean isReply, String isRepliesBlocked) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        intent.putExtra("IsReply", isReply);
        // isRepliesBlocked receives the card's MessageColor at the call sites; only "1", in any
        // case, turns into true.
        intent.putExtra("IsReplyBlocked", isRepliesBlocked.equalsIgnoreCase("1"));
        startActivity(intent);
    }

    /**
     * Used for Fee cards, which pass neither a reply flag nor a blocked flag.
     */
    private void openWallDetailsByType(String messageId, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        startActivity(intent);
    }

    /**
     * Sends the whole post along, for card types whose detail screen reads it directly.
     */
    private void openWallDetailsWithPost(String messageId, WallPost post, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("WallPost", post);
        intent.putExtra("CardType", cardType);
        startActivity(intent);
    }

    /**
     * cardType becomes the OptionType extra, so callers pass either the card type or "QuizResult".
     */
    private void openQuizActivity(String messageId, WallPost post, String cardType) {
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("WallPost", post);
        intent.putExtra("OptionType", cardType);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Receives the WallPostLoader result started in loadMenuState; only the single-result method
     * does any work.
     */
    private final UpdateListener dataCallback = new UpdateListener() {
        @Override
        @SafeVarargs
        public final <T> void notifyResults(T... data) {

        }

        @Override
        public <T> void notifyResult(T data) {
            // The result is expected to be an ArrayList of WallPost, which is copied into the
            // existing list so the adapter can redraw without a new list object.
            refreshLayout.setRefreshing(false);
            if (wallPosts != null) {
                wallPosts.clear();
                wallPosts.addAll((ArrayList) data);
                wallAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Applies a like or unlike to every Gallery card with this id, counting up on a like and down
     * on an unlike, with the same Message_Type flip as onSuccess. The loop does not stop at the
     * first match, so each duplicate card changes too.
     */
    public void updateGalleryLikeCount(int galleryId, boolean isLike, int resultId) {
        for (WallPost item : wallPosts) {
            if (item.CardType.equalsIgnoreCase("Gallery") && item.MessageServerID == galleryId) {
                int likeCount = item.messageCount;
                if (isLike) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                item.messageCount = likeCount;
                item.Message_Type = isLike ? "0" : "1";
                wallAdapter.notifyDataSetChanged();
            }
        }
    }
}
