/*
 * Shows one quiz wall post, with its title, date, author, body and answer time, and starts the
 * quiz when the button is tapped. The post arrives serialized in the arguments. When the view is
 * built, the student's saved quiz result row, if any, is read from the local database, and its
 * ids, start time and flags decide what the button does. A first attempt inserts a new result row
 * stamped with the current time, while a started quiz reuses the saved row. QuizActivity is then
 * launched with the post and result details, and the host activity is finished.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.QuizActivity;
import com.valtaren.model.wall.WallPost;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;

public class QuizDetailFragment extends BaseFragment implements View.OnClickListener {

    private WallPost post;
    private View detailContainer;
    private int studentId;
    private String databaseId;
    /**
     * -1 marks that no saved result was found. resultServerId also stays -1 for a new attempt and
     * is passed on unchanged.
     */
    private int resultId = -1, resultServerId = -1;
    private boolean isQuizStarted, isQuizSynced;
    private String quizStartDateTime;

    public static QuizDetailFragment newInstance(WallPost post) {
        Bundle args = new Bundle();
        args.putSerializable("WallPost", post);
        QuizDetailFragment fragment = new QuizDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        post = (WallPost) getArguments().getSerializable("WallPost");

        AppPreferences prefs = AppPreferences.getInstance(activity);
        studentId = prefs.getDefaultChildId();
        databaseId = prefs.getDataId();
        View view = inflater.inflate(R.layout.fragment_quiz_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button takeQuizButton = (Button) view.findViewById(R.id.take_quiz_button);
        TextView titleView = (TextView) view.findViewById(R.id.quiz_title_textview);
        TextView timeView = (TextView) view.findViewById(R.id.quiz_timer_textview);
        TextView dateTextView = (TextView) view.findViewById(R.id.quiz_post_date_textView);
        TextView postedByTextView = (TextView) view.findViewById(R.id.quiz_posted_by_textView);
        TextView bodyTextView = (TextView) view.findViewById(R.id.quiz_detail_text_view);
        TextView qiuzIns = (TextView) view.findViewById(R.id.qiuz_instruction_time_textview);

        detailContainer = view.findViewById(R.id.quiz_detail_container);

        takeQuizButton.setOnClickListener(this);

        applyCardBorder();
        String appFormat = "yyyy-MM-dd hh:mm a";
        String serverFormat = "yyyy-MM-dd'T'HH:mm:ss";
        // The server timestamp is parsed in the ISO-style pattern and rewritten in the app's
        // 12-hour pattern with an AM/PM marker before DateUtils.formatTimeOrDate receives it.
        String formatedDate = DateUtils.formatTimeOrDate(appFormat, DateUtils.reformat(serverFormat, appFormat, post.MessageCreatedOn));

        titleView.setText(post.Message_Title);
        dateTextView.setText(formatedDate);
        postedByTextView.setText(post.E_EmpName);
        bodyTextView.setText(post.Message_Body);

        // The answer-time text is set for every app_request value except one; for that value the
        // view keeps its layout text.
        if(!getString(R.string.app_request).equalsIgnoreCase("YS Group")){
            timeView.setText("Time to Answer: " + post.CreateTime + " mins.");
        }


        // MessageColor "1" shows the instruction view, and any other value hides the timer view. A
        // null MessageColor throws here.
        if(post.MessageColor.equals("1")){
            qiuzIns.setVisibility(View.VISIBLE);
        }else timeView.setVisibility(View.GONE);

        loadQuizResult();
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
    public void onClick(View view) {
        if(view.getId() == R.id.take_quiz_button) {
            // For a quiz already started, the saved row and its stored start time are reused, but
            // only when MessageColor is not "1"; with "1" the tap does nothing.
            if(isQuizStarted) {
                if(!post.MessageColor.equals("1")){
                    startQuiz(resultId, resultServerId, quizStartDateTime);
                }
            } else {
                // A new attempt records the current time in 24-hour form as both date values of
                // the new result row, which is flagged as started.
                String quizStartAppDateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");

                int newResultId = new DefaultContextBase(this.activity)
                        .insertQuizResult(post.MessageServerID, studentId, true, quizStartAppDateTime,
                                quizStartAppDateTime, databaseId);

                // Only a positive row id counts as a successful insert; otherwise the tap has no
                // effect.
                if(newResultId > 0) {
                    startQuiz(newResultId, resultServerId, quizStartAppDateTime);
                }
            }
        }
    }

    private void startQuiz(int quizResultId, int quizResultServerId, String startDateTime) {
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("OptionType", "QuizQuestion");
        intent.putExtra("WallPost", post);
        intent.putExtra("resultId", quizResultId);
        intent.putExtra("ResultServerId", quizResultServerId);
        intent.putExtra("quizStartAppDateTime", startDateTime);
        intent.putExtra("isQuizSynced", isQuizSynced);
        // The host activity is finished before QuizActivity starts, so the detail screen is no
        // longer on the back stack.
        activity.finish();
        startActivity(intent);
    }

    private void applyCardBorder()  {
        try {
            int colorId = getResources().getColor(R.color.card_bg_quiz);
            // The container background is cast to GradientDrawable. Any other drawable, or any
            // failure, is only logged and the border is skipped.
            GradientDrawable shape = (GradientDrawable) detailContainer.getBackground();
            int stroke = (int) AppUtils.dpToPixels(1, activity.getResources());
            shape.setStroke(stroke, colorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadQuizResult() {
        Cursor quizResult = new DefaultContextBase(activity).getQuizResult(post.MessageServerID + "",
                studentId + "", databaseId);
        if(quizResult != null) {
            if(quizResult.moveToFirst()) {
                // Only the first matching row for this post, student and database is used. With no
                // row, the fields keep -1, false and null.
                resultId = quizResult.getInt(quizResult.getColumnIndex("ID"));
                resultServerId = quizResult.getInt(quizResult.getColumnIndex("QuizResultServerId"));
                isQuizStarted = (quizResult.getInt(quizResult.getColumnIndex("IsQuizStarted")) == 1);
                quizStartDateTime = quizResult.getString(quizResult.getColumnIndex("QuizStartAppDateTime"));
                isQuizSynced = (quizResult.getInt(quizResult.getColumnIndex("QuizResultIsSynced")) == 1);
            }
            quizResult.close();
        }
    }
}
