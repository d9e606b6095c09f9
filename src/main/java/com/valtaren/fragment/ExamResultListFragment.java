/*
 * Lists the exam and result wall posts for the default child and opens a tapped post in
 * WallDetailsActivity. onCreateView creates the posts list and the session. onViewCreated binds a
 * WallAdapter to that list and starts WallPostLoadTask2 with the child id and data id while
 * progress is shown. The callback field refills the same list and hides progress, and tapping a
 * card marks it read and sends its id, card type and the post itself to the detail screen.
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
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;
import unnamed.WallPostLoadTask2;

public class ExamResultListFragment extends BaseFragment implements WallPostListener {

    private WallAdapter adapter;
    private ArrayList<WallPost> posts;
    private AppPreferences session;
    /**
     * Created with the fragment, so it exists before any load. The result is expected to be a
     * non-null ArrayList of WallPost. Progress is hidden even when posts is still null.
     */
    private UpdateListener callback = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            if (posts != null) {
                posts.clear();
                posts.addAll((ArrayList) result);
                adapter.notifyDataSetChanged();
            }
            showProgress(false);
        }

        @Override
        public <T> void notifyResults(T... result) {

        }


    };

    public static ExamResultListFragment newInstance() {
        ExamResultListFragment fragment = new ExamResultListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onOptionsItemSelected, which treats any item as back.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ActionBar  actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.exam_and_result));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fee list layout and its fee_recyclerview id.
        View rootView = inflater.inflate(R.layout.fragment_fee_list, container, false);
        posts = new ArrayList<>();
        session = AppPreferences.getInstance(activity);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView feeListView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        feeListView.setHasFixedSize(false);
        feeListView.setLayoutManager(layoutManager);
        feeListView.setAdapter(adapter);

        // Loads once per view creation; refresh() is empty, so there is no other reload path.
        loadExamResults();

    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, navigates back.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onWallViewClicked(int index, View view) {
        // The index is used as given, so it must be within posts.
        WallPost post = posts.get(index);
        int messageId = post.MessageServerID;
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        // Exam cards, matched ignoring case, keep their own card type, and any other card is sent
        // as "Exam Result". Example: CardType "exam" passes "exam", while CardType "Result" passes
        // "Exam Result".
        if (post.CardType.equalsIgnoreCase("Exam")) {
            openWallDetails("" + messageId, post, post.CardType);
        } else {
            openWallDetails("" + messageId, post, "Exam Result");
        }
    }

    @Override
    public void onWallPostSelected(int index, WallPost wallPost) {

    }

    private void openWallDetails(String messageId, WallPost wallPost, String cardType) {
        Intent detailsIntent = new Intent(activity, WallDetailsActivity.class);
        detailsIntent.putExtra("MessageId", messageId);
        detailsIntent.putExtra("CardType", cardType);
        // Besides its id, the whole post travels with the intent; putExtra accepts it, so WallPost
        // is Parcelable or Serializable.
        detailsIntent.putExtra("WallPost", wallPost);
        activity.startActivity(detailsIntent);
    }

    private void loadExamResults() {
        // Only the callback's notifyResult hides this progress indicator again.
        showProgress(true);
        AsyncTaskExecutor.executeOnBestExecutor(new WallPostLoadTask2(activity, callback),
                String.valueOf(session.getDefaultChildId()), session.getDataId());
    }
}
