/*
 * Shows either the likes or the comments of a gallery album, or of one image in it, read from the
 * local database, and lets the user post a new comment. The arguments set by newInstance pick the
 * mode. isLike chooses likes over comments, and a galleryDetailId above zero targets the image
 * instead of the album. A post runs through fetchStudentThenSend, which checks that the default
 * child is active, then sendComment, which posts JSON asynchronously. onSuccess or onFailure then
 * clears the isSending guard, and a successful post is written to the local database and the list
 * is reloaded from there.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.LikeComment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.ConfirmCallback;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.LikeCommentAdapter;
import unnamed.ResultCallback;

/**
 * The fragment is both the screen and the ResultCallback for its own post requests, so the tag
 * passed as caller is what routes each response in onSuccess.
 */
public class LikeCommentListFragment extends BaseFragment implements ResultCallback {

    /**
     * galleryId keys the album and galleryDetailId keys the image; a detail id of 0, the default
     * when the argument is missing, sends every load and post down the album path.
     */
    private int galleryId, galleryDetailId;

    /**
     * isSending blocks a second send while one is in flight; it is set before the student lookup
     * and cleared on each lookup or validation exit that does not post, and again in onSuccess and
     * onFailure.
     */
    private boolean isLike, hasFocus, isSending = false;
    /**
     * commentCount is the row count from the last comment load; onSuccess saves commentCount + 1,
     * e.g. 4 loaded rows store 5, and the reload that follows resets it from the real rows.
     */
    private int commentCount, studentMasterId;
    /**
     * Each tag is both the last path segment of the post URL and the caller name onSuccess
     * compares against, so renaming one changes the endpoint too.
     */
    private String databaseId, studentFirstName, enrollmentNo, masterCommentTag = "PostGalleryMasterComment",
            detailCommentTag = "PostGalleryDetailComment";
    /**
     * Holds the text as it was posted, so onSuccess stores what was sent even if the edit box
     * changed before the response came back.
     */
    private String sentComment;
    private EditText commentEditText;
    private RecyclerView recyclerView;
    private LikeCommentAdapter adapter;
    private View footerContainer;
    private ArrayList<LikeComment> comments;

    /**
     * The keys written here must match those read in onCreate; a mismatch silently falls back to
     * the defaults there.
     */
    public static LikeCommentListFragment newInstance(int masterId, int detailId, int likeCount,
                                                      int commentCount, boolean isLike,
                                                      boolean hasFocus) {
        LikeCommentListFragment fragment = new LikeCommentListFragment();
        Bundle args = new Bundle();
        args.putInt("galleryID", masterId);
        args.putInt("galleryDetailId", detailId);
        args.putInt("totalLike", likeCount);
        args.putInt("totalComment", commentCount);
        args.putBoolean("isLike", isLike);
        args.putBoolean("hasFocus", hasFocus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as 0, which selects album mode below.
            galleryId = args.getInt("galleryID", 0);
            galleryDetailId = args.getInt("galleryDetailId", 0);

            isLike = args.getBoolean("isLike", false);
            hasFocus = args.getBoolean("hasFocus", false);
        }
        // Enables options-menu callbacks; onOptionsItemSelected treats any item as a request to go
        // back.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        comments = new ArrayList<>();
        // The database id and default child id are the filters for every query in this fragment
        // and are also sent as fields of each post.
        databaseId = AppPreferences.getInstance(activity).getDataId();
        studentMasterId = AppPreferences.getInstance(activity).getDefaultChildId();
        View view = inflater.inflate(R.layout.fragment_like_comment_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        commentEditText = (EditText) view.findViewById(R.id.like_comment_edittext);
        recyclerView = (RecyclerView) view.findViewById(R.id.like_comment_recyclerview);
        footerContainer = view.findViewById(R.id.like_comment_footer_container);

        // The adapter wraps this same comments list, so the load methods clear and refill it in
        // place and then notify; assigning a new list would leave the adapter showing the old one.
        adapter = new LikeCommentAdapter(activity, comments);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.like_comment_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchStudentThenSend();
            }
        });
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // comment_send is the custom IME action of the field, and IME_NULL is what the
                // Enter key produces, so both submit.
                if (actionId == R.id.comment_send || actionId == EditorInfo.IME_NULL) {
                    fetchStudentThenSend();
                    return true;
                }
                return false;
            }
        });
        // Runs only after the adapter and footer are bound, because loading hides the footer and
        // notifies the adapter.
        loadComments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set only when the hosting activity has the detail toolbar.
        if (activity != null && (Toolbar) activity.findViewById(R.id.detail_toolbar) != null) {
            if (isLike) {
                ((AppCompatActivity) activity).getSupportActionBar().setTitle("Likes");
            } else {
                ((AppCompatActivity) activity).getSupportActionBar().setTitle("Comments");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }


    @Override
    public void refresh() {

    }

    @Override
    public <T> void onSuccess(T result, String caller, Bundle extras) {
        // The guard and spinner are reset before parsing, so a malformed response still leaves the
        // form usable.
        isSending = false;
        showProgress(false);
        try {
            if (result != null) {
                if (caller.equals(masterCommentTag)) {

                    // The response is expected to be a JSON object with Status, Result and
                    // Message; Status 1 means the comment was accepted.
                    JSONObject response = new JSONObject(result.toString());
                    int status = response.getInt("Status");
                    if (status == 1) {
                        // Result is turned into a plain id by dropping brackets, e.g. "[123]"
                        // becomes "123", which becomes the id of the new local comment row.
                        String responseGalleryId = response.get("Result").toString().replace("[", "").replace("]", "");
                        // The stored text is the comment that was posted.
                        String comment = sentComment;
                        // The created date is the device's current time in ISO-like form, not a
                        // value from the server.
                        String createdDate = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                        DefaultContextBase db = new DefaultContextBase(activity);
                        db.insertGalleryComment(responseGalleryId, galleryId, studentMasterId,
                                studentFirstName, enrollmentNo, databaseId, comment, createdDate);
                        db.saveGalleryCommentCount(galleryId, commentCount + 1, databaseId);
                        // Clearing the field and reloading touch views, so they are posted to the
                        // UI thread whatever thread delivered the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentEditText.setText("");
                                loadComments();
                            }
                        });
                    } else {
                        // A non-1 status shows the server's own Message text to the user.
                        String message = response.getString("Message");
                        AppUtils.showMessageDialog(activity, message);
                    }
                } else if (caller.equals(detailCommentTag)) {

                    JSONObject response = new JSONObject(result.toString());
                    int status = response.getInt("Status");
                    if (status == 1) {

                        // The same bracket stripping as in the album branch yields the new comment
                        // id, here written to the image comment table.
                        String responseCommentId = response.get("Result").toString().replace("[", "").replace("]", "");
                        String comment = sentComment;
                        String createdDate = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                        DefaultContextBase db = new DefaultContextBase(activity);
                        db.insertGalleryDetailComment(responseCommentId, galleryDetailId, studentMasterId,
                                studentFirstName, enrollmentNo, databaseId, comment, createdDate);
                        db.saveGalleryDetailCommentCount(galleryDetailId, commentCount + 1, databaseId);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentEditText.setText("");
                                loadComments();
                            }
                        });
                    } else {
                        String message = response.getString("Message");
                        AppUtils.showMessageDialog(activity, message);
                    }
                }
            }
        } catch (Exception ex) {
            // JSON or database failures are only printed; the guard was already cleared at the
            // top.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(final String e) {
        isSending = false;
        showProgress(false);
        // Any transport failure gets one generic connection error, whichever tag it was for.
        AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
    }

    /**
     * Picks one of four loaders from isLike and whether an image id is set; each clears the list,
     * refills it and notifies the adapter.
     */
    private void loadComments() {
        if (isLike) {
            // Likes are read-only here, so the comment input footer is hidden.
            footerContainer.setVisibility(View.GONE);
            if (galleryDetailId > 0) {
                loadDetailLikes();
            } else {
                loadMasterLikes();
            }
        } else {
            if (galleryDetailId > 0) {
                loadDetailComments();
            } else {
                loadMasterComments();
            }
            if (hasFocus) {
            }
        }
    }

    private void loadMasterLikes() {
        comments.clear();
        DefaultContextBase dbContext = new DefaultContextBase(activity);
        // If the cursor is null the list just stays empty and no dialog appears.
        Cursor cursor = dbContext.getGalleryLikes(galleryId, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LikeComment newLileObj = new LikeComment();
                    newLileObj.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    newLileObj.setStudentName(cursor.getString(cursor.getColumnIndex("StudentName")));
                    // Likes take their date from UpdatedDate, while comments use CreatedDate.
                    newLileObj.setCreateDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                    comments.add(newLileObj);
                } while (cursor.moveToNext());
            } else {
                // With no likes to show, confirming the dialog leaves the screen.
                AppUtils.showCallbackDialog(activity, "No likes found on this album", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        activity.onBackPressed();
                    }
                });
            }
            // The cursor is closed on both the filled and empty paths.
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void loadMasterComments() {
        comments.clear();

        Cursor cursor = new DefaultContextBase(activity).getGalleryComments(galleryId, databaseId);
        if (cursor != null) {
            // Counted before iterating so commentCount matches the rows shown; with a null cursor
            // it keeps its previous value.
            commentCount = cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    LikeComment newLileObj = new LikeComment();
                    newLileObj.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    newLileObj.setStudentName(cursor.getString(cursor.getColumnIndex("StudentName")));
                    newLileObj.setCreateDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    newLileObj.setComment(cursor.getString(cursor.getColumnIndex("Comment")));
                    comments.add(newLileObj);
                } while (cursor.moveToNext());
            } else {
                // An empty comment list only shows a message and stays open, so the first comment
                // can still be posted.
                AppUtils.showMessageDialog(activity, "No comment found on this album");
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void loadDetailLikes() {
        comments.clear();
        DefaultContextBase dbContext = new DefaultContextBase(activity);
        Cursor cursor = dbContext.getGalleryDetailLikes(galleryDetailId, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LikeComment newLileObj = new LikeComment();
                    newLileObj.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    newLileObj.setStudentName(cursor.getString(cursor.getColumnIndex("StudentName")));
                    newLileObj.setCreateDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                    comments.add(newLileObj);
                } while (cursor.moveToNext());
            } else {
                // Same leave-on-confirm behaviour as album likes, worded for a single image.
                AppUtils.showCallbackDialog(activity, "No likes found on this image", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        activity.onBackPressed();
                    }
                });
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors loadMasterComments but reads by image id from the image comment table.
     */
    private void loadDetailComments() {
        comments.clear();
        DefaultContextBase dbContext = new DefaultContextBase(activity);
        Cursor cursor = dbContext.getGalleryDetailComments(galleryDetailId, databaseId);
        if (cursor != null) {
            commentCount = cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    LikeComment newLileObj = new LikeComment();
                    newLileObj.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    newLileObj.setStudentName(cursor.getString(cursor.getColumnIndex("StudentName")));
                    newLileObj.setCreateDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    newLileObj.setComment(cursor.getString(cursor.getColumnIndex("Comment")));
                    comments.add(newLileObj);
                } while (cursor.moveToNext());
            } else {
                AppUtils.showMessageDialog(activity, "No comment found on this image");
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the default child's name and enrollment number, which sendComment puts into the post
     * and onSuccess stores locally, so it must run before sendComment.
     */
    private void fetchStudentThenSend() {
        if (!isSending) {
            isSending = true;
            // The student lookup takes the id as a string.
            Cursor cursorStudent = new DefaultContextBase(activity).getStudentDetails("" + studentMasterId);
            if (cursorStudent != null) {
                if (cursorStudent.moveToFirst()) {
                    studentFirstName = cursorStudent.getString(cursorStudent.getColumnIndex("Student_FirstName"));
                    enrollmentNo = cursorStudent.getString(cursorStudent.getColumnIndex("StudentUID"));
                    // Only an isActive value of 1 counts as active; an inactive child gets a
                    // message naming them and nothing is sent.
                    boolean status = cursorStudent.getInt(cursorStudent
                            .getColumnIndex("isActive")) == 1;
                    if (status) {
                        sendComment();
                    } else {
                        isSending = false;
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentFirstName));
                    }
                } else {
                    // With no student row the send is dropped without a message, but the guard is
                    // released so the user can try again.
                    isSending = false;
                }
                cursorStudent.close();
            } else {
                isSending = false;
            }
        }
    }

    private void sendComment() {
        // Validates and posts the typed text; the request tag decides which table onSuccess writes
        // to.
        String comment = commentEditText.getText().toString();

        // Blank or whitespace-only text is rejected with a field error, and the guard is reset.
        if (comment != null && comment.trim().length() >= 1) {
            showProgress(true);
            String tag;
            JSONObject jsonObject = new JSONObject();
            try {
                // ID 0 marks a new comment.
                jsonObject.put("ID", 0);
                jsonObject.put("StudentMasterID", studentMasterId);
                jsonObject.put("StudentName", studentFirstName);
                jsonObject.put("EnrollmentNo", enrollmentNo);
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("Comment", comment);
                sentComment = comment;
                // Exactly one of GalleryDetailID or GalleryMasterID is sent, and the tag is chosen
                // the same way, so the server endpoint and the local table in onSuccess always
                // agree.
                if (galleryDetailId > 0) {
                    tag = detailCommentTag;
                    jsonObject.put("GalleryDetailID", galleryDetailId);
                } else {
                    tag = masterCommentTag;
                    jsonObject.put("GalleryMasterID", galleryId);
                }
                jsonObject.put("AppVersion", getString(R.string.appversion));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The URL is the service base plus "/" plus the tag, and the tag is also passed as the
            // caller name for onSuccess.
            new JsonHttpClient().postJsonAsync(getString(R.string.web_service_new) +
                    "/" + tag, tag, jsonObject.toString(), this);
        } else {
            isSending = false;
            commentEditText.setError(getString(R.string.error_invalid_comment));
        }
    }
}
