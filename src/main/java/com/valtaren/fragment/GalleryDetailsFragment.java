/*
 * Shows one gallery album, chosen by a message id argument, as a three-column thumbnail grid under
 * a header with title, poster, date and description. The fragment itself is the UpdateListener of
 * GalleryLoadTask2: notifyResult receives the image list, and notifyResults receives the header
 * fields by position. onStart builds the list, adapter and grid manager, and onResume attaches
 * them and loads. Once the list arrives, a GalleryImageDownloadTask fetches images and redraws the
 * grid whenever it reports through notifyResults. Each delivery marks the album, or its details,
 * as read in DefaultContextBase.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.model.wall.GalleryInfo;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.GalleryImageDownloadTask;
import unnamed.GalleryLoadTask2;
import unnamed.GalleryThumbAdapter;
import unnamed.UpdateListener;
import unnamed.WallPostListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GalleryDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GalleryDetailsFragment extends BaseFragment implements WallPostListener, UpdateListener {
    /**
     * Backing list shared by GalleryThumbAdapter and the download task; it is cleared and refilled
     * in place.
     */
    private ArrayList<GalleryInfo> galleryInfos;
    private GridLayoutManager layoutManager;
    private String messageId;
    private RecyclerView recyclerView;
    private GalleryThumbAdapter galleryAdapter;
    private int userId;
    private String databaseId;
    /**
     * The current image download. It is cancelled before a new one starts and when the fragment is
     * destroyed.
     */
    private GalleryImageDownloadTask loadTask;
    private View rootView;

    /**
     * The message id goes into the arguments and is read back in onCreateView.
     */
    public static GalleryDetailsFragment newInstance(String messageId) {
        Bundle args = new Bundle();
        args.putString("MessageId", messageId);
        GalleryDetailsFragment fragment = new GalleryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                toolbar.setTitle("Album");
            }
        }
        // These are rebuilt on every onStart, so each start brings a new empty list and adapter,
        // which onResume then attaches and fills.
        galleryInfos = new ArrayList<>();
        AppPreferences session = AppPreferences.getInstance(activity);
        userId = session.getDefaultChildId();
        databaseId = session.getDataId();
        // Three columns; the row count computed in notifyResult assumes this same number.
        layoutManager = new GridLayoutManager(activity, 3);
        galleryAdapter = new GalleryThumbAdapter(activity, galleryInfos, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must have been set through newInstance, otherwise getArguments() is null
        // here.
        messageId = getArguments().getString("MessageId");
        return inflater.inflate(R.layout.fragment_gallery_details, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.galley_detail_recyclerview);
        View cardView = rootView.findViewById(R.id.gallery_detail_container);
        recyclerView.setHasFixedSize(true);
        // The card background must be a GradientDrawable for the 1 dp stroke. Any failure,
        // including a failed cast, is caught, and only the stroke is skipped.
        try {
            int strokeColor = getResources().getColor(R.color.card_bg_gallery);
            GradientDrawable card_background = (GradientDrawable) cardView.getBackground();
            card_background.setStroke((int) AppUtils.dpToPixels(1, activity.getResources()), strokeColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached here rather than in onViewCreated because onStart, which creates them, runs
        // after onViewCreated.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(galleryAdapter);
        loadGallery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a download still running when the fragment goes away.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void refresh() {
        loadGallery();
    }

    @Override
    public <T> void notifyResult(T result) {
        // Results that arrive while the activity is finishing or after the fragment is detached
        // are dropped.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            // Stops any earlier image download before its list is replaced.
            if (loadTask != null && !loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            galleryInfos.clear();
            galleryInfos.addAll((ArrayList) result);
            galleryAdapter.notifyDataSetChanged();

            // size the grid so that every row of three thumbnails fits
            if (galleryInfos != null && galleryInfos.size() > 3) {
                // Rows are the image count divided by three, rounded up. Example: 7 images give 2
                // + 1 = 3 rows and a height of three gallery_grid_item_height values, while 6
                // images give 2 rows. With 3 or fewer images the layout's own height is kept.
                int row = galleryInfos.size() / 3 + (galleryInfos.size() % 3 == 0 ? 0 : 1);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                int gridItemHeight = (int) getResources().getDimension(R.dimen.gallery_grid_item_height);
                int recyclerViewHeight = row * gridItemHeight;

                layoutParams.height = recyclerViewHeight;
            }
            DefaultContextBase contextBase = new DefaultContextBase(activity);
            // Marks the album read for this child as soon as its image list has been shown.
            contextBase.markGalleryRead("" + messageId, "" + userId);
            // The task receives the same list instance that the adapter shows, and each report
            // through its notifyResults redraws the grid.
            loadTask = new GalleryImageDownloadTask(galleryInfos, activity, "" + userId,
                    new UpdateListener() {
                        @Override
                        public <T> void notifyResult(T result) {

                        }

                        @Override
                        public <T> void notifyResults(T... result) {
                            galleryAdapter.notifyDataSetChanged();
                        }
                    });
            // Started through AsyncTaskExecutor.execute with no extra arguments, unlike the loads
            // that pass ids.
            AsyncTaskExecutor.execute(loadTask);
        }

    }

    @Override
    @SafeVarargs
    public final <T> void notifyResults(T... result) {
        // Header fields arrive by position: 0 title, 1 poster, 4 date, 5 time, 6 description, and
        // 8 shown in brackets after the title. Other positions are not read.
        if (rootView != null && isAdded()) {
            TextView titleView = (TextView) rootView.findViewById(R.id.gallery_title_textview);
            TextView postedByView = (TextView) rootView.findViewById(R.id.gallery_posted_by_textView);
            TextView descriptionTextview = (TextView) rootView.findViewById(R.id.gallery_description_textview);
            TextView dateView = (TextView) rootView.findViewById(R.id.gallery_update_date_textView);
            descriptionTextview.setTextIsSelectable(true);
            String date = String.valueOf(result[4]);
            String time = String.valueOf(result[5]);
            String display = date + " " + time;
            // The date and time parts are joined with a single space and passed together to
            // DateUtils.formatTimeOrDate.
            String formatted = DateUtils.formatTimeOrDate("ddMMyyyy h:mm a", display);
            // Both a Java null and the literal text "null" give an empty poster.
            String postedBy = result[1] != null && !result[1].toString().equalsIgnoreCase("null") ? result[1].toString() : "";
            // A null in slot 0 or 8 is printed as the text null by string concatenation.
            titleView.setText(result[0] + "(" + result[8] + ")");
            postedByView.setText(postedBy);
            dateView.setText(formatted);
            if (result[6] != null && !result[6].toString().equalsIgnoreCase("null")) {
                String description = "" + result[6];
                // Turns four spellings of the br tag into newlines; any other markup stays as
                // plain text.
                descriptionTextview.setText(description.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n"));
            } else {
                descriptionTextview.setText("");
            }

            DefaultContextBase contextBase = new DefaultContextBase(activity);
            // Marks the album details read once the header has been filled.
            contextBase.markGalleryDetailRead("" + messageId, "" + userId);

        }
    }


    @Override
    public void onWallViewClicked(int index, View view) {

        // Passes the album's message id under the key galleryInfos, with the tapped thumbnail
        // index as position.
        Intent detailIntent = new Intent(activity, GalleryDetailActivity.class);
        detailIntent.putExtra("OptionType", "GalleryImages");
        detailIntent.putExtra("galleryInfos", messageId);
        detailIntent.putExtra("position", index);
        activity.startActivity(detailIntent);
    }

    @Override
    public void onWallPostSelected(int index, WallPost wallPost) {

    }

    /**
     * Loads with the child id, message id and data id; the list comes back to notifyResult and the
     * header to notifyResults of this fragment.
     */
    private void loadGallery() {
        AsyncTaskExecutor.executeOnBestExecutor(new GalleryLoadTask2(activity, this),
                String.valueOf(userId), String.valueOf(messageId), databaseId);
    }

}
