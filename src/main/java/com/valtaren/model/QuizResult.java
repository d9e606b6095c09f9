/*
 * One quiz result record mapped by Gson, with attempt counts, a percentage, start and completion
 * times, state flags and a list of QuizResultDetail entries. Nothing here derives one value from
 * another, so percentage and the three totals stay exactly as sent, even if they disagree. Dates
 * stay as unparsed strings. Missing keys leave numbers at 0, flags false and references null.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtaren.model.sync.QuizResultDetail;

import java.util.ArrayList;

public class QuizResult {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Object, so its runtime type follows the JSON value, as with the same field in Data.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Separate from QuizMasterID and StudentMasterID; its accessors are getID and setID.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    /**
     * The three state flags are independent booleans, and the class accepts any combination of
     * them.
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
     * Text with no parsing here.
     */
    @SerializedName("LastSyncDate")
    @Expose
    private String lastSyncDate;
    /**
     * Stored as sent; it is not computed from totalCorrectAnswer and totalQuestion, and no scale
     * is fixed in this class.
     */
    @SerializedName("Percentage")
    @Expose
    private double percentage;
    @SerializedName("QuizCompleteAppDateTime")
    @Expose
    private String quizCompleteAppDateTime;
    /**
     * An int with no values defined in this class.
     */
    @SerializedName("QuizCompletionType")
    @Expose
    private int quizCompletionType;
    @SerializedName("QuizMasterID")
    @Expose
    private int quizMasterID;
    /**
     * The explicit null matches the default and stays when the JSON lacks the key, so callers must
     * check before iterating.
     */
    @SerializedName("QuizResultDetail")
    @Expose
    private ArrayList<QuizResultDetail> quizResultDetail = null;
    @SerializedName("QuizStartAppDateTime")
    @Expose
    private String quizStartAppDateTime;
    @SerializedName("StudentMasterID")
    @Expose
    private int studentMasterID;
    /**
     * Counts default to 0 when their keys are absent.
     */
    @SerializedName("TotalAttempted")
    @Expose
    private int totalAttempted;
    @SerializedName("TotalCorrectAnswer")
    @Expose
    private int totalCorrectAnswer;
    @SerializedName("TotalQuestion")
    @Expose
    private int totalQuestion;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    /**
     * The doubled "Is" comes from the field name; Gson binds the field, not this getter.
     */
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

    /**
     * The return type varies with the JSON value, so callers must check it before casting.
     */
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

    public boolean isQuizCompleted() {
        return isQuizCompleted;
    }

    public void setQuizCompleted(boolean isQuizCompleted) {
        this.isQuizCompleted = isQuizCompleted;
    }

    public boolean isQuizConflicted() {
        return isQuizConflicted;
    }

    public void setQuizConflicted(boolean isQuizConflicted) {
        this.isQuizConflicted = isQuizConflicted;
    }

    public boolean isQuizStarted() {
        return isQuizStarted;
    }

    public void setQuizStarted(boolean isQuizStarted) {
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<QuizResultDetail> getQuizResultDetail() {
        return quizResultDetail;
    }

    /**
     * Stores the given list as is; null is accepted.
     */
    public void setQuizResultDetail(ArrayList<QuizResultDetail> quizResultDetail) {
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
