/*
 * Shows one filtered wall of posts for the current child as a list, and routes taps on each card
 * to a detail screen, a gallery screen, a composer, a browser or a like request. loadWall reads
 * the child's menu permissions and starts a background WallPostLoadTask. Its result arrives
 * through updateListener, which refills the shared wallPosts list the adapter displays. A like on
 * a Gallery card goes through openPostIfAllowed and submitGalleryLike. The answer comes back in
 * onSuccess, which relies on selectedPosition, studentName and enrollmentNo having been set before
 * the request was sent. isLoading stops a second like request from starting while one is still
 * outstanding.
 */
package com.valtaren.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myly.kps.R;
import com.valtaren.ComposeMessaActivity;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.MylyApplication;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.ResultCallback;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;
import unnamed.WallPostLoadTask;

/**
 * Fragment for Show Club House Wall.
 */
public class ClubHouseWallFragment extends BaseFragment implements WallPostListener, ResultCallback {

    private RecyclerView recyclerView;
    private WallAdapter wallAdapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<WallPost> wallPosts;
    private AppPreferences sessionManager;
    /**
     * messageId and wallCardType come from the fragment arguments and filter what loadWall
     * fetches. studentName and enrollmentNo are cached by openPostIfAllowed for the request body
     * and for onSuccess.
     */
    private String studentName, enrollmentNo, messageId, wallCardType;
    /**
     * Set when a like request starts and cleared in onSuccess, in onFailure and on every path in
     * openPostIfAllowed that sends no request.
     */
    private boolean isLoading = false;
    private boolean isMenuActive = false;
    /**
     * Derived in loadWall from the menu's active flag. It decides whether Gallery taps open the
     * like/comment screen or the plain wall details.
     */
    private boolean canLike = false;
    /**
     * The list index of the card whose like is in flight; onSuccess updates that entry.
     */
    private int selectedPosition;
    /**
     * Receives the loaded posts. It clears and refills the existing list rather than assigning a
     * new one, so the list instance given to the adapter in onViewCreated remains the one being
     * displayed.
     */
    private final UpdateListener updateListener = new UpdateListener() {
        @Override
        public <T> void notifyResult(T data) {
            if (wallPosts != null) {
                wallPosts.clear();
                wallPosts.addAll((ArrayList<WallPost>) data);
                wallAdapter.notifyDataSetChanged();
            }
        }

        @Override
        @SafeVarargs
        public final <T> void notifyResults(T... data) {
            // no action need here...
        }
    };


    public static ClubHouseWallFragment newInstance(String messageId, String cardType) {
        ClubHouseWallFragment fragment = new ClubHouseWallFragment();
        Bundle args = new Bundle();
        args.putString("MessageId", messageId);
        args.putString("WallPost", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written by newInstance. Creating the fragment without those
        // arguments would make getArguments() return null here.
        messageId = getArguments().getString("MessageId");
        wallCardType = getArguments().getString("WallPost");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_club_house_wall, container, false);
        // dataSource for List Item
        wallPosts = new ArrayList<>();
        sessionManager = AppPreferences.getInstance(activity);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize the recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        wallAdapter = new WallAdapter(activity, wallPosts, this);
        // Setting this to false hides the adapter's footer for this wall.
        wallAdapter.setShowFooter(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wallAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a detail screen refreshes counts and read
        // states.
        loadWall();
        if (wallAdapter != null) {
            wallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            // set the title of action bar
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(wallCardType);
            }
        }
    }


    @Override
    public void refresh() {
        Log.e("onSyncComplete ", "onSyncComplete ");
        loadWall();
        // A refresh reloads the wall and also clears the application's pending-logout flag.
        MylyApplication.setLogoutPending(false);
    }

    @Override
    public <T> void onSuccess(T resultData, String requestId, Bundle data) {
        // Clearing the flag here lets openPostIfAllowed accept the next like.
        isLoading = false;
        showProgress(false);
        if (resultData != null) {
            try {
                JSONObject jsonObject = new JSONObject(resultData.toString());
                int status = jsonObject.getInt("Status");
                if (status == 1) {
                    WallPost wallPost = wallPosts.get(selectedPosition);
                    String result = jsonObject.get("Result").toString();
                    // Brackets are stripped from the Result value, so a single-element array
                    // "[12]" becomes "12" before saveGallery stores it.
                    result = result.replace("[", "");
                    result = result.replace("]", "");

                    String createDate = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                    DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
                    // Message_Type "1" selects the increment path. For example, with messageCount
                    // 4 it stores 5 and sets the type to "0"; a second like on the same card then
                    // decrements back to 4 and sets "1". saveGallery receives the negation of
                    // likeStatus.
                    boolean likeStatus = (wallPost.Message_Type.equals("1"));
                    defaultContextBase.saveGallery(result, wallPost.MessageServerID, sessionManager.getDefaultChildId(),
                            studentName, enrollmentNo, sessionManager.getDataId(), createDate, !(likeStatus));

                    int updatedCount = wallPost.messageCount;
                    if (likeStatus) {
                        updatedCount++;
                    } else {
                        updatedCount--;
                    }
                    wallPost.messageCount = updatedCount;
                    wallPost.Message_Type = (likeStatus) ? "0" : "1";

                    wallPosts.set(selectedPosition, wallPost);
                    defaultContextBase.saveGalleryLikeCount(wallPost.MessageServerID, updatedCount, sessionManager.getDataId());
                    // The adapter refresh is posted to the UI thread, so it runs there whichever
                    // thread delivered this callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wallAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    String errorMsg = jsonObject.getString("Message");
                    AppUtils.showMessageDialog(activity, errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final String errorMessage) {
        isLoading = false;
        showProgress(false);
        AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed)); // device internet problem
    }

    @Override
    public void onWallViewClicked(int position, View view) {
        boolean isReply = false;
        WallPost wallPost = wallPosts.get(position);
        int studentId = wallPost.Server_StudentID;
        int messageId = wallPost.MessageServerID;
        // The card is marked read and the list refreshed before dispatch, so this happens for
        // every card, including Holiday cards that do nothing else.
        wallPost.Message_IsRead = true;
        wallAdapter.notifyDataSetChanged();
        if (wallPost.CardType.equals("Holiday")) {
            //  for holiday card type , not to click any view.
        } else {
            // cases fall through to the next one when the card type does not match
            switch (view.getId()) {
                // Cases fall through in order. A non-Gallery card tapped on any of the first four
                // views ends up in the reply group, where an Advertisement opens its link and any
                // other card sets isReply and breaks to the card-type routing below.
                case R.id.wall_update_textview:
                    if (wallPost.CardType.equals("Gallery")) {
                        if (canLike) {
                            // open the gallery detail activity
                            Intent intentGallery = new Intent(activity, GalleryDetailActivity.class);
                            intentGallery.putExtra("OptionType", "LikeComment");
                            intentGallery.putExtra("galleryID", wallPost.MessageServerID);
                            intentGallery.putExtra("galleryDetailId", 0);
                            // In the three Gallery intents that follow, the update text sets
                            // hasFocus false, the update image sets hasFocus true, and the like
                            // count sets isLike true.
                            intentGallery.putExtra("isLike", false);
                            intentGallery.putExtra("hasFocus", false);
                            activity.startActivity(intentGallery);
                            return;
                        } else {
                            openWallDetails(messageId + "", wallPost.CardType, false, wallPost.MessageColor);
                            return;
                        }
                    }
                case R.id.wall_update_imageview:
                    if (wallPost.CardType.equals("Gallery")) {
                        if (canLike) {
                            // open the gallery detail activity
                            Intent intentGallery = new Intent(activity, GalleryDetailActivity.class);
                            intentGallery.putExtra("OptionType", "LikeComment");
                            intentGallery.putExtra("galleryID", wallPost.MessageServerID);
                            intentGallery.putExtra("galleryDetailId", 0);
                            intentGallery.putExtra("isLike", false);
                            intentGallery.putExtra("hasFocus", true);
                            activity.startActivity(intentGallery);
                            return;
                        } else {
                            openWallDetails(messageId + "", wallPost.CardType, false, wallPost.MessageColor);
                            return;
                        }
                    }
                // The like-count view opens the gallery screen whether or not canLike is set.
                case R.id.wall_attachment_count_textview: // Total Likes
                    if (wallPost.CardType.equals("Gallery")) {
                        // open the gallery detail activity
                        Intent intentGallery = new Intent(activity, GalleryDetailActivity.class);
                        intentGallery.putExtra("OptionType", "LikeComment");
                        intentGallery.putExtra("galleryID", wallPost.MessageServerID);
                        intentGallery.putExtra("galleryDetailId", 0);
                        intentGallery.putExtra("isLike", true);
                        intentGallery.putExtra("hasFocus", false);
                        activity.startActivity(intentGallery);
                        return;
                    }
                case R.id.wall_advt_attachment_imageview:
                case R.id.wall_bottom_icon_container: // like
                    if (wallPost.CardType.equals("Gallery")) {
                        // code for gallery module
                        selectedPosition = position;
                        openPostIfAllowed(wallPost);
                        return;
                    }
                case R.id.wall_bottom_icon_container2:
                case R.id.wall_bottom_icon_container3:
                case R.id.wall_reply_text_view:
                    if (wallPost.CardType.equals("Advertisement")) {
                        // For Offer mark read
                        onWallPostSelected(1, wallPost);
                        String websiteUrl = wallPost.Message_Category;
                        if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) {
                            websiteUrl = "http://" + websiteUrl;
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                    isReply = true;
                    break;
                // These views break with isReply false and go straight to the card-type routing.
                case R.id.wall_cardview:
                case R.id.wall_view_more_textview:
                    break;
                case R.id.wall_gallery_container1:
                case R.id.wall_gallery_container2:
                    openWallDetails(messageId + "", wallPost.CardType, false, wallPost.MessageColor);
                    return;
                default:
                    return;
            }

            // Routing after the switch depends only on card type. Assignment, NewsLetter and
            // Notice are matched ignoring case; the other types must match exactly.
            if (wallPost.CardType.equals("MessageQueue")
                    || wallPost.CardType.equals("Message")
                    || wallPost.CardType.equals("Advertisement")
                    || wallPost.CardType.equals("StudentMigration")
                    || wallPost.CardType.equalsIgnoreCase("Assignment")
                    || wallPost.CardType.equalsIgnoreCase("NewsLetter")
                    || wallPost.CardType.equalsIgnoreCase("Notice")) {
                String moduleId = wallPost.Message_Type;
                // A Leave Application card sends "leave" as its module, so message 42 would open
                // as "42_leave" instead of using its Message_Type.
                if (wallPost.Message_Title.equals("Leave Application")) {
                    moduleId = "leave";
                }
                if (wallPost.CardType.equals("Advertisement")) {
                    // For Offer mark read
                    onWallPostSelected(1, wallPost);
                }
                // An Advertisement card opens details only when messageCount is non-zero; every
                // other listed type always proceeds.
                if (!wallPost.CardType.equals("Advertisement") || (wallPost.messageCount != 0)) {
                    // A "parent message" card opens the composer addressed to the employee found
                    // locally for that message and student. If no employee row is found, nothing
                    // opens.
                    if (wallPost.Message_Type.equals("parent message")) {
                        Cursor cursor = new DefaultContextBase(activity).getEmployeeInfo(wallPost.MessageUniqueId, studentId + "");
                        if (cursor != null && cursor.moveToFirst()) {
                            final String employeeName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                            final String employeeId = cursor.getString(cursor.getColumnIndex("E_EmpID"));
                            cursor.close();
                            Intent intent = new Intent(activity, ComposeMessaActivity.class);
                            intent.putExtra("EmployeeName", employeeName);
                            intent.putExtra("EmployeeId", employeeId);
                            startActivity(intent);
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else {
                        openWallDetails(messageId + "_" + moduleId, wallPost.CardType, isReply, wallPost.MessageColor);
                    }
                }
            } else if (wallPost.CardType.equals("Fee")) {
                openFeeDetails(messageId + "", "Fee");
            } else if (wallPost.CardType.equals("Exam Result")) {
                openExamResult(messageId + "", wallPost, wallPost.CardType);
            } else if (wallPost.CardType.equalsIgnoreCase("Exam")) {
                // no need to do code
                return;
            } else {
                openWallDetails(messageId + "", wallPost.CardType, isReply, wallPost.MessageColor);
            }
        }
    }

    @Override
    public void onWallPostSelected(int type, WallPost wallPost) {
        if (type == 0) { // for reply
            int replyCount = wallPost.ParentMessageID;
            wallPost.ParentMessageID = replyCount + 1;
            new DefaultContextBase(activity).updateAdvtViewCount(wallPost.ParentMessageID + "", wallPost.MessageServerID + "", sessionManager.getDefaultChildId() + "");
        } else { // for read
            int createDate = Integer.parseInt(wallPost.CreateDate);
            createDate = createDate + 1;
            wallPost.CreateDate = String.valueOf(createDate);
            new DefaultContextBase(activity).updateAdvtClickCount(createDate + "", wallPost.MessageServerID + "", sessionManager.getDefaultChildId() + "");
        }
    }

    /**
     * While a like is pending, extra taps are ignored. The student row supplies the name and
     * enrollment number for the request, and an inactive child gets a dialog instead of a request.
     */
    private void openPostIfAllowed(WallPost wallPost) {
        if (!isLoading) {
            isLoading = true;
            DefaultContextBase db = new DefaultContextBase(activity);
            Cursor cursor1 = db.getStudentDetails(sessionManager.getDefaultChildId() + "");
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    studentName = cursor1.getString(cursor1.getColumnIndex("Student_FirstName"));
                    enrollmentNo = cursor1.getString(cursor1.getColumnIndex("StudentUID"));
                    boolean isActive = cursor1.getInt(cursor1.getColumnIndex("isActive")) == 1;
                    if (isActive) {
                        submitGalleryLike(wallPost);
                    } else {
                        isLoading = false;
                        // if the child is deactive then show this message.
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                    }
                } else {
                    isLoading = false;
                }
                cursor1.close();
            } else {
                isLoading = false;
            }
        }
    }

    private void submitGalleryLike(WallPost wallPost) {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", wallPost.MessageUniqueId);
            jsonObject.put("GalleryMasterID", wallPost.MessageServerID); // wall card galleryID <=> gallery master ID
            jsonObject.put("StudentMasterID", sessionManager.getDefaultChildId());
            jsonObject.put("DatabaseID", sessionManager.getDataId());
            jsonObject.put("StudentName", studentName);
            jsonObject.put("EnrollmentNo", enrollmentNo);
            boolean likeStatus = (wallPost.Message_Type.equals("1"));
            // IsSoftDelete is false when Message_Type is "1" and true otherwise, which matches the
            // increment or decrement that onSuccess later applies.
            jsonObject.put("IsSoftDelete", (likeStatus) ? false : true);
            jsonObject.put("AppVersion", getString(R.string.appversion));
            String finalUrl = getString(R.string.web_service_new) + "/PostGalleryMasterLike";
            JsonHttpClient jsonHttpClient = new JsonHttpClient();
            // "PostGalleryMasterLike" is the request id. The reply arrives in onSuccess or
            // onFailure of this fragment.
            jsonHttpClient.postJsonAsync(finalUrl, "PostGalleryMasterLike", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadWall() {
        DefaultContextBase db = new DefaultContextBase(activity);
        // The menu row for the current child supplies MenuIsActive, which enables likes and
        // comments in the adapter. When no row exists, the flags keep their previous values.
        Cursor cursor = db.getMenuById(sessionManager.getDefaultChildId() + "", "50");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isMenuActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1;
                canLike = isMenuActive;
                // When the app_request string matches "YS Group" (ignoring case), likes stay off
                // even when the menu is active.
                if (getString(R.string.app_request).equalsIgnoreCase("YS Group")) {
                    canLike = false;
                }
                wallAdapter.setLikesAndComments(isMenuActive, canLike);
            }
            cursor.close();
        }
        WallPostLoadTask loadTask = new WallPostLoadTask(activity, updateListener);
        // The four parameters are, in order, the child id, the message id, the card type and the
        // data id. updateListener receives the loaded list.
        AsyncTaskExecutor.executeOnBestExecutor(loadTask, new String[]{
                String.valueOf(sessionManager.getDefaultChildId()), messageId, wallCardType, sessionManager.getDataId()});
    }

    // open the wall details activity
    private void openWallDetails(String msgId, String cardType, boolean isReply, String isBlocked) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", msgId);
        intent.putExtra("CardType", cardType);
        intent.putExtra("IsReply", isReply);
        boolean isReplyBlocked = isBlocked.equalsIgnoreCase("1");
        intent.putExtra("IsReplyBlocked", isReplyBlocked);
        startActivity(intent);
    }

    // open the wall details activity for a fee card
    private void openFeeDetails(String messageId, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        activity.startActivity(intent);
    }

    // open the wall details activity for an exam result card
    private void openExamResult(String messageId, WallPost wallPost, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("WallPost", wallPost);
        intent.putExtra("CardType", cardType);
        activity.startActivity(intent);
    }
}
