/*
 * Runs a timed multiple-choice quiz for one post. It loads the questions and any saved answers
 * from the local database and shows one question at a time. Each selection is written back to the
 * database as the user navigates. Ending the quiz, by button, menu or timeout, scores it and
 * submits it to the web service when online or stores it locally when offline. Every path then
 * reopens QuizActivity in result mode. setup must run before the view is created, because
 * onViewCreated reads post and resultServerId. recordAnswer runs before every navigation and every
 * end, because showCurrentQuestion clears the radio group.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.myly.kps.R;
import com.valtaren.QuizActivity;
import com.valtaren.model.Quiz;
import com.valtaren.model.QuizResult;
import com.valtaren.model.QuizSaveResponse;
import com.valtaren.model.Result;
import com.valtaren.model.wall.WallPost;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ConfirmCallback;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

public class QuizQuestionFragment extends BaseFragment implements View.OnClickListener, VolleyCallback {
    private DefaultContextBase dbHelper;
    private ImageView nextButton, previousButton;
    private RadioGroup optionsGroup;
    private RadioButton optionOne, optionTwo, optionThree, optionFour;
    private TextView subjectName, questionNumberText, totalQuestionText, timerText, questionText;
    private Button endQuizButton;
    private View questionContainer;
    /**
     * Questions in cursor order; currentIndex is a position in this list.
     */
    private ArrayList<Quiz> quizzes;
    private WallPost post;
    /**
     * attemptedCount counts questions with a non-zero selected answer, starting from the database
     * values and rising the first time a question is answered. correctCount and totalQuestions are
     * only set in submitQuiz and are then reused by the response handlers.
     */
    private int resultId, currentIndex = 0, attemptedCount = 0, correctCount, totalQuestions;
    /**
     * resultKey keys the local answer and result rows. completeDateTime is set in submitQuiz and
     * written again by onResponse and onError.
     */
    private String resultKey, completeDateTime, startDateTime;
    private float percentage = 0f;
    private CountDownTimer timer;
    private AppPreferences userSession;
    /**
     * Holds the ids of questions whose current selection equals the correct option; its size is
     * the correct count. As a set it cannot count a question twice, and an id is removed when the
     * answer changes to a wrong one.
     */
    private Set<Integer> correctQuizIds;
    /**
     * A value above zero means the server already assigned an id to this result.
     */
    private int resultServerId = 0;
    private boolean isExistingResult;

    /**
     * The values go into fields through setup, not into an arguments Bundle.
     */
    public static QuizQuestionFragment newInstance(WallPost post, int resultId, int resultServerId, String quizStartAppDateTime, boolean isExistingResult) {
        QuizQuestionFragment fragment = new QuizQuestionFragment();
        fragment.setup(post, resultId, resultServerId, quizStartAppDateTime, isExistingResult);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are created in onCreateView so they exist before onViewCreated calls
        // loadQuestions.
        dbHelper = new DefaultContextBase(activity);
        userSession = AppPreferences.getInstance(activity);
        quizzes = new ArrayList<>();
        correctQuizIds = new HashSet<>();
        return inflater.inflate(R.layout.fragment_quiz_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        optionsGroup = (RadioGroup) view.findViewById(R.id.answers_radio_group);

        optionOne = (RadioButton) view.findViewById(R.id.quiz_option_one);
        optionTwo = (RadioButton) view.findViewById(R.id.quiz_option_two);
        optionThree = (RadioButton) view.findViewById(R.id.quiz_option_three);
        optionFour = (RadioButton) view.findViewById(R.id.quiz_option_four);
        subjectName = (TextView) view.findViewById(R.id.quiz_subject_name);
        questionNumberText = (TextView) view.findViewById(R.id.question_no_textview);
        totalQuestionText = (TextView) view.findViewById(R.id.question_total_textview);
        timerText = (TextView) view.findViewById(R.id.qiuz_timer_textview);
        questionText = (TextView) view.findViewById(R.id.quiz_question_text_view);
        nextButton = (ImageView) view.findViewById(R.id.next_button_quiz);
        previousButton = (ImageView) view.findViewById(R.id.previous_button_quiz);
        endQuizButton = (Button) view.findViewById(R.id.end_quiz_button);
        questionContainer = view.findViewById(R.id.quiz_question_container);

        subjectName.setText(post.Message_Title);
        endQuizButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        // Disable answering if the quiz is marked as deleted
        if (post.isDeletedEvent.equals("1")) {
            optionOne.setEnabled(false);
            optionTwo.setEnabled(false);
            optionThree.setEnabled(false);
            optionFour.setEnabled(false);
            endQuizButton.setVisibility(View.GONE);
        }

        // Uses the server result id when one is known. Otherwise it concatenates the message
        // server id, child id and data id as text; for example, post 12, child 5 and data id "7"
        // give "1257".
        if (resultServerId > 0) {
            resultKey = "" + resultServerId;
        } else {
            resultKey = "" + post.MessageServerID + userSession.getDefaultChildId() + userSession.getDataId();
        }

        // Runs before the timer starts; when at least one row exists it also shows the first
        // question.
        loadQuestions();

        // The total shown comes from post.messageCount, not from the number of loaded questions.
        totalQuestionText.setText("" + post.messageCount);

        // Show timer
        if (post.CreateTime != null && post.CreateTime.trim().length() > 0
                && !post.isDeletedEvent.equals("1")) {
            // CreateTime is read as minutes and converted to milliseconds; for example, "15" gives
            // 15 × 60 = 900 and then 900000 ms.
            long timeInMilli = Integer.parseInt(post.CreateTime) * 60;
            timeInMilli = timeInMilli * 1000;
            totalQuestionText.setText("" + post.messageCount);

            // Ticks every second and shows hours, minutes within the hour and seconds within the
            // minute; for example, 3725000 ms shows 01:02:05.
            timer = new CountDownTimer(timeInMilli, 1000) {
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                // Saves the current selection first so it counts, but the quiz is only submitted
                // after the user confirms the time-up dialog.
                public void onFinish() {
                    timerText.setText("00:00:00");
                    recordAnswer();
                    AppUtils.showCallbackDialog(activity, getString(R.string.end_quiz_time_up), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            submitQuiz();
                        }
                    });
                }
            }.start();
        } else {
            timerText.setVisibility(View.GONE);
        }
        applyCardStroke();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks or onFinish calls after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A read-only post just goes back. Otherwise this follows the same end-quiz flow as the
        // end button, recording the current selection first so attemptedCount includes it.
        if (post.isDeletedEvent.equals("1")) {
            activity.onBackPressed();
        } else {
            try {
                recordAnswer();
                // Shows the unanswered-questions warning when fewer questions were attempted than
                // loaded, and the plain end message otherwise.
                String msg = attemptedCount < quizzes.size() ? getString(R.string.end_quiz_question_attempt) : getString(R.string.end_quiz_msg);
                AppUtils.showConfirmDialog(activity, getString(R.string.end_quiz), getString(R.string.continue_quiz), msg, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        submitQuiz();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Stores the navigation arguments. It must be called before onViewCreated, which dereferences
     * post.
     */
    public void setup(WallPost post, int resultId, int resultServerId, String quizStartAppDateTime, boolean isExistingResult) {
        this.resultId = resultId;
        this.post = post;
        this.resultServerId = resultServerId;
        this.startDateTime = quizStartAppDateTime;
        this.isExistingResult = isExistingResult;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Nothing is submitted here unless the user confirms; cancelling the dialog keeps the
            // quiz running with the timer untouched.
            case R.id.end_quiz_button: {
                recordAnswer();
                String msg = attemptedCount < quizzes.size() ? getString(R.string.end_quiz_question_attempt) : getString(R.string.end_quiz_msg);
                AppUtils.showConfirmDialog(activity, getString(R.string.end_quiz), getString(R.string.continue_quiz), msg, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        submitQuiz();
                    }
                });
                break;
            }
            case R.id.next_button_quiz: {
                // Stops index moves past either end; showCurrentQuestion also disables the arrow
                // at each end.
                if (currentIndex != (quizzes.size() - 1)) {
                    moveToQuestion(true);
                }
                break;
            }
            case R.id.previous_button_quiz: {
                if (currentIndex != 0) {
                    moveToQuestion(false);
                }
                break;
            }
        }
    }

    /**
     * A status of 1 means success. For each returned result, a conflicted one replaces the local
     * result and its details with the server's copy and reports a duplicate submit. Any other
     * result updates the local row with this session's score, links resultKey to the server ID and
     * records the sync date. Both branches open the result view after confirmation. Any other
     * status shows the server's message. If parsing fails, quizSaveResponse stays null and nothing
     * is shown.
     */
    @Override
    public <T> void onResponse(T response, String mod, Bundle params) {
        showProgress(false);
        if (response != null) {
            try {
                Gson gson = new GsonBuilder().create();
                QuizSaveResponse quizSaveResponse = null;
                try {
                    quizSaveResponse = gson.fromJson(response.toString(), QuizSaveResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (quizSaveResponse != null) {
                    final int status = quizSaveResponse.getStatus();
                    if (status == 1) {
                        List<Result> results = quizSaveResponse.getResult();
                        // Only the first Result entry's quiz results are read.
                        ArrayList<QuizResult> quizResults = results.get(0).getQuizResult();
                        if (quizResults != null && !quizResults.isEmpty()) {
                            for (QuizResult quizResult : quizResults) {
                                if (quizResult.isQuizConflicted()) {
                                    dbHelper.saveQuizResult(quizResult, "" + userSession.getDefaultChildId(),
                                            userSession.getDataId(), quizResult.getLastSyncDate());
                                    dbHelper.insertQuizResultDetails(quizResult.getQuizResultDetail(), "" + userSession.getDefaultChildId());
                                    dbHelper.updateOrInsertSync(quizResult.getLastSyncDate(), "quiz",
                                            "" + userSession.getDefaultChildId(), "" + userSession.getDataId());
                                    AppUtils.showCallbackDialog(activity, getString(R.string.error_duplicate_quiz_submit), new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            openResult();
                                        }
                                    });
                                } else {
                                    // Update quizresult
                                    dbHelper.updateQuizResult("" + post.MessageServerID, "" + userSession.getDefaultChildId(),
                                            true, completeDateTime, "1", completeDateTime, percentage, attemptedCount, correctCount, totalQuestions,
                                            userSession.getDataId(), "" + quizResult.getID(), true, quizResult.getLastSyncDate());
                                    // Passes the local key with the ID the server returned, so
                                    // local records can be matched to the server row.
                                    dbHelper.updateQuizResultId("" + resultKey, quizResult.getID());
                                    dbHelper.updateOrInsertSync(quizResult.getLastSyncDate(), "quiz",
                                            "" + userSession.getDefaultChildId(), "" + userSession.getDataId());
                                    AppUtils.showCallbackDialog(activity, getString(R.string.quiz_save_success), new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            openResult();
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        AppUtils.showMessageDialog(activity, quizSaveResponse.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        try {
            // Wrapped so that a failure to hide the progress indicator does not stop the local
            // save below.
            showProgress(false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // As offline: the result is kept unsynced, and the next sync uploads it.
        dbHelper.updateQuizResult("" + post.MessageServerID, "" + userSession.getDefaultChildId(),
                true, completeDateTime, "1", completeDateTime, percentage, attemptedCount, correctCount, totalQuestions,
                userSession.getDataId(), resultKey, false, "");
        AppUtils.showCallbackDialog(activity, getString(R.string.quiz_save_success), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                openResult();
            }
        });
    }

    /**
     * Adds a 1 dp border in the quiz card colour, converted to pixels. If the container background
     * is not a GradientDrawable, the cast fails inside the try and no border is drawn.
     */
    private void applyCardStroke() {
        try {
            int color = getResources().getColor(R.color.card_bg_quiz);
            GradientDrawable background = (GradientDrawable) questionContainer.getBackground();
            background.setStroke((int) AppUtils.dpToPixels(1.0F, activity.getResources()), color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row becomes a Quiz. A saved SelectedOption above zero counts as attempted and, when it
     * matches CorrectOption, adds the id to correctQuizIds, so a resumed quiz keeps its earlier
     * progress. With no rows the user is told and the activity finishes; showCurrentQuestion runs
     * only when at least one row exists. A null cursor does nothing.
     */
    private void loadQuestions() {
        Cursor cursor = dbHelper.getQuizQuestions("" + post.MessageServerID, "" + userSession.getDefaultChildId(), userSession.getDataId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Quiz quiz = new Quiz();
                    int selectedOption = cursor.getInt(cursor.getColumnIndex("SelectedOption"));
                    quiz.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    quiz.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                    quiz.setOption1(cursor.getString(cursor.getColumnIndex("Option1")));
                    quiz.setOption2(cursor.getString(cursor.getColumnIndex("Option2")));
                    quiz.setOption3(cursor.getString(cursor.getColumnIndex("Option3")));
                    quiz.setOption4(cursor.getString(cursor.getColumnIndex("Option4")));
                    quiz.setCorrectAnswer(cursor.getInt(cursor.getColumnIndex("CorrectOption")));
                    quiz.setSelectedAnswer(selectedOption);
                    quiz.setQuizResultDetailServerId(cursor.getInt(cursor.getColumnIndex("QuisResultDetailServerId")));
                    quiz.setQuizResultDetailId(cursor.getInt(cursor.getColumnIndex("ResultDetailId")));
                    if (selectedOption > 0) {
                        attemptedCount++;
                        if (selectedOption == quiz.getCorrectAnswer()) {
                            correctQuizIds.add(quiz.getId());
                        }
                    }
                    quizzes.add(quiz);
                } while (cursor.moveToNext());
                showCurrentQuestion();
            } else {
                AppUtils.showCallbackDialog(activity, getString(R.string.no_question_found), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }
                });
            }
            cursor.close();
        }
    }

    /**
     * Maps the checked radio button to option 1 to 4, or 0 when none is checked. With 0 nothing
     * changes, so clearing a choice never un-attempts a question. For example, if the correct
     * option is 3 and the user picks 2 and later 3, attemptedCount rises once and the id ends up
     * in correctQuizIds.
     */
    public void recordAnswer() {
        int selectedOption = 0;
        int selectedId = optionsGroup.getCheckedRadioButtonId();
        if (selectedId == R.id.quiz_option_one) {
            selectedOption = 1;
        } else if (selectedId == R.id.quiz_option_two) {
            selectedOption = 2;
        } else if (selectedId == R.id.quiz_option_three) {
            selectedOption = 3;
        } else if (selectedId == R.id.quiz_option_four) {
            selectedOption = 4;
        }
        // Add to db if selected
        if (selectedOption > 0) {
            Quiz quiz = quizzes.get(currentIndex);
            // Read-only posts are not written to the database, but the in-memory answer below
            // still updates.
            if (!post.isDeletedEvent.equals("1")) {
                int result = dbHelper.saveQuizSelectedOption(
                        resultKey, "" + quiz.getId(), "" + selectedOption);
                // A positive return value is kept as the question's local result detail id.
                if (result > 0) {
                    quiz.setQuizResultDetailId(result);
                }
            }
            if (quiz.getSelectedAnswer() == 0) {
                attemptedCount++;
            }
            quiz.setSelectedAnswer(selectedOption);
            if (quiz.getCorrectAnswer() == selectedOption) {
                correctQuizIds.add(quiz.getId());
            } else {
                correctQuizIds.remove(quiz.getId());
            }
        }
    }

    /**
     * Records the current selection before the index changes, because showCurrentQuestion clears
     * the group. true moves forward and false moves back. The caller must check the bounds, as
     * onClick does. The displayed question number is 1-based.
     */
    public void moveToQuestion(boolean direction) {
        recordAnswer();
        if (direction) { // next
            currentIndex++;
            questionNumberText.setText("" + (currentIndex + 1));
        } else { // prev
            currentIndex--;
            questionNumberText.setText("" + (currentIndex + 1));
        }
        showCurrentQuestion();
    }

    public void showCurrentQuestion() {
        // Cleared first so the previous question's choice does not carry over; the saved choice is
        // restored further down.
        optionsGroup.clearCheck();
        Quiz currentQuestion = quizzes.get(currentIndex);
        // Enable disable next and prev indicator
        if (currentIndex == quizzes.size() - 1) {
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
            nextButton.setImageResource(R.drawable.ic_quiz_next_diabled);
        } else {
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
            nextButton.setImageResource(R.drawable.ic_quiz_next_enabled);
        }
        if (currentIndex == 0) {
            previousButton.setEnabled(false);
            previousButton.setClickable(false);
            previousButton.setImageResource(R.drawable.ic_quiz_prev_diabled);
        } else {
            previousButton.setEnabled(true);
            previousButton.setClickable(true);
            previousButton.setImageResource(R.drawable.ic_quiz_prev_enabled);
        }

        questionText.setText("Q. " + currentQuestion.getQuestion());
        // Set answers
        if (currentQuestion.getOption1() != null &&
                currentQuestion.getOption1().trim().length() != 0) {
            optionOne.setVisibility(View.VISIBLE);
            optionOne.setText(currentQuestion.getOption1());
        } else {
            optionOne.setVisibility(View.GONE);
        }

        if (currentQuestion.getOption2() != null &&
                currentQuestion.getOption2().trim().length() != 0) {
            optionTwo.setVisibility(View.VISIBLE);
            optionTwo.setText(currentQuestion.getOption2());
        } else {
            optionTwo.setVisibility(View.GONE);
        }

        if (currentQuestion.getOption3() != null &&
                currentQuestion.getOption3().trim().length() != 0) {
            optionThree.setVisibility(View.VISIBLE);
            optionThree.setText(currentQuestion.getOption3());
        } else {
            optionThree.setVisibility(View.GONE);
        }

        if (currentQuestion.getOption4() != null &&
                currentQuestion.getOption4().trim().length() != 0) {
            optionFour.setVisibility(View.VISIBLE);
            optionFour.setText(currentQuestion.getOption4());
        } else {
            optionFour.setVisibility(View.GONE);
        }

        // A question with all four options hidden cannot be answered, so the user is told.
        if (optionOne.getVisibility() == View.GONE &&
                optionTwo.getVisibility() == View.GONE &&
                optionThree.getVisibility() == View.GONE &&
                optionFour.getVisibility() == View.GONE) {
            AppUtils.showMessageDialog(activity, getString(R.string.no_answer_found));
        }

        int selectedAnswer = currentQuestion.getSelectedAnswer();
        if (selectedAnswer == 1) {
            optionOne.setChecked(true);
        } else if (selectedAnswer == 2) {
            optionTwo.setChecked(true);
        } else if (selectedAnswer == 3) {
            optionThree.setChecked(true);
        } else if (selectedAnswer == 4) {
            optionFour.setChecked(true);
        }

        // Show answers
        if (post.isDeletedEvent.equals("1")) {
            // All four colours are reset to black before the correct option turns green, because
            // the same views are reused for every question.
            int correctAnswer = currentQuestion.getCorrectAnswer();
            optionOne.setTextColor(getResources().getColor(R.color.colorBlack));
            optionTwo.setTextColor(getResources().getColor(R.color.colorBlack));
            optionThree.setTextColor(getResources().getColor(R.color.colorBlack));
            optionFour.setTextColor(getResources().getColor(R.color.colorBlack));
            if (correctAnswer == 1) {
                optionOne.setTextColor(getResources().getColor(R.color.quiz_green));
            } else if (correctAnswer == 2) {
                optionTwo.setTextColor(getResources().getColor(R.color.quiz_green));
            } else if (correctAnswer == 3) {
                optionThree.setTextColor(getResources().getColor(R.color.quiz_green));
            } else if (correctAnswer == 4) {
                optionFour.setTextColor(getResources().getColor(R.color.quiz_green));
            }
        }
    }

    /**
     * Counts come from the list size and the set size. For example, 7 correct out of 9 gives
     * 77.777…, which formats to "77.78". Locale.US keeps '.' as the separator so parseFloat
     * accepts it. With zero questions, percentage keeps its previous value; the initial 0 formats
     * to ".00" and parses back to 0.0. Offline, the local-save path is the same as in onError.
     */
    public void submitQuiz() {
        totalQuestions = quizzes.size();
        correctCount = correctQuizIds.size();
        completeDateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if (totalQuestions > 0) {
            percentage = correctCount * 100.0F / totalQuestions;
        }
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        percentage = Float.parseFloat(df.format(percentage));

        if (AppUtils.isNetworkConnected(activity)) {
            submitToServer(totalQuestions, correctCount, percentage, completeDateTime);
        } else {
            dbHelper.updateQuizResult("" + post.MessageServerID, "" + userSession.getDefaultChildId(),
                    true, completeDateTime, "1", completeDateTime, percentage, attemptedCount, correctCount, totalQuestions,
                    userSession.getDataId(), resultKey, false, "");
            AppUtils.showCallbackDialog(activity, getString(R.string.quiz_save_success), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    openResult();
                }
            });
        }
    }

    /**
     * Finishes the current activity and opens a fresh QuizActivity in result mode with the local
     * resultId from setup.
     */
    public void openResult() {
        Intent quizIntent = new Intent(activity, QuizActivity.class);
        quizIntent.putExtra("WallPost", post);
        quizIntent.putExtra("resultId", resultId);
        quizIntent.putExtra("OptionType", "QuizResult");
        activity.finish();
        startActivity(quizIntent);
    }

    /**
     * Builds one QuizResult object with a detail entry for every question; unanswered questions
     * are sent with SelectedOption 0. A detail's ID is included only when it has a server id.
     * QuizResultID and the result's ID are included only when resultServerId > 0 and
     * isExistingResult is true. Percentage is sent as text.
     */
    private void submitToServer(int totalQuestion, int correct, float parc, String completeTime) {
        try {
            showProgress(true);
            JSONObject js = new JSONObject();
            JSONObject quizResult = new JSONObject();
            JSONArray quizResults = new JSONArray();
            JSONArray quizDetails = new JSONArray();
            for (Quiz quiz : quizzes) {
                JSONObject jdetail = new JSONObject();
                if (quiz.getQuizResultDetailServerId() > 0) {
                    jdetail.put("ID", quiz.getQuizResultDetailServerId());
                }
                if (resultServerId > 0 && isExistingResult) {
                    jdetail.put("QuizResultID", resultServerId);
                }
                jdetail.put("QuizDetailID", quiz.getId());
                jdetail.put("SelectedOption", quiz.getSelectedAnswer());
                quizDetails.put(jdetail);
            }
            if (resultServerId > 0 && isExistingResult) {
                quizResult.put("ID", resultServerId);
            }
            quizResult.put("QuizMasterID", post.MessageServerID);
            quizResult.put("StudentMasterID", userSession.getDefaultChildId());
            quizResult.put("IsQuizStarted", true);
            quizResult.put("QuizStartAppDateTime", startDateTime);
            quizResult.put("IsQuizCompleted", true);
            quizResult.put("QuizCompleteAppDateTime", completeTime);
            quizResult.put("QuizCompletionType", 1);
            quizResult.put("TotalQuestion", totalQuestion);
            quizResult.put("TotalAttempted", attemptedCount);
            quizResult.put("TotalCorrectAnswer", correct);
            quizResult.put("Percentage", parc + "");
            quizResult.put("QuizResultDetail", quizDetails);

            quizResults.put(quizResult);
            js.put("QuizResult", quizResults);
            js.put("AppVersion", getString(R.string.appversion));
            js.put("DatabaseID", userSession.getDataId());

            // The URL is the web_service_new string plus the method name, and the same name is
            // passed as the request tag; the result arrives in onResponse or onError.
            new JsonHttpClient(activity.getApplicationContext(),
                    getString(R.string.web_service_new) + "PostSaveUpdateQuizResult",
                    Request.Method.POST, "PostSaveUpdateQuizResult", js.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
