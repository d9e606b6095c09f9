/*
 * Shows the score sheet for one quiz attached to a wall post. The post comes from the fragment
 * arguments, and the question rows and the result row come from the local database for the default
 * child and data id. Questions are loaded into the shared quizzes list before the result row is
 * read. When no score has been stored yet, the answers in that list are tallied, and the score is
 * shown and written back. The question list with its answers is shown through the adapter, and any
 * menu item simply navigates back.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.Quiz;
import com.valtaren.model.wall.WallPost;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CorrectAnswersAdapter;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;

public class QuizResultFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; when it is null the hosting activity is finished before
     * any view is bound.
     */
    private WallPost wallPost;
    private RecyclerView recyclerView;
    private CorrectAnswersAdapter quizAdapter;
    /**
     * Shared by the adapter, loadQuestions (which fills it) and tallyAnswers (which reads it), so
     * the adapter must be built on this same instance.
     */
    private ArrayList<Quiz> quizzes;
    private TextView subjectNameView, totalQuestionView, attemptedView, correctAnswerView, percentageView, titleView, testTakenOnView, dataSyncedOnView;
    private ScrollView resultContainer;
    private DefaultContextBase database;
    /**
     * Running totals that only tallyAnswers increments; they feed both the shown summary and the
     * saved result.
     */
    private int attemptedCount = 0, correctCount;
    private AppPreferences session;

    /**
     * Stores the post under "wallPost", the key that loadWallPost reads back; the post must be
     * Serializable for the Bundle.
     */
    public static QuizResultFragment newInstance(String resultId, WallPost wallPost) {

        QuizResultFragment fragment = new QuizResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("wallPost", wallPost);
        args.putString("resultId", resultId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments wallPost stays null, and onViewCreated then closes the activity.
        if (getArguments() != null) {
            loadWallPost(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The return leaves every view field unset, which is why the rest of setup sits below this
        // check.
        if (wallPost == null) {
            activity.finish();
            return;
        }
        quizzes = new ArrayList<>();

        session = AppPreferences.getInstance(activity);
        database = new DefaultContextBase(activity);

        subjectNameView = (TextView) view.findViewById(R.id.quiz_result_subject_name);
        testTakenOnView = (TextView) view.findViewById(R.id.test_taken_on_date);
        dataSyncedOnView = (TextView) view.findViewById(R.id.data_synced_date);
        totalQuestionView = (TextView) view.findViewById(R.id.quiz_result_total_question);
        attemptedView = (TextView) view.findViewById(R.id.quiz_result_attempted);
        correctAnswerView = (TextView) view.findViewById(R.id.quiz_result_correct_answer);
        percentageView = (TextView) view.findViewById(R.id.quiz_result_percentage);
        titleView = (TextView) view.findViewById(R.id.quiz_result_title_textview);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        resultContainer = (ScrollView) view.findViewById(R.id.quiz_result_container);

        quizAdapter = new CorrectAnswersAdapter(activity, quizzes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        // Letting the ScrollView take focus before its descendants keeps a child such as the
        // RecyclerView from taking initial focus.
        resultContainer.setFocusableInTouchMode(true);
        resultContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(quizAdapter);

        subjectNameView.setText(wallPost.Message_Title);
        applyCardStroke();

        // Order matters: loadResult may call saveResult, which tallies the quizzes list; if
        // results were read first the list would be empty and the score would be saved as zero
        // questions.
        loadQuestions();
        loadResult();

        // This app flavour hides the score summary
        if (getString(R.string.app_request).equalsIgnoreCase("YS Group"))
            view.findViewById(R.id.quiz_result_summery_container).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    /**
     * Takes any Bundle carrying a serialized WallPost under "wallPost"; the cast fails if a
     * different type was stored there.
     */
    public void loadWallPost(Bundle savedInstanceState) {
        wallPost = (WallPost) savedInstanceState.getSerializable("wallPost");
    }

    /**
     * Draws a 1dp border in the quiz card colour on the container's background; the dp value is
     * converted to pixels and truncated to an int.
     */
    private void applyCardStroke() {
        // Any failure, such as a background that is not a GradientDrawable, is caught and printed
        // so view setup carries on without the border.
        try {
            int strokeColor = getResources().getColor(R.color.card_bg_quiz);
            GradientDrawable drawable = (GradientDrawable) resultContainer.getBackground();
            float rs = AppUtils.dpToPixels(1.0f, activity.getResources());
            drawable.setStroke((int) rs, strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first result row; with a null or empty cursor the date and score views keep
     * their layout text.
     */
    private void loadResult() {
        titleView.setText(wallPost.Message_Title);
        Cursor cursor = database.getQuizResult("" + wallPost.MessageServerID, "" + session.getDefaultChildId(), session.getDataId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long QuizResultServerId = cursor.getLong(cursor.getColumnIndex("QuizResultServerId"));
                String QuizStartAppDateTime = cursor.getString(cursor.getColumnIndex("QuizStartAppDateTime"));
                String Percentage = cursor.getString(cursor.getColumnIndex("Percentage"));
                String TotalAttempted = cursor.getString(cursor.getColumnIndex("TotalAttempted"));
                String TotalCorrectAnswer = cursor.getString(cursor.getColumnIndex("TotalCorrectAnswer"));
                String TotalQuestion = cursor.getString(cursor.getColumnIndex("TotalQuestion"));
                int QuizCompletionType = cursor.getInt(cursor.getColumnIndex("QuizCompletionType"));
                int IsQuizCompleted = cursor.getInt(cursor.getColumnIndex("IsQuizCompleted"));
                if (IsQuizCompleted == 1) {

                }
                String QuizlastSyncDateTime = cursor.getString(cursor.getColumnIndex("QuizlastSyncDateTime"));
                String testTakenOn = QuizStartAppDateTime;
                // A "T" date/time separator is swapped for a space so the value matches the
                // "yyyy-MM-dd HH:mm:ss" input pattern of the reformat call.
                if (QuizStartAppDateTime.contains("T"))
                    testTakenOn = QuizStartAppDateTime.replace("T", " ");
                testTakenOn = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "EEE, dd MMM,yy", testTakenOn);
                testTakenOnView.setText(testTakenOn);

                // The synced-on date is shown only when a non-blank sync time exists; otherwise
                // that view is left untouched.
                if (QuizlastSyncDateTime != null && QuizlastSyncDateTime.trim().length() > 0) {
                    if (QuizlastSyncDateTime.contains("T")) {
                        QuizlastSyncDateTime = QuizlastSyncDateTime.replace("T", " ");
                    }
                    if (QuizlastSyncDateTime.contains(".")) {
                        QuizlastSyncDateTime = QuizlastSyncDateTime.substring(0, QuizlastSyncDateTime.indexOf(".") - 1);
                    }

                    QuizlastSyncDateTime = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "EEE, dd MMM,yy", QuizlastSyncDateTime);
                    dataSyncedOnView.setText(QuizlastSyncDateTime);
                }

                // No stored score yet: compute it from the answers and save it
                if (QuizCompletionType == 0 && Percentage == null)
                    saveResult(QuizResultServerId);
                else
                    showScores(TotalQuestion, TotalAttempted, TotalCorrectAnswer, String.format("%.2f", Float.parseFloat(Percentage)));
            }
            cursor.close();
        }
    }

    /**
     * Sets the four summary texts as given; only the percentage gets a "%" suffix.
     */
    public void showScores(String total, String attempted, String correct, String percentage) {
        totalQuestionView.setText(total);
        attemptedView.setText(attempted);
        correctAnswerView.setText(correct);
        percentageView.setText(percentage + "%");
    }

    /**
     * Computes the score from the loaded answers, shows it, and stores it for this message, child
     * and data id, passing the current time as both time values.
     */
    public void saveResult(long QuizResultServerId) {
        tallyAnswers();
        int totalQuestion = quizzes.size();
        String currentAppDateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");

        // With no questions the percentage stays 0, which avoids dividing by zero.
        float percentage = 0;
        if (totalQuestion > 0)
            percentage = correctCount * 100.0f / totalQuestion;
        // Rounds to two decimals with US symbols so a "." separator is always produced and parsed
        // back; e.g. 3 correct of 8 gives 37.5, formatted "37.50", parsed to 37.5 and shown as
        // "37.5%".
        DecimalFormat formatter = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        percentage = Float.parseFloat(formatter.format(percentage));
        showScores("" + totalQuestion, "" + attemptedCount, "" + correctCount, percentage + "");

        String QuizResultServerIdString = QuizResultServerId + "";
        // A non-positive server id falls back to the message id, child id and data id concatenated
        // as text; e.g. 12, 5 and "7" give "1257".
        if (QuizResultServerId <= 0)
            QuizResultServerIdString = "" + wallPost.MessageServerID + session.getDefaultChildId() + session.getDataId();

        database.updateQuizResult("" + wallPost.MessageServerID,
                "" + session.getDefaultChildId(), true,
                currentAppDateTime, 0 + "", currentAppDateTime, percentage,
                attemptedCount, correctCount, totalQuestion,
                session.getDataId(), QuizResultServerIdString, false, "");
    }

    /**
     * A selected answer above 0 counts as attempted, and 0 or below as unanswered; only attempted
     * answers can add to the correct count.
     */
    private void tallyAnswers() {
        for (Quiz quiz : quizzes) {
            if (quiz.getSelectedAnswer() > 0) {
                attemptedCount += 1;
                if (quiz.getSelectedAnswer() == quiz.getCorrectAnswer())
                    correctCount += 1;
            }
        }
    }

    /**
     * Turns each question row into a Quiz with its four options, the chosen option and the correct
     * option, then refreshes the adapter once after the whole cursor is read.
     */
    private void loadQuestions() {
        Cursor cursor = database.getQuizQuestions("" + wallPost.MessageServerID,
                "" + session.getDefaultChildId(), session.getDataId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Quiz question = new Quiz();

                    question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                    question.setOption1(cursor.getString(cursor.getColumnIndex("Option1")));
                    question.setOption2(cursor.getString(cursor.getColumnIndex("Option2")));
                    question.setOption3(cursor.getString(cursor.getColumnIndex("Option3")));
                    question.setOption4(cursor.getString(cursor.getColumnIndex("Option4")));
                    question.setSelectedAnswer(cursor.getInt(cursor.getColumnIndex("SelectedOption")));
                    // For one app_request value the correct answer is copied from the selected
                    // one, so every attempted question is tallied as correct.
                    question.setCorrectAnswer(getString(R.string.app_request).equalsIgnoreCase("YS Group") ?
                            question.getSelectedAnswer() : cursor.getInt(cursor.getColumnIndex("CorrectOption")));
                    quizzes.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        quizAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {

    }
}
