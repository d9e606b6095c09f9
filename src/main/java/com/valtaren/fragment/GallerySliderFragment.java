/*
 * Shows a swipeable full-screen pager of gallery images with a one-based position counter, like
 * and comment counts, and like, comment and share actions. The gallery JSON and start index arrive
 * as fragment arguments. On every resume a background load task turns them into GalleryInfo items
 * and hands them back through notifyResult, which refills the list the pager adapter was built
 * with. A like tap first checks the student row in the local database, then posts to the web
 * service, and onSuccess updates the item, the stored rows and counts, then reloads. Sharing
 * downloads the compressed image once into a folder under Downloads on a background thread, then
 * opens a share chooser.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.model.wall.GalleryInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.GalleryLoadTask2;
import unnamed.GallerySliderAdapter;
import unnamed.JsonHttpClient;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.UpdateListener;

/**
 * The fragment passes itself to the load task and to the HTTP client, so the loaded list arrives
 * in notifyResult and the like reply arrives in onSuccess or onFailure.
 */
public class GallerySliderFragment extends BaseFragment implements UpdateListener, ResultCallback {

    private GallerySliderAdapter pagerAdapter;
    /**
     * Filled only by notifyResult and empty until the first load returns, which is why most click
     * handlers compare the pager index with its size before reading an item.
     */
    private ArrayList<GalleryInfo> galleryInfos;

    /**
     * Allows only one like post at a time. It is set in toggleLike and cleared in onSuccess, in
     * onFailure, and when the student is inactive or not found.
     */
    private boolean requestInProgress = false;

    private ViewPager viewPager;
    private View buttonContainer, bottomContainer;
    private ImageView likeImageView, commentImageView;
    private Button doneButton;
    private TextView imageCountView, likeCountView, commentCountView;
    /**
     * studentName and enrollmentNo stay null until toggleLike reads the student row;
     * postGalleryLike sends them and onSuccess stores them with the like.
     */
    private int studentMasterId;
    private String studentName, enrollmentNo, databaseId;
    /**
     * Passed unchanged to every run of the load task, so each reload starts from the same input.
     */
    private String galleryInfosJson;
    /**
     * Index of the shown item: taken from the arguments, kept in step by the page listener and
     * arrow handlers, and reapplied after each reload.
     */
    private int currentPosition = 0;
    private boolean controlsHidden = false;
    LoadingDialog downloadProgressDialog;
    /**
     * Both come from one menu permission row in onViewCreated, and commentEnabled may then be
     * forced off. When comments are off, the comment icon and count stand in as a share button.
     */
    boolean likeEnabled = false, commentEnabled = false;

    /**
     * Values go into arguments rather than fields because Android restores a fragment's arguments
     * when it recreates the fragment.
     */
    public static GallerySliderFragment newInstance(String galleryInfosJson, int position) {
        GallerySliderFragment galleryDetailSlideFragment = new GallerySliderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("galleryInfos", galleryInfosJson);
        bundle.putInt("position", position);
        galleryDetailSlideFragment.setArguments(bundle);
        return galleryDetailSlideFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts empty; the adapter receives this list object and notifyResult later clears and
        // refills it.
        galleryInfos = new ArrayList<>();

        // The child id and database id read here are sent with every load, like post and local
        // save.
        AppPreferences appPrefs = AppPreferences.getInstance(activity);
        studentMasterId = appPrefs.getDefaultChildId();
        databaseId = appPrefs.getDataId();
        galleryInfosJson = getArguments().getString("galleryInfos");
        currentPosition = getArguments().getInt("position");

        return inflater.inflate(R.layout.fragment_image_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        buttonContainer = view.findViewById(R.id.slider_button_container);
        bottomContainer = view.findViewById(R.id.slider_bottom_container);
        doneButton = (Button) view.findViewById(R.id.slider_done_button);
        viewPager = (ViewPager) view.findViewById(R.id.dialog_view_pager);
        ImageView nextImageView = (ImageView) view.findViewById(R.id.slider_next_imageview);
        ImageView prevImageView = (ImageView) view.findViewById(R.id.slider_prev_imageview);
        imageCountView = (TextView) view.findViewById(R.id.slider_image_count_textview);
        likeCountView = (TextView) view.findViewById(R.id.slider_like_count_textview);
        commentCountView = (TextView) view.findViewById(R.id.slider_comment_count_textview);
        TextView shareTextView = (TextView) view.findViewById(R.id.slider_share_textview);
        ImageView shareImageView = (ImageView) view.findViewById(R.id.slider_share_imageview);
        likeImageView = (ImageView) view.findViewById(R.id.slider_like_imageview);
        commentImageView = (ImageView) view.findViewById(R.id.slider_comment_imageview);

        // The adapter is built before any data exists, so the pager shows nothing until the first
        // notifyResult.
        pagerAdapter = new GallerySliderAdapter(getContext(), galleryInfos, this);
        viewPager.setAdapter(pagerAdapter);

        commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With comments on, this opens the comment screen with input focused (hasFocus
                // true). With comments off, this slot is labelled Share, so the tap downloads the
                // current image and shares it.
                if (commentEnabled) {
                    int position = viewPager.getCurrentItem();
                    GalleryInfo galleryInfo;
                    if (position < galleryInfos.size()) {
                        galleryInfo = galleryInfos.get(position);
                        Intent intent = new Intent(activity, GalleryDetailActivity.class);
                        intent.putExtra("OptionType", "LikeComment");
                        intent.putExtra("galleryID", galleryInfo.galleryId);
                        intent.putExtra("galleryDetailId", galleryInfo.gallaryDetailID);
                        intent.putExtra("isLike", false);
                        intent.putExtra("hasFocus", true);
                        activity.startActivity(intent);
                    }
                } else {
                    downloadImage(galleryInfos.get(viewPager.getCurrentItem()));
                }
            }
        });

        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                GalleryInfo galleryInfo;
                if (position < galleryInfos.size()) {
                    galleryInfo = galleryInfos.get(position);
                    toggleLike(galleryInfo);
                }
            }
        });

        // Same routing as the comment icon, except that hasFocus is false, so the comment screen
        // opens without focusing input.
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentEnabled) {
                    int position = viewPager.getCurrentItem();
                    GalleryInfo galleryInfo;
                    if (position < galleryInfos.size()) {
                        galleryInfo = galleryInfos.get(position);
                        Intent intent = new Intent(activity, GalleryDetailActivity.class);
                        intent.putExtra("OptionType", "LikeComment");
                        intent.putExtra("galleryID", galleryInfo.galleryId);
                        intent.putExtra("galleryDetailId", galleryInfo.gallaryDetailID);
                        intent.putExtra("isLike", false);
                        intent.putExtra("hasFocus", false);
                        activity.startActivity(intent);
                    }
                } else {
                    downloadImage(galleryInfos.get(viewPager.getCurrentItem()));
                }
            }
        });

        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen in likes mode (isLike true) for the item currently
                // shown.
                int position = viewPager.getCurrentItem();
                GalleryInfo galleryInfo;
                if (position < galleryInfos.size()) {
                    galleryInfo = galleryInfos.get(position);
                    Intent intent = new Intent(activity, GalleryDetailActivity.class);
                    intent.putExtra("OptionType", "LikeComment");
                    intent.putExtra("galleryID", galleryInfo.galleryId);
                    intent.putExtra("galleryDetailId", galleryInfo.gallaryDetailID);
                    intent.putExtra("isLike", true);
                    intent.putExtra("hasFocus", false);
                    activity.startActivity(intent);
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done leaves through the activity's normal back handling.
                activity.onBackPressed();
            }
        });

        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem below also fires onPageSelected, which rewrites the counter and
                // icons for the new page.
                currentPosition = viewPager.getCurrentItem();
                // Stops at the last item: with 5 items and index 4, 4 + 1 is not below 5, so
                // nothing moves.
                if (currentPosition + 1 < galleryInfos.size()) {
                    viewPager.setCurrentItem(currentPosition + 1);
                    imageCountView.setText((currentPosition + 1) + "/" + galleryInfos.size());
                    GalleryInfo galleryInfo = galleryInfos.get(currentPosition);
                    likeCountView.setText(galleryInfo.totalLike + " Likes");
                    int likeImage = R.drawable.ic_like_gray;
                    int commentImage = R.drawable.ic_comment_gray;
                    if (galleryInfo.commentGalleryDetailId > 0) {
                        commentImage = R.drawable.ic_comment_blue;
                    }
                    if (galleryInfo.likeGalleryDetailId > 0 && !galleryInfo.isSoftDeleted) {
                        likeImage = R.drawable.ic_like_blue;
                    }
                    likeImageView.setImageResource(likeImage);
                    if (commentEnabled) {
                        commentCountView.setText(galleryInfo.totalComment + " Comments");
                        commentImageView.setImageResource(commentImage);
                    }
                }
            }
        });


        prevImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = viewPager.getCurrentItem();
                // Stops at index 0, so the first image has no previous page.
                if (currentPosition > 0) {
                    viewPager.setCurrentItem(currentPosition - 1);
                    imageCountView.setText((currentPosition + 1) + "/" + galleryInfos.size());
                }
            }
        });

        // Share always goes through downloadImage, which reuses an existing download or fetches
        // one first.
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() < galleryInfos.size()) {
                    downloadImage(galleryInfos.get(viewPager.getCurrentItem()));
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This is where the header follows swipes and arrow moves. The counter is one-based,
            // so index 0 of 4 items shows 1/4.
            @Override
            public void onPageSelected(int position) {
                currentPosition = viewPager.getCurrentItem();
                imageCountView.setText((currentPosition + 1) + "/" + galleryInfos.size());
                GalleryInfo galleryInfo = galleryInfos.get(currentPosition);
                likeCountView.setText(galleryInfo.totalLike + " Likes");
                int likeImage = R.drawable.ic_like_gray;
                int commentImage = R.drawable.ic_comment_gray;
                // The comment icon turns blue when the item has a comment id above zero. The like
                // icon turns blue only when it has a like id above zero and that like is not
                // soft-deleted.
                if (galleryInfo.commentGalleryDetailId > 0) {
                    commentImage = R.drawable.ic_comment_blue;
                }
                if (galleryInfo.likeGalleryDetailId > 0 && !galleryInfo.isSoftDeleted) {
                    likeImage = R.drawable.ic_like_blue;
                }
                likeImageView.setImageResource(likeImage);
                // Comment count and icon are left alone when comments are off, because that slot
                // then shows Share.
                if (commentEnabled) {
                    commentCountView.setText(galleryInfo.totalComment + " Comments");
                    commentImageView.setImageResource(commentImage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleControls flips every time it is called, so each call swaps the controls
                // between shown and hidden.
                toggleControls();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Toggling only on ACTION_DOWN gives one toggle per tap. Returning true consumes
                // every touch that reaches the root view.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    toggleControls();
                return true;
            }
        });

        try {
            // Gives the share button a 1 dp border in the card colour; at a density of 2.0 that is
            // 2 px. A background that is not a GradientDrawable throws here and is only logged.
            GradientDrawable drawable = (GradientDrawable) shareImageView.getBackground();
            drawable.setStroke((int) AppUtils.dpToPixels(1, getContext().getResources()), getContext().getResources().getColor(R.color.card_bg_gallery));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DefaultContextBase dbContext = new DefaultContextBase(activity);
        // Looks up the menu row "50" for this child. Its MenuIsActive column decides both likes
        // and comments.
        Cursor menuPermissionCursor = dbContext.getMenuById(studentMasterId + "", "50");
        if (menuPermissionCursor != null) {
            if (menuPermissionCursor.moveToFirst()) {
                // MenuIsActive equal to 1 turns on likes and comments together. With a null cursor
                // or no row, both stay false.
                likeEnabled = commentEnabled = menuPermissionCursor.getInt(menuPermissionCursor.getColumnIndex("MenuIsActive")) == 1;
            }
            menuPermissionCursor.close();
        }

        // One specific app_request string turns comments off whatever the permission row says.
        if (getString(R.string.app_request).equalsIgnoreCase("YS Group")) {
            commentEnabled = false;
        }
        if (!likeEnabled) {
            likeCountView.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
        }

        if (!commentEnabled) {
            commentCountView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
        }

        // Only the case with likes on and comments off changes the layout: the separate share
        // controls are hidden and the comment slot is relabelled Share, which its click handlers
        // send to downloadImage.
        if (likeEnabled && commentEnabled) {

        } else if (!likeEnabled && !commentEnabled) {

        } else if (likeEnabled && !commentEnabled) {
            shareImageView.setVisibility(View.GONE);
            shareTextView.setVisibility(View.GONE);
            commentCountView.setText("Share");
            commentImageView.setImageResource(R.drawable.ic_share);

            commentCountView.setVisibility(View.VISIBLE);
            commentImageView.setVisibility(View.VISIBLE);
        } else if (!likeEnabled && commentEnabled) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up likes and comments changed while
        // GalleryDetailActivity was open.
        loadGalleryDetails();
    }

    @Override
    public void refresh() {

    }

    @Override
    public <T> void notifyResult(T result) {
        // Clears and refills the same list object the adapter was given, then notifies the adapter
        // so the pager redraws.
        galleryInfos.clear();
        galleryInfos.addAll((ArrayList<GalleryInfo>) result);
        pagerAdapter.notifyDataSetChanged();
        imageCountView.setText((currentPosition + 1) + "/" + galleryInfos.size());
        // Reads the item at currentPosition, so the loaded list must hold at least currentPosition
        // + 1 items.
        GalleryInfo galleryInfo = galleryInfos.get(currentPosition);
        likeCountView.setText(galleryInfo.totalLike + " Likes");
        int likeImage = R.drawable.ic_like_gray;
        int commentImage = R.drawable.ic_comment_gray;
        if (galleryInfo.commentGalleryDetailId > 0) {
            commentImage = R.drawable.ic_comment_blue;
        }
        if (galleryInfo.likeGalleryDetailId > 0 && !galleryInfo.isSoftDeleted) {
            likeImage = R.drawable.ic_like_blue;
        }
        likeImageView.setImageResource(likeImage);
        // Returns the pager to the remembered index after the dataset change.
        viewPager.setCurrentItem(currentPosition);

        if (commentEnabled) {
            commentCountView.setText(galleryInfo.totalComment + " Comments");
            commentImageView.setImageResource(commentImage);
        }
    }

    @Override
    public final <T> void notifyResults(T... result) {

    }

    @Override
    public <T> void onSuccess(T result, String methodName, Bundle extras) {
        // Cleared before parsing, so another like can be sent even when the reply cannot be read.
        requestInProgress = false;
        showProgress(false);
        if (result != null) {
            try {
                JSONObject resultObject = new JSONObject(result.toString());
                int status = resultObject.getInt("Status");

                // Status 1 means the server stored the like or unlike; any other status shows the
                // server's Message.
                if (status == 1) {
                    GalleryInfo galleryInfo = galleryInfos.get(viewPager.getCurrentItem());
                    // Result is a JSON array, so stripping the brackets turns a reply such as [42]
                    // into the id text 42.
                    String id = resultObject.get("Result").toString().replace("[", "").replace("]", "");
                    String date = DateUtils.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                    DefaultContextBase dbContext = new DefaultContextBase(activity);
                    // The flag saved here is the state just sent (the inverse of isSoftDeleted),
                    // written before the item is flipped below.
                    dbContext.saveGalleryDetail(id, galleryInfo.gallaryDetailID, studentMasterId, studentName, enrollmentNo, databaseId, date, !galleryInfo.isSoftDeleted);
                    // A liked item (isSoftDeleted false) was just unliked, so 5 likes become 4; an
                    // unliked one was just liked, so 5 becomes 6.
                    int likeCount = galleryInfo.totalLike;
                    if (!galleryInfo.isSoftDeleted) {
                        likeCount -= 1;
                    } else {
                        likeCount += 1;
                    }
                    galleryInfo.totalLike = likeCount;
                    galleryInfo.isSoftDeleted = !galleryInfo.isSoftDeleted;
                    galleryInfos.set(currentPosition, galleryInfo);
                    dbContext.saveGalleryDetailLikeCount(galleryInfo.gallaryDetailID, likeCount, databaseId);
                    // The adapter notification runs on the UI thread, and the reload sends fresh
                    // data through notifyResult, which redraws the header.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter.notifyDataSetChanged();
                            loadGalleryDetails();
                        }
                    });
                } else {
                    String message = resultObject.getString("Message");
                    AppUtils.showMessageDialog(activity, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        requestInProgress = false;
        showProgress(false);
        AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
    }

    private void loadGalleryDetails() {
        // The task receives the child id as text, the raw gallery JSON and the database id, and
        // returns its list through notifyResult.
        AsyncTaskExecutor.executeOnBestExecutor(new GalleryLoadTask2(activity, this),
                String.valueOf(studentMasterId),
                galleryInfosJson,
                databaseId);
    }

    private void toggleLike(GalleryInfo galleryInfo) {
        // A tap while a post is pending is ignored.
        if (!requestInProgress) {
            requestInProgress = true;

            // Reads the student row on each tap, both to fill the name and enrollment number for
            // the post and to check isActive.
            Cursor cursor = new DefaultContextBase(activity).getStudentDetails(studentMasterId + "");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    studentName = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                    enrollmentNo = cursor.getString(cursor.getColumnIndex("StudentUID"));
                    boolean isActive = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;
                    // Only an active student can post; an inactive one gets a message naming the
                    // child.
                    if (isActive) {
                        postGalleryLike(galleryInfo);
                    } else {
                        requestInProgress = false;
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                    }
                } else {
                    // Every path that does not reach postGalleryLike clears the flag, so later
                    // taps still work.
                    requestInProgress = false;
                }
                cursor.close();
            } else {
                requestInProgress = false;
            }
        }
    }

    private void shareImage(GalleryInfo galleryInfo) {
        // Prefers the downloaded local path. It falls back to the remote field only when the local
        // path is null or blank after trimming.
        String imagePath = galleryInfo.gallaryImageCompressLocal;
        if (imagePath == null || imagePath.trim().length() < 1) {
            imagePath = galleryInfo.gallaryImageCompress;
        }
        if (imagePath != null) {
            Uri imageUri = Uri.fromFile(new File(imagePath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the chosen app read the stream URI it is handed.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            getContext().startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    private void postGalleryLike(GalleryInfo galleryInfo) {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", galleryInfo.likeGalleryDetailId);
            jsonObject.put("GalleryDetailID", galleryInfo.gallaryDetailID);
            jsonObject.put("StudentMasterID", studentMasterId);
            jsonObject.put("StudentName", studentName);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("EnrollmentNo", enrollmentNo);
            // IsSoftDelete is the inverse of the current state, so a liked item is sent as a soft
            // delete and an unliked one as a like. ID carries the item's existing like id.
            jsonObject.put("IsSoftDelete", !galleryInfo.isSoftDeleted);
            jsonObject.put("AppVersion", getString(R.string.appversion));

            JsonHttpClient jsonHttpClient = new JsonHttpClient();
            // The reply comes back to this fragment's onSuccess or onFailure, tagged with the
            // method name PostGalleryDetailLike.
            jsonHttpClient.postJsonAsync(getString(R.string.web_service_new) + "/PostGalleryDetailLike", "PostGalleryDetailLike", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void toggleControls() {
        // INVISIBLE keeps the controls' layout space, so hiding them does not resize or shift the
        // pager.
        if (!controlsHidden) {
            controlsHidden = true;
            buttonContainer.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
            doneButton.setVisibility(View.INVISIBLE);
        } else {
            controlsHidden = false;
            buttonContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    //Downloads the image into the app's folder under Downloads and shares it,
//or shares the already downloaded copy
    public void downloadImage(GalleryInfo galleryInfo) {
        Log.e("downloadImage ", "" + galleryInfo.gallaryImageCompress);
        // Target folder named after the app under the public Downloads directory, ending in a
        // slash so the file name can be appended directly.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getContext().getString(R.string.app_name) + "/";
        String downloadUrl = galleryInfo.gallaryImageCompress;
        // The name is "ORG_" plus the text after the last slash, so a URL path ending in pic1.jpg
        // is saved as ORG_pic1.jpg.
        String fileName = "ORG_" + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());

        File file = new File(dir + fileName);
        // An existing file is reused without downloading again; its path is stored on the item so
        // shareImage picks it first.
        if (!file.exists()) {
            // The dialog opened here is updated and dismissed by the download thread.
            downloadProgressDialog = LoadingDialog.show(activity);
            downloadFile(dir, downloadUrl, fileName, galleryInfo);
        } else {
            galleryInfo.gallaryImageCompressLocal = file.getAbsolutePath();
            shareImage(galleryInfo);
        }
    }

    //Downloads the file on a background thread with progress, then shares it
    private void downloadFile(String dir, String downloadUrl, String fileName, GalleryInfo galleryInfo) {
        // mkdirs on the nested folder also creates its parent, the app folder under Downloads,
        // which is where the file is written.
        createDownloadDirectory();
        Thread th = new Thread() {
            @Override
            public void run() {
                final File file = new File(dir + fileName);
                Uri uri = Uri.fromFile(file);
                // Starts true when the file already exists, so a file that appeared meanwhile is
                // shared without another download.
                boolean downloaded = file.exists();
                if (!file.exists()) {
                    InputStream input = null;
                    OutputStream output = null;
                    try {
                        URL url = new URL(downloadUrl);
                        // The multi-argument URI constructor quotes characters that are illegal in
                        // a URL, such as a space in the path, which becomes %20.
                        URI uri2 = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                        url = uri2.toURL();

                        URLConnection connection = url.openConnection();
                        connection.connect();
                        // this will be useful so that you can show a typical 0-100% progress bar
                        int fileLength = connection.getContentLength();

                        // download the file
                        input = new BufferedInputStream(url.openStream());
                        output = new FileOutputStream(dir + fileName);

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        // Reads in 1024-byte chunks until read returns -1 at end of stream.
                        while ((count = input.read(data)) != -1) {
                            total += count;

                            output.write(data, 0, count);
                            // The percentage comes from bytes so far over the full length: 512 of
                            // 2048 bytes gives 25.
                            updateProgress((int) (total * 100 / fileLength));
                        }

                        output.flush();
                        output.close();
                        input.close();
                        // Set only after the whole stream has been written and both streams
                        // closed.
                        downloaded = true;
                        // Saves the local path in the database so later loads can carry it on the
                        // item.
                        new DefaultContextBase(activity).updateGalleryImageCompressLocal(dir + fileName, galleryInfo.galleryId + "", galleryInfo.gallaryDetailID + "", studentMasterId + "");

                        // The media scan broadcast makes the new file visible to gallery apps.
                        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        mediaScanIntent.setData(uri);
                        getContext().sendBroadcast(mediaScanIntent);
                    } catch (MalformedURLException | URISyntaxException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes any stream still open when an exception skipped the normal close;
                        // a second close after success does nothing more.
                        try {
                            if (output != null) output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (input != null) input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A failed or partial download is removed, so the exists check in
                    // downloadImage never picks up an incomplete file.
                    if (!downloaded) {
                        file.delete();
                    }
                }
                // The final copy is needed because the Runnable below can only read final locals.
                final boolean shareable = downloaded;
                if (shareable) {
                    galleryInfo.gallaryImageCompressLocal = file.getAbsolutePath();
                }

                // Runs after the download attempt ends, whether or not it succeeded. Dismissing
                // the dialog must happen on the UI thread, and sharing follows only a complete file.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgressDialog.dismiss();
                        if (shareable) {
                            shareImage(galleryInfo);
                        }
                    }
                });
            }

            // Each chunk posts one progress update to the UI thread, since the dialog cannot be
            // touched from this worker thread.
            public void updateProgress(final int progress) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        downloadProgressDialog.updateProgress(progress);
                    }
                });
            }
        };
        // A daemon thread does not keep the process alive by itself.
        th.setDaemon(true);
        th.start();
    }

    private void createDownloadDirectory() {
        // Creates the nested Advertisement folder and, through mkdirs, every missing parent
        // folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getContext().getString(R.string.app_name) + "/Advertisement/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
