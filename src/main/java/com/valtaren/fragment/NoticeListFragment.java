/*
 * Shows notice wall posts in a RecyclerView list, using one posts list that the adapter and the
 * load listener both point at. When the view is created it builds a WallAdapter over that list and
 * starts a NoticeWallLoadTask for the default child id from AppPreferences. The task reports back
 * through the UpdateListener field, which swaps the list contents in place and tells the adapter
 * to redraw. Tapping a card marks it read in memory and opens WallDetailsActivity for that post.
 * Any options item acts as the back button.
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
import unnamed.NoticeWallLoadTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

public class NoticeListFragment extends BaseFragment implements WallPostListener {

    private AppPreferences session;
    /**
     * Created in onCreateView, handed to the adapter in onViewCreated and refilled by the
     * listener. It is never reassigned after that, so the adapter sees each refill.
     */
    private ArrayList<WallPost> posts;
    private WallAdapter adapter;

    private final UpdateListener listener = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            // A null list means onCreateView has not run yet, so a result arriving then is
            // dropped. The unchecked cast expects the task to deliver an ArrayList of WallPost;
            // any other type throws ClassCastException here.
            if(posts != null) {
                posts.clear();
                posts.addAll((ArrayList<WallPost>) result);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        @SafeVarargs
        public final <T> void notifyResults(T... values) {

        }
    };

    public static NoticeListFragment newInstance() {
        NoticeListFragment fragment = new NoticeListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle(getString(R.string.notice));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled by setHasOptionsMenu, is treated as back
        // navigation.
        activity.onBackPressed();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        posts = new ArrayList<>();
        session = AppPreferences.getInstance(activity);
        View view = inflater.inflate(R.layout.fragment_fee_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the result has a list and an
        // adapter to update.
        loadNotices();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onWallPostSelected(int index, WallPost post) {

    }

    @Override
    public void onWallViewClicked(int index, View view) {
        WallPost post = posts.get(index);
        int messageId = post.MessageServerID;
        // Only the in-memory flag is set, and the adapter redraw shows the read state at once. For
        // example, a post with MessageServerID 42 opens details with MessageId "42_Notice".
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        openDetails(messageId + "_Notice", "Notice");
    }

    private void loadNotices() {
        NoticeWallLoadTask loadTask = new NoticeWallLoadTask(activity, listener);
        // The child id is passed as the single String parameter the task receives.
        AsyncTaskExecutor.executeOnBestExecutor(loadTask, new String[]{String.valueOf(session.getDefaultChildId())});
    }

    private void openDetails(String messageId, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        activity.startActivity(intent);
    }
}
