/*
 * Lists quiz posts for the current child and data id and sends each tap to QuizActivity. On every
 * resume or refresh, a background task loads the posts, and loadCallback swaps them into the list
 * the adapter was built around. A tap marks the post read, then either starts the quiz or looks up
 * the stored result row in the local database to open a saved result or the answered questions.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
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
import com.valtaren.QuizActivity;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AsyncTaskExecutor;
import unnamed.DefaultContextBase;
import unnamed.AppPreferences;
import unnamed.MessageWallLoadTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

public class QuizFragment extends BaseFragment implements WallPostListener {

    /**
     * The adapter receives this exact list instance, so loads must change it in place with clear
     * and addAll; assigning a new list would leave the adapter drawing the old one.
     */
    private ArrayList<WallPost> posts;
    private WallAdapter adapter;
    private AppPreferences userSession;

    public static QuizFragment newInstance() {
        return new QuizFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before onViewCreated builds the adapter around it, so the adapter never sees a
        // null list.
        posts = new ArrayList<>();
        userSession = AppPreferences.getInstance(activity);
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recList = (RecyclerView) view.findViewById(R.id.recycler_view);
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // The item count changes with every load, so the layout cannot assume a fixed size.
        recList.setHasFixedSize(false);
        recList.setLayoutManager(mLayoutManager);
        recList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume means the list is fetched again whenever the user comes back,
        // for example after QuizActivity finishes.
        loadQuizzes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the home arrow, acts as back, and returning true consumes the
        // event.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Quiz List");
            }
        }
    }

    @Override
    public void refresh() {
        loadQuizzes();
    }

    @Override
    public void onWallPostSelected(int index, WallPost post) {

    }

    @Override
    public void onWallViewClicked(int index, View view) {
        // index is used directly as a position in posts. Setting Message_IsRead changes only the
        // in-memory object, and notifyDataSetChanged redraws it.
        WallPost post = posts.get(index);
        int postId = post.MessageServerID;
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();

        // Taps on any of the three result views open the saved result, while taps elsewhere depend
        // on the post's isDeletedEvent flag.
        if (view.getId() == R.id.wall_bottom_icon_container3
                || view.getId() == R.id.wall_update_textview
                || view.getId() == R.id.wall_update_imageview) {
            openSavedResult(post, "QuizResult");
        } else {
            // A post flagged "1" is not taken again; its saved answers open in QuizQuestion mode
            // instead. Any other post starts the quiz, with its server id passed as a string.
            if (post.isDeletedEvent.equals("1")) {
                openSavedResult(post, "QuizQuestion");
            } else {
                openQuiz("" + postId, post, "Quiz");
            }
        }
    }

    /**
     * Only notifyResult is used. Its data is cast unchecked to ArrayList<WallPost>, so the load
     * task must deliver that type. The null check skips a result that arrives while posts is still
     * unset.
     */
    private final UpdateListener loadCallback = new UpdateListener() {
        @Override
        public <T> void notifyResult(T data) {
            if (posts != null) {
                posts.clear();
                posts.addAll((ArrayList<WallPost>) data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        @SafeVarargs
        public final <T> void notifyResults(T... params) {
        }
    };

    private void loadQuizzes() {
        // The child id and the data id are passed as string parameters, in that order.
        AsyncTaskExecutor.executeOnBestExecutor(new MessageWallLoadTask(activity, loadCallback),
                new String[]{String.valueOf(userSession.getDefaultChildId()), userSession.getDataId()});
    }

    private void openQuiz(String quizId, WallPost post, String optionType) {
        Intent quizIntent = new Intent(activity, QuizActivity.class);
        quizIntent.putExtra("MessageId", quizId);
        quizIntent.putExtra("WallPost", post);
        quizIntent.putExtra("OptionType", optionType);
        activity.startActivity(quizIntent);
    }

    /**
     * If no stored result row matches this post, child and data id, nothing opens and the tap only
     * marks the post read. The local userSession shadows the field.
     */
    private void openSavedResult(WallPost post, String optionType) {
        AppPreferences userSession = AppPreferences.getInstance(activity);
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        Cursor cursor = dbHelper.getQuizResult("" + post.MessageServerID, "" + userSession.getDefaultChildId(), userSession.getDataId());

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                int resultServerId = cursor.getInt(cursor.getColumnIndex("QuizResultServerId"));
                String quizStartAppDateTime = cursor.getString(cursor.getColumnIndex("QuizStartAppDateTime"));

                // When the app_request string resource ends with a fixed suffix, the mode is
                // forced to QuizResult whatever optionType the caller asked for.
                String mode = getString(R.string.app_request).endsWith("YS Group") ? "QuizResult" : optionType;

                Intent quizIntent = new Intent(activity, QuizActivity.class);
                quizIntent.putExtra("OptionType", mode);
                quizIntent.putExtra("WallPost", post);
                quizIntent.putExtra("resultId", id);
                quizIntent.putExtra("ResultServerId", resultServerId);
                quizIntent.putExtra("quizStartAppDateTime", quizStartAppDateTime);
                startActivityForResult(quizIntent, 1);
            }
            // The cursor is closed whether or not a row was found, but only when the query
            // returned one.
            cursor.close();
        }
    }
}
