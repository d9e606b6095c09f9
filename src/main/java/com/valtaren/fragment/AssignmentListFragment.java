/*
 * Shows a list of wall posts of one assignment kind for the child stored as default in the
 * preferences, and opens a detail screen when a post is tapped. newInstance stores the kind in the
 * arguments and onCreate reads it back. onCreateView creates the empty backing list, and
 * onViewCreated wires a RecyclerView to an adapter over that same list before starting a
 * background WallPostsTask. The task is handed the shared listener, which refills the list in
 * place so the adapter shows the new posts. In onStart the kind also picks the action-bar title.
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
import unnamed.WallPostsTask;

public class AssignmentListFragment extends BaseFragment implements WallPostListener {
    /**
     * Stays -1 until onCreate replaces it with the "assignmentType" argument; Bundle.getInt yields
     * 0 for a missing key, which the title logic treats as class work.
     */
    private int assignmentType = -1;
    /**
     * Created anew in each onCreateView and handed to the adapter in onViewCreated; the listener
     * clears and refills this same list instead of replacing it, so the adapter keeps seeing the
     * current contents.
     */
    private ArrayList<WallPost> posts;
    private WallAdapter adapter;
    private AppPreferences session;
    /**
     * Expects the task result to be an ArrayList<WallPost>; any other type fails the cast.
     */
    private final UpdateListener listener = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            // posts is null until onCreateView runs, so a result arriving before then is dropped.
            if (posts == null)
                return;

            // Clearing before addAll makes each result replace the list: 5 shown posts followed by
            // a result of 3 leaves 3, not 8.
            posts.clear();
            posts.addAll((ArrayList<WallPost>) result);
            adapter.notifyDataSetChanged();
        }

        @SafeVarargs
        @Override
        public final <T> void notifyResults(T... result) {

        }
    };

    /**
     * The kind travels in the arguments bundle, so the value survives when the framework recreates
     * the fragment.
     */
    public static AssignmentListFragment newInstance(int assignmentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("assignmentType", assignmentType);
        AssignmentListFragment fragment = new AssignmentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        assignmentType = getArguments().getInt("assignmentType");
        // Needed so the framework routes menu and up-button presses to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        posts = new ArrayList<>();
        // loadAssignments reads the default child id from this session.
        session = AppPreferences.getInstance(activity);
        return inflater.inflate(R.layout.fragment_fee_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.fee_recyclerview);
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs only after the adapter is assigned, because the listener calls
        // adapter.notifyDataSetChanged when the result arrives.
        loadAssignments();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Every menu item, including the up button, acts as back; returning true marks the
        // selection handled.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                // Kind 1 shows the home-work title, 0 the class-work title, any other value the
                // generic assignment title.
                if (assignmentType == 1) {
                    supportActionBar.setTitle(R.string.home_work);
                } else if (assignmentType == 0) {
                    supportActionBar.setTitle(R.string.class_work);
                } else {
                    supportActionBar.setTitle(R.string.assignment);
                }
            }
        }
    }

    @Override
    public void onWallViewClicked(int position, View view) {
        // position indexes posts directly, so it must lie inside the list.
        WallPost post = posts.get(position);
        final int messageId = post.MessageServerID;
        // The post is marked read locally and the list redrawn before leaving; the details id gets
        // a suffix, so server id 42 becomes "42_Assignment".
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        openWallDetails(messageId + "_Assignment", "Assignment");
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {

    }

    private void loadAssignments() {
        // The task receives the activity, the listener and the kind; its single string argument is
        // the default child's id.
        AsyncTaskExecutor.executeOnBestExecutor(new WallPostsTask(activity, listener, assignmentType), new String[]{String.valueOf(session.getDefaultChildId())});
    }

    /**
     * Starts WallDetailsActivity through the host activity with the suffixed id and the card type
     * as extras.
     */
    private void openWallDetails(String messageId, String cardType) {
        Intent details = new Intent(activity, WallDetailsActivity.class);
        details.putExtra("MessageId", messageId);
        details.putExtra("CardType", cardType);
        activity.startActivity(details);
    }
}
