/*
 * Shows gallery entries for the default child in a single-column list and handles liking them and
 * opening their details. Each resume calls refresh, which reads two menu rows from the local
 * database: one decides whether galleries load at all, the other whether likes and comments are
 * shown. Loading runs in a background task that hands results back through notifyResult into the
 * list the adapter shares. A like tap goes through toggleLike and postLike to the web service, and
 * onSuccess updates the local database, the cached count and the other fragments through the host
 * activity.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.MainActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.sync.Gallery;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.GalleryAdapter;
import unnamed.GalleryLoadTask;
import unnamed.JsonHttpClient;
import unnamed.ResultCallback;
import unnamed.UpdateListener;
import unnamed.WallPostListener;

/**
 * Acts as the adapter's click listener, the load task's result receiver and the HTTP client's
 * callback, so all three report back into the same fields.
 */
public class GalleryFragment extends BaseFragment implements WallPostListener, UpdateListener, ResultCallback {

    // Attributes
    private ArrayList<Gallery> galleries;

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private TextView emptyView;
    private View inactiveMsgContainer;

    private AppPreferences session;
    private String studentFirstName, enrollmentNo;
    /**
     * Index of the gallery whose like request is in flight; set just before toggleLike and read
     * back in onSuccess to find the entry to update.
     */
    private int pendingPosition;
    /**
     * likeInProgress blocks a second like request until onSuccess or onFailure clears it;
     * menuActive and commentEnabled come from menu 50 in refresh.
     */
    private boolean likeInProgress = false, menuActive = false, commentEnabled = false;

    /**
     * Arguments are an empty bundle, so the fragment takes no parameters.
     */
    public static GalleryFragment newInstance() {
        final GalleryFragment fragment = new GalleryFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The list and preferences are built here, before onViewCreated creates the adapter that
        // needs them.
        galleries = new ArrayList<>();
        session = AppPreferences.getInstance(activity);
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        // Setup views
        recyclerView = (RecyclerView) rootView.findViewById(R.id.gallery_recyclerview);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        inactiveMsgContainer = rootView.findViewById(R.id.gallery_inactive_msg_container);

        // Setup adapter.
        adapter = new GalleryAdapter(activity, galleries, this);

        // Setup layout manager.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the menu flags on every resume lets a change to them show without recreating
        // the fragment, at the cost of reloading the galleries each time.
        refresh();
    }

    @Override
    public void refresh() {
        // Show galleries only if the gallery menu is active.
        final DefaultContextBase db = new DefaultContextBase(activity);
        // Menu id 2 gates the gallery list; if the cursor is null or has no row, neither view's
        // visibility is changed and nothing loads.
        Cursor cursor = db.getMenuById(session.getDefaultChildId() +"", "2");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final boolean menuIsActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive"))
                        == 1;
                if (menuIsActive) {
                    loadGalleries();
                    inactiveMsgContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    inactiveMsgContainer.setVisibility(View.VISIBLE);
                }
            }
            cursor.close();
        }

        // Check for comment and like
        cursor = db.getMenuById(session.getDefaultChildId() +"", "50");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final boolean menuIsActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive"))
                        == 1;
                menuActive = menuIsActive;
                commentEnabled = menuIsActive;
                // For one particular app_request string the comment option is turned off even when
                // the menu is active, while likes still follow the menu.
                if(getString(R.string.app_request).equalsIgnoreCase("YS Group"))
                  commentEnabled = false;

                // Only reached when menu 50 has a row; otherwise the adapter keeps its previous
                // display options.
                adapter.setDisplayOptions(menuActive, commentEnabled);
            }
            cursor.close();
        }
    }

    @Override
    public void onWallPostSelected(final int position, final WallPost wallPost) {
        // Do nothing.
    }

    @Override
    public void onWallViewClicked(final int position, final View view) {
        try
        {
            // Fetched before the view check; an out-of-range position throws and is caught below,
            // so the tap is ignored.
            Gallery gallery = galleries.get(position);

            // Tapping the like count opens the detail screen on the like list without keyboard
            // focus.
            if (view.getId() == R.id.gallery_like_count_textview) {
                Intent galleryIntent = new Intent(activity, GalleryDetailActivity.class);
                galleryIntent.putExtra("OptionType", "LikeComment");
                galleryIntent.putExtra("galleryID", gallery.getGallaryID());
                galleryIntent.putExtra("galleryDetailId", 0);
                galleryIntent.putExtra("isLike", true);
                galleryIntent.putExtra("hasFocus", false);
                startActivity(galleryIntent);

                return;
            }
            else if (view.getId() == R.id.gallery_like_imageview) {
                // Stored so onSuccess can find this entry after the asynchronous request returns.
                pendingPosition = position;
                toggleLike(gallery);

                return;
            }
            else if (view.getId() == R.id.gallery_comment_imageview) {
                // With comments disabled, this branch does not return and the tap falls through to
                // opening the wall detail instead.
                if(commentEnabled) {
                    Intent galleryIntent = new Intent(activity, GalleryDetailActivity.class);
                    galleryIntent.putExtra("OptionType", "LikeComment");
                    galleryIntent.putExtra("galleryID", gallery.getGallaryID());
                    galleryIntent.putExtra("galleryDetailId", 0);
                    galleryIntent.putExtra("isLike", false);
                    // hasFocus true here asks the detail screen to focus comment entry; the
                    // comment count below opens it without focus.
                    galleryIntent.putExtra("hasFocus", true);
                    startActivity(galleryIntent);

                    return;
                }
            }

            else if (view.getId() == R.id.gallery_comment_count_textview) {
                if(commentEnabled) {
                    Intent galleryIntent = new Intent(activity, GalleryDetailActivity.class);
                    galleryIntent.putExtra("OptionType", "LikeComment");
                    galleryIntent.putExtra("galleryID", gallery.getGallaryID());
                    galleryIntent.putExtra("galleryDetailId", 0);
                    galleryIntent.putExtra("isLike", false);
                    galleryIntent.putExtra("hasFocus", false);
                    startActivity(galleryIntent);

                    return;
                }
            }

            // Reached for any other view, and for the comment views when comments are off.
            openWallDetail(session.getDefaultChildId(), gallery.getGallaryID() +"");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public <T> void notifyResult(final T value) {
        // Results are appended, so loadGalleries must clear the list first to avoid duplicates;
        // the cast is unchecked and assumes the load task delivers an ArrayList of Gallery.
        galleries.addAll((ArrayList<Gallery>) value);
        adapter.notifyDataSetChanged();
        // Check if empty. If so update UI.
        if (galleries.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final <T> void notifyResults(final T... values) {
        // No multiple results.
    }

    @Override
    public <T> void onSuccess(final T response, final String url, final Bundle params) {
        // The flag and progress are cleared before parsing, so a malformed response still lets the
        // user retry.
        likeInProgress = false;
        showProgress(false);
        if (response != null) {
            try {
                final JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("Status");

                if (status == 1) {
                    // Update like count.
                    final Gallery gallery = galleries.get(pendingPosition);
                    String result = jsonObject.get("Result").toString();
                    // The result may arrive as a one-element JSON array; stripping the brackets
                    // leaves the bare like id for parsing below.
                    result = result.replace("[", "").replace("]", "");
                    final String time = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                    final DefaultContextBase db = new DefaultContextBase(activity);
                    db.saveGallery(result, gallery.getGallaryID(), session.getDefaultChildId(),
                            studentFirstName, enrollmentNo, session.getDataId(), time,
                            !gallery.isGalleryLikeIsSoftDelete());
                    int likeCount = gallery.getTotalLikes();
                    // Soft-delete false means the gallery was liked, so this request was an
                    // unlike. Example: 5 likes, flag false, gives 4 and the flag flips to true.
                    if (!gallery.isGalleryLikeIsSoftDelete()) {
                        likeCount -= 1;
                    } else {
                        likeCount += 1;
                    }
                    gallery.setTotalLikes(likeCount);
                    gallery.setGalleryLikeID(Integer.parseInt(result));
                    gallery.setGalleryLikeIsSoftDelete(!gallery.isGalleryLikeIsSoftDelete());
                    // Writes the same object back, which it already is; the count is then saved
                    // separately to the database.
                    galleries.set(pendingPosition, gallery);
                    db.saveGalleryLikeCount(gallery.getGallaryID(), likeCount, session.getDataId());

                    final int likeID = Integer.parseInt(result);
                    // Adapter and activity updates are posted to the UI thread in case the
                    // callback arrives on another thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            ((MainActivity) activity).updateFragments(gallery.getGallaryID(), likeID,
                                    !gallery.isGalleryLikeIsSoftDelete(), true);
                        }
                    });
                } else {
                    // Any status other than 1 shows the server's Message text.
                    final String message = jsonObject.getString("Message");
                    AppUtils.showMessageDialog(activity, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final String response) {
        likeInProgress = false;
        showProgress(false);
        AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
    }

    private void loadGalleries() {
        // Clear previous data
        emptyView.setVisibility(View.GONE);
        // Clearing and notifying before the task starts keeps the adapter from showing old rows
        // while new ones load.
        galleries.clear();
        adapter.notifyDataSetChanged();

        // Load galleries for the default child.
        final GalleryLoadTask task = new GalleryLoadTask(activity, GalleryFragment.this);
        // The task receives the child id and data id as strings, in that order.
        AsyncTaskExecutor.executeOnBestExecutor(task, new String[]{session.getDefaultChildId()+"",
                session.getDataId()});
    }

    private void openWallDetail(final int studentId, final String id) {
        final Intent detailIntent = new Intent(activity, WallDetailsActivity.class);
        // Only the gallery id and card type are passed; the studentId argument is not added to the
        // intent.
        detailIntent.putExtra("MessageId", id);
        detailIntent.putExtra("CardType", "Gallery");
        startActivity(detailIntent);
    }

    private void toggleLike(final Gallery gallery) {
        // A tap while a request is pending is dropped silently.
        if (!likeInProgress) {
            likeInProgress = true;
            final DefaultContextBase db = new DefaultContextBase(activity);
            final Cursor cursor = db.getStudentDetails(session.getDefaultChildId() +"");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Name and enrollment number are kept in fields because onSuccess passes them
                    // to saveGallery as well.
                    studentFirstName = cursor.getString(
                            cursor.getColumnIndex("Student_FirstName")
                    );
                    enrollmentNo =
                            cursor.getString(cursor.getColumnIndex("StudentUID"));
                    final boolean isActive = cursor.getInt(
                            cursor.getColumnIndex("isActive")) == 1;
                    // Only an active child may like; for an inactive one a message names the child
                    // and the guard is released.
                    if (isActive) {
                        postLike(gallery);

                    } else {
                        likeInProgress = false;
                        AppUtils.showMessageDialog(activity,
                                getString(R.string.child_deactive_msg, studentFirstName));
                    }
                } else {
                    // No student row or no cursor releases the guard so later taps still work.
                    likeInProgress = false;
                }
                cursor.close();
            } else {
                likeInProgress = false;
            }
        }
    }

    private void postLike(final Gallery gallery) {
        showProgress(true);
        final JSONObject jsonObject = new JSONObject();
        try {
            // Sends the current like id and the opposite of the current soft-delete flag, so the
            // server is asked to toggle the like.
            jsonObject.put("ID",
                    gallery.getGalleryLikeID());
            jsonObject.put("GalleryMasterID",
                    gallery.getGallaryID());
            jsonObject.put("StudentMasterID",
                    session.getDefaultChildId());
            jsonObject.put("StudentName", studentFirstName);
            jsonObject.put("DatabaseID",
                    session.getDataId());
            jsonObject.put("EnrollmentNo", enrollmentNo);
            jsonObject.put("IsSoftDelete", !gallery.isGalleryLikeIsSoftDelete());
            jsonObject.put("AppVersion", getString(R.string.appversion));
            final JsonHttpClient client = new JsonHttpClient();
            // The response comes back to onSuccess or onFailure of this fragment.
            client.postJsonAsync(
                    getString(R.string.web_service_new) + "/PostGalleryMasterLike",
                    "PostGalleryMasterLike", jsonObject.toString(),
                    GalleryFragment.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to update like state and count.
     *
     * @param galleryId galleryMasterId.
     * @param isLike    like state.
     * @param likeID    like id.
     */
    public void updateLikeState(int galleryId, boolean isLike , int likeID) {
        // Used by the host activity to mirror a like made elsewhere; every entry with a matching
        // id is adjusted, each notifying the adapter.
        for (Gallery gallery : galleries) {
            if (gallery.getGallaryID() == galleryId) {
                int likeCount = gallery.getTotalLikes();
                // isLike true adds one and clears soft delete; false subtracts one and sets it,
                // the same rule onSuccess applies.
                if (!isLike) {
                    likeCount -= 1;
                } else {
                    likeCount += 1;
                }
                gallery.setTotalLikes(likeCount);
                gallery.setGalleryLikeID(likeID);
                gallery.setGalleryLikeIsSoftDelete(!isLike);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
