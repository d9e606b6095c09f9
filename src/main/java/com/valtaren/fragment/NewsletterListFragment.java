/*
 * Shows the default child's newsletter posts in a RecyclerView. onViewCreated binds a WallAdapter
 * to the posts list and starts NewsletterPostsTask; loadCallback then swaps in the results and
 * refreshes the adapter. Tapping a post marks it read locally and opens WallDetailsActivity for
 * it. Any options menu item navigates back.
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
import unnamed.NewsletterPostsTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

public class NewsletterListFragment extends BaseFragment implements WallPostListener {

    /**
     * Shared by reference with newsletterAdapter, so results must replace its contents rather than
     * the list itself.
     */
    private ArrayList<WallPost> posts;

    private WallAdapter newsletterAdapter;

    private AppPreferences studentSession;

    public static NewsletterListFragment newInstance(){
        return new NewsletterListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart(){
        super.onStart();

        if(activity != null){
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();

            if(actionBar != null)
                actionBar.setTitle(getString(R.string.newsletter));
        }
    }

    /**
     * Every menu item, not only the home button, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        posts = new ArrayList<>();
        studentSession = AppPreferences.getInstance(activity);
        // Reuses the fee list layout, whose RecyclerView hosts the posts.
        return inflater.inflate(R.layout.fragment_fee_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance){

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);

        newsletterAdapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsletterAdapter);

        loadNewsletters();
    }

    @Override
    public void refresh() {

    }

    /**
     * Marks the tapped post read so the adapter can redraw it, then opens its details. A
     * MessageServerID of 42 gives the id "42_NewsLetter".
     */
    @Override
    public void onWallViewClicked(int position, View view) {
        WallPost post = posts.get(position);
        int nID = post.MessageServerID;

        post.Message_IsRead = true;
        newsletterAdapter.notifyDataSetChanged();

        openWallDetails(nID+"_NewsLetter", "NewsLetter");
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {

    }

    private void loadNewsletters(){
        // The task receives the default child id as its only string parameter and reports back
        // through loadCallback.
        AsyncTaskExecutor.executeOnBestExecutor(new NewsletterPostsTask(activity, loadCallback), new String[]{String.valueOf(studentSession.getDefaultChildId())});
    }

    private void openWallDetails(String messageId, String cardType) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        activity.startActivity(intent);
    }

    /**
     * Clears and refills the list the adapter already holds, and does nothing if posts is null.
     * The cast assumes the task delivers an ArrayList<WallPost>.
     */
    private final UpdateListener loadCallback = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            if(posts != null) {
                posts.clear();
                posts.addAll((ArrayList<WallPost>) result);
                newsletterAdapter.notifyDataSetChanged();
            }
        }

        @SafeVarargs
        @Override
        public final <T> void notifyResults(T... results) {

        }
    };
}
