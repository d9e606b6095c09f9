/*
 * Drives the quiz flow end to end on a test server: opening quizzes from the wall or More -> Quiz,
 * answering, ending by button or timer, and uploading the result now or on a later sync. Each test
 * logs in and syncs first, then reaches the question screen through openQuizList and startQuiz,
 * which chain list, intro and question screens by building each next QuizActivity from the intent
 * the previous one started. Outcomes are checked in three places: the local QuizResult tables read
 * through column, the request the app sent (sentResult), and the row the server stored
 * (serverResult).
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.QuizActivity;
import com.valtaren.service.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/** More -> Quiz and the wall's quiz cards, on the data set's timed quiz 2901 (3 questions) of child 2001. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTestBase {

    /**
     * Title of quiz 2901. The card helper matches it exactly against each card's title text.
     */
    private static final String QUIZ = "General Knowledge, December";

    @Test
    public void quizCardsOnTheWallAndInTheListStartAQuiz() throws Exception {
        // The wall fills asynchronously, so the test first waits until more than one item is
        // bound.
        MainActivity main = loginAndSync().get();
        RecyclerView wall = main.findViewById(R.id.wall_recyclerview);
        assertTrue(awaitCondition(() -> wall.getAdapter().getItemCount() > 1, 5000));
        // Only attached children are searched, so the wall is scrolled one position at a time,
        // with a 100 ms idle for layout, until the card appears. The loop is bounded by the item
        // count, so a missing card leaves null and the click below fails.
        for (int i = 0; card(wall, QUIZ) == null && i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        card(wall, QUIZ).performClick();
        // A wall quiz card hands off with OptionType "Quiz", the same screen the More list leads
        // to.
        assertEquals("Quiz", awaitNextActivity(main, 5000).getStringExtra("OptionType"));

        QuizActivity list = openQuizList(main);
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // Exactly one quiz card is expected here, since the data set holds only quiz 2901 for this
        // child.
        assertTrue(awaitCondition(() -> cards.getChildCount() == 1, 5000));
        card(cards, QUIZ).performClick();
        QuizActivity intro = Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(list, 5000)).setup().get();
        // Quiz 2901 is timed, so the intro shows its duration. The timer test relies on the same
        // 10 minutes.
        assertEquals("Time to Answer: 10 mins.", text(intro, R.id.quiz_timer_textview));
        intro.findViewById(R.id.take_quiz_button).performClick();
        // Take quiz moves on with OptionType "QuizQuestion".
        assertEquals("QuizQuestion", awaitNextActivity(intro, 5000).getStringExtra("OptionType"));
        // Taking the quiz stores a started result at once, keyed by the local id 29012001101 in
        // QuizResultServerId until an upload returns the server's id.
        assertEquals("1 29012001101", column("QuizResult", "IsQuizStarted || ' ' || QuizResultServerId", "QuizMasterID=2901"));
    }

    /** Answers are saved as given; End quiz uploads the score and stores the server's id; the result lists the correct answers. */
    @Test
    public void answersAreSavedUploadedAndScored() throws Exception {
        QuizActivity quiz = startQuiz(loginAndSync().get());
        assertEquals("Q. Which is the largest planet of the solar system?", text(quiz, R.id.quiz_question_text_view));
        assertEquals("1/3", text(quiz, R.id.question_no_textview) + "/" + text(quiz, R.id.question_total_textview));
        // answer checks the radio button directly, so the saving happens in the activity's check
        // listener, not a click handler.
        answer(quiz, R.id.quiz_option_two);
        quiz.findViewById(R.id.next_button_quiz).performClick();
        answer(quiz, R.id.quiz_option_one);
        // Going back shows question 1 with its earlier choice still checked, while question 2's
        // choice is already in the database.
        quiz.findViewById(R.id.previous_button_quiz).performClick();
        assertTrue(((RadioButton) quiz.findViewById(R.id.quiz_option_two)).isChecked());
        // SelectedOption is the 1-based option position. quiz_option_one is stored as "1", and the
        // later upload shows quiz_option_two as 2.
        assertEquals("1", column("QuizResultDetail", "SelectedOption", "QuizDetailID=2912 AND QuizResultID='29012001101'"));

        quiz.findViewById(R.id.end_quiz_button).performClick();
        // The confirmation text belongs to ending with attempts made, not to the time-up path
        // checked later.
        assertEquals(quiz.getString(R.string.end_quiz_question_attempt), shownAlertMessage());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = confirmSaved(quiz);
        // 3 questions, 2 attempted (questions 1 and 2), and 1 correct: Jupiter, option two on
        // question 1. That gives 1/3 = 33.33 percent in the sent request.
        assertEquals("3 2 1 33.33", scoreOf(sentResult()) + " " + sentResult().get("Percentage").getAsString());
        String serverId = serverResult().get("ID").getAsString();
        // After upload, the server's row id replaces the local id and the synced flag is set to 1.
        assertEquals(serverId + " 1", column("QuizResult", "QuizResultServerId || ' ' || QuizResultIsSynced", "QuizMasterID=2901"));
        // The two saved answers are re-keyed from the local id to the server's id.
        assertEquals("2", column("QuizResultDetail", "count(*)", "QuizResultID=?", serverId));

        // The result screen is built from the intent returned by confirmSaved.
        QuizActivity scores = Robolectric.buildActivity(QuizActivity.class, result).setup().get();
        assertEquals("3 2 1 33.33%", text(scores, R.id.quiz_result_total_question) + " " + text(scores, R.id.quiz_result_attempted)
                + " " + text(scores, R.id.quiz_result_correct_answer) + " " + text(scores, R.id.quiz_result_percentage));
        RecyclerView answers = scores.findViewById(R.id.recycler_view);
        // The first answer row shows the correct option with its letter, regardless of what was
        // chosen.
        assertEquals("b. Jupiter", text(answers.getChildAt(0), R.id.item_answer));
        // Row 3 may not be attached yet, so the list is scrolled and laid out before the last
        // attached child is read.
        answers.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View last = answers.getChildAt(answers.getChildCount() - 1);
        assertEquals("3. How many continents are there? c. Seven", text(last, R.id.item_question) + " " + text(last, R.id.item_answer));
    }

    /** An answer given before the question screen was left counts in the score when it opens again. */
    @Test
    public void answerFromBeforeTheQuestionScreenWasLeftCountsWhenItOpensAgain() throws Exception {
        // Two Next clicks reach question 3 of 3.
        QuizActivity quiz = startQuiz(loginAndSync().get());
        quiz.findViewById(R.id.next_button_quiz).performClick();
        quiz.findViewById(R.id.next_button_quiz).performClick();
        // Option three on question 3 is "c. Seven", the correct answer per the result list in the
        // test above.
        answer(quiz, R.id.quiz_option_three);
        quiz.findViewById(R.id.previous_button_quiz).performClick();
        // The question screen is closed and rebuilt from its own intent, so the answer must come
        // from storage, not from in-memory state.
        quiz.finish();
        QuizActivity again = Robolectric.buildActivity(QuizActivity.class, quiz.getIntent()).setup().get();
        again.findViewById(R.id.end_quiz_button).performClick();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmSaved(again);
        // Only question 3 was answered, and correctly: 1 attempted, 1 correct, 1/3 = 33.33.
        assertEquals("3 1 1 33.33", scoreOf(sentResult()) + " " + sentResult().get("Percentage").getAsString());
    }

    /** The score counts the answer last chosen; at time up the shown answer is recorded and the quiz ends. */
    @Test
    public void timeUpEndsTheQuizWithTheAnswersLastChosen() throws Exception {
        QuizActivity quiz = startQuiz(loginAndSync().get());
        answer(quiz, R.id.quiz_option_two);
        quiz.findViewById(R.id.next_button_quiz).performClick();
        quiz.findViewById(R.id.previous_button_quiz).performClick();
        // Question 1's answer is changed from two (Jupiter, correct) to one. Only the last choice
        // may count.
        answer(quiz, R.id.quiz_option_one);
        // After 9 of the 10 minutes the time-up alert must not be showing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertNotEquals(quiz.getString(R.string.end_quiz_time_up), shownAlertMessage());
        // One more minute reaches the full duration, so the clock reads zero and the time-up alert
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("00:00:00", text(quiz, R.id.qiuz_timer_textview));
        assertEquals(quiz.getString(R.string.end_quiz_time_up), shownAlertMessage());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmSaved(quiz);
        // 1 attempted, 0 correct because option one is wrong, giving 0.0. Percentage is read raw
        // from the server row, so it prints as a JSON number.
        assertEquals("3 1 0 0.0", scoreOf(serverResult()) + " " + serverResult().get("Percentage"));
    }

    /** A completed quiz opens for review (answers fixed, correct option green, no End); an untimed quiz without questions says so. */
    @Test
    public void completedQuizOpensInReviewAndAnEmptyQuizIsRefused() throws Exception {
        // The server gets an untimed quiz with no question rows, plus a completed result of 2901
        // for child 2001. Both reach the app through the login sync that follows. The JSON is
        // written leniently, with bare keys and single quotes.
        server.addRow("QuizMaster", json("{ID:2903,Name:'Empty quiz',IsTimed:false,Duration:'0',CreatedDate:'2026-12-04T12:00:00',IsActive:true,DatabaseID:101}"));
        server.addRow("QuizResult", json("{ID:2952,QuizMasterID:2901,StudentMasterID:2001,_student:2001,IsQuizStarted:true,"
                + "QuizStartAppDateTime:'2026-12-04 10:00:00',IsQuizCompleted:true,QuizCompletionType:1,Percentage:100.0,DatabaseID:101}"));
        QuizActivity list = openQuizList(loginAndSync().get());
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // Both the new empty quiz and quiz 2901 must be listed.
        assertTrue(awaitCondition(() -> cards.getChildCount() == 2, 5000));

        card(cards, QUIZ).performClick();
        QuizActivity review = Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(list, 5000)).setup().get();
        RadioButton jupiter = review.findViewById(R.id.quiz_option_two);
        // In review the options are disabled. The correct option (Jupiter, option two) is coloured
        // green while another option keeps the default black.
        assertFalse(jupiter.isEnabled());
        assertEquals(review.getResources().getColor(R.color.quiz_green), jupiter.getCurrentTextColor());
        assertEquals(review.getResources().getColor(R.color.colorBlack), ((TextView) review.findViewById(R.id.quiz_option_one)).getCurrentTextColor());
        // End quiz is hidden, so a completed quiz cannot be submitted again.
        assertEquals(View.GONE, review.findViewById(R.id.end_quiz_button).getVisibility());

        card(cards, "Empty quiz").performClick();
        QuizActivity intro = Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(list, 5000)).setup().get();
        intro.findViewById(R.id.take_quiz_button).performClick();
        QuizActivity none = Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(intro, 5000)).setup().get();
        // Starting the quiz with no questions shows this alert instead. Confirming it closes the
        // question screen once the main looper runs.
        assertEquals(none.getString(R.string.no_question_found), shownAlertMessage());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.isFinishing());
    }

    /** Offline, End quiz keeps the result; the next sync uploads it with its answers and stores the server's id. */
    @Test
    public void resultTakenOfflineIsUploadedByTheNextSync() throws Exception {
        QuizActivity quiz = startQuiz(loginAndSync().get());
        ConnectivityManager connectivity = (ConnectivityManager) quiz.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        answer(quiz, R.id.quiz_option_two);
        quiz.findViewById(R.id.end_quiz_button).performClick();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmSaved(quiz);
        // The result is completed locally but left unsynced, and no upload request reached the
        // server.
        assertEquals("0", column("QuizResult", "QuizResultIsSynced", "QuizMasterID=2901"));
        assertEquals(0, server.requests("PostSaveUpdateQuizResult").size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        SyncIntentService.startSync(quiz, "2001");
        // runSync runs the sync service started just above. The upload may complete later, hence
        // the longer wait.
        runSync();
        assertTrue(awaitCondition(() -> server.requests("PostSaveUpdateQuizResult").size() == 1, 10000));
        JsonObject answer = sentResult().getAsJsonArray("QuizResultDetail").get(0).getAsJsonObject();
        // The single answer, option two on question 1 (detail 2911), is sent with its detail.
        assertEquals("2911 2", answer.get("QuizDetailID") + " " + answer.get("SelectedOption"));
        String serverId = serverResult().get("ID").getAsString();
        assertEquals(serverId + " 1", column("QuizResult", "QuizResultServerId || ' ' || QuizResultIsSynced", "QuizMasterID=2901"));
        // As with an immediate upload, the stored answer is re-keyed to the server's id.
        assertEquals("2911", column("QuizResultDetail", "QuizDetailID", "QuizResultID=?", serverId));
    }

    /** A failed upload (the server is down) keeps the result, as offline, for the next sync. */
    @Test
    public void resultOfAFailedUploadIsKeptForTheNextSync() throws Exception {
        QuizActivity quiz = startQuiz(loginAndSync().get());
        // With the server stopped, the upload fails like an offline one: completed is 1 and synced
        // is 0.
        server.stop();
        answer(quiz, R.id.quiz_option_two);
        quiz.findViewById(R.id.end_quiz_button).performClick();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmSaved(quiz);
        assertEquals("1 0", column("QuizResult", "IsQuizCompleted || ' ' || QuizResultIsSynced", "QuizMasterID=2901"));
    }

    /** The server holds a completed result already: the app takes the server's result and says so. */
    @Test
    public void resultTheServerAlreadyHasIsTakenFromTheServer() throws Exception {
        QuizActivity quiz = startQuiz(loginAndSync().get());
        // The server gets a completed result after the quiz was started locally, so the app's
        // upload meets an existing one.
        server.addRow("QuizResult", json("{ID:2952,QuizMasterID:2901,StudentMasterID:2001,_student:2001,IsQuizCompleted:true,Percentage:66.67}"));
        answer(quiz, R.id.quiz_option_two);
        quiz.findViewById(R.id.end_quiz_button).performClick();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitCondition(() -> quiz.getString(R.string.error_duplicate_quiz_submit).equals(shownAlertMessage()), 5000));
        // Only one local row remains, taking the server's id and its 66.67 percent instead of the
        // local score of 1/3.
        assertEquals("1 2952 66.67", column("QuizResult", "count(*) || ' ' || QuizResultServerId || ' ' || Percentage", "QuizMasterID=2901"));
    }

    /** The quiz screen's shortcuts follow the child's menus (Compose off here); Pay Fees opens the due fees. */
    @Test
    public void quickActionsFollowTheChildsMenus() throws Exception {
        // Menu 45 is switched off on the server before login, so its shortcut is absent.
        server.updateRow("Menu", "MenuID", 45, json("{MenuIsActive:false}"));
        QuizActivity list = openQuizList(loginAndSync().get());
        FloatingActionMenu menu = list.findViewById(R.id.floating_menu);
        StringBuilder labels = new StringBuilder();
        View payFees = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && ((FloatingActionButton) child).getLabelText() != null) {
                labels.append(((FloatingActionButton) child).getLabelText()).append(';');
                // Keeps the first labelled button, which the expected label order puts as Pay
                // Fees.
                payFees = payFees == null ? child : payFees;
            }
        }
        // The labels list every labelled button in child order, each followed by a semicolon.
        // Compose Message is missing because of menu 45.
        assertEquals("Pay Fees;Send Request;Apply For Leave;", labels.toString());
        payFees.performClick();
        Intent dueFees = awaitNextActivity(list, 5000);
        assertEquals(OptionsDetialActivity.class.getName(), dueFees.getComponent().getClassName());
        assertEquals("DueFeeList", dueFees.getStringExtra("OptionType"));
    }

    /**
     * Clicks the quiz entry on the main screen and returns the quiz list built from the intent
     * that click started.
     */
    private static QuizActivity openQuizList(MainActivity main) throws Exception {
        main.findViewById(R.id.more_options_quiz_container).performClick();
        return Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(main, 5000)).setup().get();
    }

    /** More -> Quiz -> quiz 2901 -> Take quiz: its question screen. */
    private static QuizActivity startQuiz(MainActivity main) throws Exception {
        QuizActivity list = openQuizList(main);
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // The card may appear only after the list loads, so the helper waits for it rather than
        // for a count.
        assertTrue(awaitCondition(() -> card(cards, QUIZ) != null, 5000));
        card(cards, QUIZ).performClick();
        QuizActivity intro = Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(list, 5000)).setup().get();
        intro.findViewById(R.id.take_quiz_button).performClick();
        return Robolectric.buildActivity(QuizActivity.class, awaitNextActivity(intro, 5000)).setup().get();
    }

    /** Waits for the "saved" message, confirms it and returns the result screen's intent. */
    private static Intent confirmSaved(QuizActivity quiz) throws Exception {
        // The save alert appears asynchronously after the upload attempt, so it is awaited. This
        // holds whether the upload succeeded or not, as the offline tests show.
        assertTrue(awaitCondition(() -> quiz.getString(R.string.quiz_save_success).equals(shownAlertMessage()), 5000));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = awaitNextActivity(quiz, 5000);
        // The result screen is a QuizActivity with OptionType "QuizResult".
        assertEquals("QuizResult", result.getStringExtra("OptionType"));
        return result;
    }

    /**
     * Sets the check without a click, so any click-only handling of the option is bypassed.
     */
    private static void answer(QuizActivity quiz, int option) {
        ((RadioButton) quiz.findViewById(option)).setChecked(true);
    }

    /**
     * Reads the first captured upload and its first result. Tests that call this expect exactly
     * one upload.
     */
    private JsonObject sentResult() {
        return server.requests("PostSaveUpdateQuizResult").get(0).getAsJsonArray("QuizResult").get(0).getAsJsonObject();
    }

    /**
     * Returns the first server QuizResult of child 2001, or fails the test if there is none.
     */
    private JsonObject serverResult() {
        for (JsonObject row : server.rows("QuizResult")) {
            if (row.get("StudentMasterID").getAsInt() == 2001) {
                return row;
            }
        }
        throw new AssertionError("no result of 2001");
    }

    /**
     * Joins the three counts with spaces using each element's JSON form, so numbers print as sent.
     */
    private static String scoreOf(JsonObject result) {
        return result.get("TotalQuestion") + " " + result.get("TotalAttempted") + " " + result.get("TotalCorrectAnswer");
    }

    /**
     * Gson's parseString reads leniently, which lets the test data use unquoted keys and
     * single-quoted strings.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The card (wall_cardview) with the title, among those shown, or null. */
    private static View card(RecyclerView cards, String title) {
        // Scans only attached children. Items without a wall title view are skipped. The match
        // returns the card view inside the item, which is the clickable part.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card.findViewById(R.id.wall_title_textview) != null && title.equals(text(card, R.id.wall_title_textview))) {
                return card.findViewById(R.id.wall_cardview);
            }
        }
        return null;
    }

    /**
     * Searches the whole window through the decor view.
     */
    private static String text(QuizActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
