/*
 * Records one student's attempt at a quiz as Gson maps it. It holds the quiz and student IDs, the
 * started, completed and conflicted flags, and the start and completion times as strings. It also
 * holds the counts of questions, attempts and correct answers, a percentage, and the per-answer
 * detail. Every value is stored as given: nothing here computes the percentage from the counts or
 * checks that attempts stay within the question total. It also carries the SMS, notification and
 * database fields shared with the other sync models. Missing keys leave ints at 0, booleans false,
 * the double at 0.0 and strings null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResult {

    /**
     * Typed as Object, so Gson fills it with a Double, String, map or null depending on the JSON;
     * cast it only after checking its type.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    @SerializedName("ID")
    @Expose
    private int iD;
    /**
     * The three state flags are independent booleans, and setting one never changes the others.
     */
    @SerializedName("IsQuizCompleted")
    @Expose
    private boolean isQuizCompleted;
    @SerializedName("IsQuizConflicted")
    @Expose
    private boolean isQuizConflicted;
    @SerializedName("IsQuizStarted")
    @Expose
    private boolean isQuizStarted;
    /**
     * Kept as a raw string; no date format is enforced or parsed.
     */
    @SerializedName("LastSyncDate")
    @Expose
    private String lastSyncDate;
    /**
     * Stored as sent and not recomputed from the counts below; if the JSON holds 70, it reads back
     * as 70.0.
     */
    @SerializedName("Percentage")
    @Expose
    private double percentage;
    @SerializedName("QuizCompleteAppDateTime")
    @Expose
    private String quizCompleteAppDateTime;
    /**
     * A plain int with no fixed set of values checked here; 0 is also its value when the key is
     * missing.
     */
    @SerializedName("QuizCompletionType")
    @Expose
    private int quizCompletionType;
    @SerializedName("QuizMasterID")
    @Expose
    private int quizMasterID;
    /**
     * Declared as Object, so when reading a JSON array Gson builds a List of maps rather than
     * QuizResultDetail objects, and each entry has to be converted separately. When writing, Gson
     * uses the runtime type of whatever was set, so a List of QuizResultDetail is serialised with
     * its fields.
     */
    @SerializedName("QuizResultDetail")
    @Expose
    private Object quizResultDetail;
    @SerializedName("QuizStartAppDateTime")
    @Expose
    private String quizStartAppDateTime;
    @SerializedName("StudentMasterID")
    @Expose
    private int studentMasterID;
    @SerializedName("TotalAttempted")
    @Expose
    private int totalAttempted;
    @SerializedName("TotalCorrectAnswer")
    @Expose
    private int totalCorrectAnswer;
    @SerializedName("TotalQuestion")
    @Expose
    private int totalQuestion;

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;

    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;

    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    /**
     * Gson maps by field and annotation, so the names of these boolean accessors do not affect the
     * JSON keys.
     */
    public boolean isQuizCompleted() {
        return isQuizCompleted;
    }

    public void setIsQuizCompleted(boolean isQuizCompleted) {
        this.isQuizCompleted = isQuizCompleted;
    }

    public boolean isQuizConflicted() {
        return isQuizConflicted;
    }

    public void setIsQuizConflicted(boolean isQuizConflicted) {
        this.isQuizConflicted = isQuizConflicted;
    }

    public boolean isQuizStarted() {
        return isQuizStarted;
    }

    public void setIsQuizStarted(boolean isQuizStarted) {
        this.isQuizStarted = isQuizStarted;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public String getQuizCompleteAppDateTime() {
        return quizCompleteAppDateTime;
    }

    public void setQuizCompleteAppDateTime(String quizCompleteAppDateTime) {
        this.quizCompleteAppDateTime = quizCompleteAppDateTime;
    }

    public int getQuizCompletionType() {
        return quizCompletionType;
    }

    public void setQuizCompletionType(int quizCompletionType) {
        this.quizCompletionType = quizCompletionType;
    }

    public int getQuizMasterID() {
        return quizMasterID;
    }

    public void setQuizMasterID(int quizMasterID) {
        this.quizMasterID = quizMasterID;
    }

    public Object getQuizResultDetail() {
        return quizResultDetail;
    }

    public void setQuizResultDetail(Object quizResultDetail) {
        this.quizResultDetail = quizResultDetail;
    }

    public String getQuizStartAppDateTime() {
        return quizStartAppDateTime;
    }

    public void setQuizStartAppDateTime(String quizStartAppDateTime) {
        this.quizStartAppDateTime = quizStartAppDateTime;
    }

    public int getStudentMasterID() {
        return studentMasterID;
    }

    public void setStudentMasterID(int studentMasterID) {
        this.studentMasterID = studentMasterID;
    }

    public int getTotalAttempted() {
        return totalAttempted;
    }

    public void setTotalAttempted(int totalAttempted) {
        this.totalAttempted = totalAttempted;
    }

    public int getTotalCorrectAnswer() {
        return totalCorrectAnswer;
    }

    public void setTotalCorrectAnswer(int totalCorrectAnswer) {
        this.totalCorrectAnswer = totalCorrectAnswer;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

}
