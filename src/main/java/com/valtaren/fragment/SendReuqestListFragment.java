/*
 * Shows the request messages for the default child as a list of wall posts and opens the details
 * screen for a tapped one. The child id is captured in onCreateView, and onViewCreated binds the
 * adapter to the posts list and starts a background load task. The task reports back through
 * loadCallback, which replaces the list contents and hides the progress indicator. A tap marks the
 * post read in memory, redraws the list and starts the details activity.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.myly.kps.R;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.UniqueMessageLoadTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

public class SendReuqestListFragment extends BaseFragment implements WallPostListener {

    /**
     * Default child id as text, captured once in onCreateView and passed as the load task's only
     * parameter.
     */
    private String userId;
    private WallAdapter requestAdapter;
    private ArrayList<WallPost> posts;

    public static SendReuqestListFragment newInstance() {
        SendReuqestListFragment fragment = new SendReuqestListFragment();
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
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.request);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = "" + AppPreferences.getInstance(activity).getDefaultChildId();
        posts = new ArrayList<>();
        // Reuses the fee list layout; its recycler view id is the one looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_fee_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);
        requestAdapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(requestAdapter);

        loadRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void refresh() {

    }

    /**
     * The read flag is set only on the in-memory post, so the adapter can show it as read without
     * waiting for a reload.
     */
    @Override
    public void onWallViewClicked(int Position, View v) {
        WallPost wallPost = posts.get(Position);
        int studentId = wallPost.Server_StudentID;
        int messageId = wallPost.MessageServerID;
        wallPost.Message_IsRead = true;
        requestAdapter.notifyDataSetChanged();
        openDetails(messageId + "_" + wallPost.Message_Type, wallPost.CardType);
    }

    @Override
    public void onWallPostSelected(int Position, WallPost v) {

    }

    /**
     * The message id passed in has the form id_type; e.g. message 42 of type 3 gives "42_3".
     */
    private void openDetails(String MessageId, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", MessageId);
        intent.putExtra("CardType", cardType);
        startActivity(intent);
    }

    /**
     * Progress is shown before the task starts and hidden only in loadCallback, so it stays
     * visible until the task reports back.
     */
    private void loadRequests() {
        showProgress(true);
        AsyncTaskExecutor.executeOnBestExecutor(new UniqueMessageLoadTask(activity, loadCallback), new String[]{userId});
    }

    /**
     * Kept as a field so the task gets a listener tied to this fragment's posts list and adapter.
     */
    private final UpdateListener loadCallback = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            // If posts has not been created, the list update is skipped but the progress indicator
            // is still hidden.
            if (posts != null) {
                posts.clear();
                posts.addAll((ArrayList<WallPost>) result);
                requestAdapter.notifyDataSetChanged();
            }
            showProgress(false);
        }

        @Override
        public <T> void notifyResults(T[] result) {

        }
    };

}
