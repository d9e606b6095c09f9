/*
 * Holds the body of a sync response as lists, one per numbered JSON array: Gson reads each
 * "TableN" key into the field annotated with that name and builds every element as the field's
 * declared type, such as StudyPlanner for "Table1" and StudentSettings for "Table7". Gson sets the
 * fields directly; the rest of the program pulls each list out by its table number through the
 * getters. No field is initialized, so an array absent from the JSON leaves its getter returning
 * null rather than an empty list. Nothing here merges, copies or checks the lists.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyncData {

    /**
     * The first array uses the bare key "Table" with no number. Gson matches arrays by key, so
     * their order in the JSON does not matter.
     */
    @Expose
    @SerializedName("Table")
    private ArrayList<Event> Table;

    /**
     * Gson reads the element type from the field's generic signature and so builds every element
     * here as a StudyPlanner; a raw ArrayList would instead yield generic maps.
     */
    @Expose
    @SerializedName("Table1")
    private ArrayList<StudyPlanner> Table1;

    @Expose
    @SerializedName("Table2")
    private ArrayList<Message> Table2;

    @Expose
    @SerializedName("Table3")
    private ArrayList<ParentReply> Table3;

    @Expose
    @SerializedName("Table4")
    private ArrayList<UpcomingTests> Table4;

    @Expose
    @SerializedName("Table5")
    private ArrayList<ResultsAndGrades> Table5;

    @Expose
    @SerializedName("Table6")
    private ArrayList<GradeGridData> Table6;

    /**
     * StudentSettings records arrive here; an empty JSON array gives an empty list, while a
     * missing key gives null.
     */
    @Expose
    @SerializedName("Table7")
    private ArrayList<StudentSettings> Table7;

    @Expose
    @SerializedName("Table8")
    private ArrayList<ContactUs> Table8;

    /**
     * No field takes "Table10"; Gson skips JSON keys that match no field, so such an array would
     * be read past without being stored.
     */
    @Expose
    @SerializedName("Table9")
    private ArrayList<Attendance> Table9;

    @Expose
    @SerializedName("Table11")
    private ArrayList<SyncDate> Table11;

    @Expose
    @SerializedName("Table12")
    private ArrayList<Gallery> Table12;

    @Expose
    @SerializedName("Table13")
    private ArrayList<GalleryImage> Table13;

    @Expose
    @SerializedName("Table14")
    private ArrayList<Attachment> Table14;

    @Expose
    @SerializedName("Table15")
    private ArrayList<DeleteGallery> Table15;

    @Expose
    @SerializedName("Table16")
    private ArrayList<DeleteGalleryImage> Table16;

    /**
     * The numbering also passes over "Table17" and, further on, "Table26", which are skipped in
     * the same way.
     */
    @Expose
    @SerializedName("Table18")
    private ArrayList<EmployeeInfo> Table18;

    @Expose
    @SerializedName("Table19")
    private ArrayList<FeeManagement> Table19;

    @Expose
    @SerializedName("Table20")
    private ArrayList<SchoolLogo> Table20;

    @Expose
    @SerializedName("Table21")
    private ArrayList<StudentMigration> Table21;

    @Expose
    @SerializedName("Table22")
    private ArrayList<Advertisement> Table22;

    @Expose
    @SerializedName("Table23")
    private ArrayList<AdvertisementAttachments> Table23;

    @Expose
    @SerializedName("Table24")
    private ArrayList<PaymentDetails> Table24;

    /**
     * Table25 has the same element type as Table18; the two lists stay separate, and only the
     * table number tells callers which one they hold.
     */
    @Expose
    @SerializedName("Table25")
    private ArrayList<EmployeeInfo> Table25;

    @Expose
    @SerializedName("Table27")
    private ArrayList<ParentMessageEmp> Table27;

    @Expose
    @SerializedName("Table28")
    private ArrayList<NewsLetter> Table28;

    @Expose
    @SerializedName("Table29")
    private ArrayList<NewsLetterAttachment> Table29;

    @Expose
    @SerializedName("Table30")
    private ArrayList<Assignment>Table30;

    @Expose
    @SerializedName("Table31")
    private ArrayList<AssignmentAttachment>Table31;

    @Expose
    @SerializedName("Table32")
    private ArrayList<HolidayMaster>Table32;

    @Expose
    @SerializedName("Table33")
    private ArrayList<TimeTable>Table33;

    @Expose
    @SerializedName("Table34")
    private ArrayList<Subject>Table34;

    @Expose
    @SerializedName("Table35")
    private ArrayList<Period>Table35;

    @Expose
    @SerializedName("Table36")
    private ArrayList<TimeTableDayOff>Table36;

    @Expose
    @SerializedName("Table37")
    private ArrayList<TimeTableMaster>Table37;

    /**
     * Tables 38 to 47 each arrive as a separate flat list of their own Exam-named type; nothing
     * here joins them, so any relation between their rows is left to the code that reads them.
     */
    @Expose
    @SerializedName("Table38")
    private ArrayList<Exam>Table38;

    @Expose
    @SerializedName("Table39")
    private ArrayList<ExamSubject>Table39;

    @Expose
    @SerializedName("Table40")
    private ArrayList<ExamResult>Table40;

    @Expose
    @SerializedName("Table41")
    private ArrayList<ExamSubjectResult>Table41;

    @Expose
    @SerializedName("Table42")
    private ArrayList<ExamTerm>Table42;

    @Expose
    @SerializedName("Table43")
    private ArrayList<ExamType>Table43;

    @Expose
    @SerializedName("Table44")
    private ArrayList<ExamOtherSubType>Table44;

    @Expose
    @SerializedName("Table45")
    private ArrayList<ExamOtherSkills>Table45;

    @Expose
    @SerializedName("Table46")
    private ArrayList<ExamOtherResultSkillDetail>Table46;

    @Expose
    @SerializedName("Table47")
    private ArrayList<ExamOtherResultDetail>Table47;

    /**
     * From Table48 the fields run without a gap up to Table59, the highest key this class reads; a
     * "Table60" or above in the JSON would be skipped.
     */
    @Expose
    @SerializedName("Table48")
    private ArrayList<StudentInfo> Table48;

    @Expose
    @SerializedName("Table49")
    private ArrayList<MessageQueue> Table49;

    @Expose
    @SerializedName("Table50")
    private ArrayList<Club> Table50;

    @Expose
    @SerializedName("Table51")
    private ArrayList<BranchAssociation> Table51;

    @Expose
    @SerializedName("Table52")
    private ArrayList<GroupMaster> Table52;

    @Expose
    @SerializedName("Table53")
    private ArrayList<StudentGroup> Table53;

    @Expose
    @SerializedName("Table54")
    private ArrayList<ClubClass> Table54;

    @Expose
    @SerializedName("Table55")
    private ArrayList<StudentExamResult> Table55;

    @Expose
    @SerializedName("Table56")
    private ArrayList<StudentResultAttachment> Table56;

    @Expose
    @SerializedName("Table57")
    private ArrayList<ExamAttachment> Table57;

    @Expose
    @SerializedName("Table58")
    private ArrayList<ParentMessageAttachment> Table58;

    @Expose
    @SerializedName("Table59")
    private ArrayList<Menu> Table59;


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
     * other holder of this SyncData; it is null when the JSON had no "Table" key.
     */
    public ArrayList<Event> getTable() {
        return Table;
    }

    /**
     * Each setter stores the given reference as is; passing null clears the table, and later
     * changes to the caller's list show through the getter.
     */
    public void setTable(ArrayList<Event> table) {
        Table = table;
    }

    public ArrayList<StudyPlanner> getTable1() {
        return Table1;
    }

    public void setTable1(ArrayList<StudyPlanner> table1) {
        Table1 = table1;
    }

    public ArrayList<Message> getTable2() {
        return Table2;
    }

    public void setTable2(ArrayList<Message> table2) {
        Table2 = table2;
    }

    public ArrayList<ParentReply> getTable3() {
        return Table3;
    }

    public void setTable3(ArrayList<ParentReply> table3) {
        Table3 = table3;
    }

    public ArrayList<UpcomingTests> getTable4() {
        return Table4;
    }

    public void setTable4(ArrayList<UpcomingTests> table4) {
        Table4 = table4;
    }

    public ArrayList<ResultsAndGrades> getTable5() {
        return Table5;
    }

    public void setTable5(ArrayList<ResultsAndGrades> table5) {
        Table5 = table5;
    }

    public ArrayList<GradeGridData> getTable6() {
        return Table6;
    }

    public void setTable6(ArrayList<GradeGridData> table6) {
        Table6 = table6;
    }

    public ArrayList<StudentSettings> getTable7() {
        return Table7;
    }

    public void setTable7(ArrayList<StudentSettings> table7) {
        Table7 = table7;
    }

    public ArrayList<ContactUs> getTable8() {
        return Table8;
    }

    public void setTable8(ArrayList<ContactUs> table8) {
        Table8 = table8;
    }

    public ArrayList<Attendance> getTable9() {
        return Table9;
    }

    public void setTable9(ArrayList<Attendance> table9) {
        Table9 = table9;
    }


    /**
     * As with every list here, an absent "Table11" leaves null, so callers check for null before
     * reading an element.
     */
    public ArrayList<SyncDate> getTable11() {
        return Table11;
    }

    public void setTable11(ArrayList<SyncDate> table11) {
        Table11 = table11;
    }

    public ArrayList<Gallery> getTable12() {
        return Table12;
    }

    /**
     * Like setTable14, this setter names its parameter after the content and writes through this.,
     * but it only replaces the reference, as every other setter does.
     */
    public void setTable12(ArrayList<Gallery> gallery) {
        this.Table12 = gallery;
    }

    public ArrayList<GalleryImage> getTable13() {
        return Table13;
    }

    public void setTable13(ArrayList<GalleryImage> table13) {
        Table13 = table13;
    }

    public ArrayList<Attachment> getTable14() {
        return Table14;
    }

    public void setTable14(ArrayList<Attachment> attachment) {
        this.Table14 = attachment;
    }

    public ArrayList<DeleteGallery> getTable15() {
        return Table15;
    }

    public void setTable15(ArrayList<DeleteGallery> table15) {
        Table15 = table15;
    }

    public ArrayList<DeleteGalleryImage> getTable16() {
        return Table16;
    }

    public void setTable16(ArrayList<DeleteGalleryImage> table16) {
        Table16 = table16;
    }

    /**
     * getTable18 and getTable25 both return lists of EmployeeInfo, so mixing them up still
     * compiles; callers must pick by table number.
     */
    public ArrayList<EmployeeInfo> getTable18() {
        return Table18;
    }

    public void setTable18(ArrayList<EmployeeInfo> employeeDetail) {
        this.Table18 = employeeDetail;
    }

    public ArrayList<FeeManagement> getTable19() {
        return Table19;
    }

    public void setTable19(ArrayList<FeeManagement> table19) {
        Table19 = table19;
    }

    public ArrayList<SchoolLogo> getTable20() {
        return Table20;
    }

    public void setTable20(ArrayList<SchoolLogo> table20) {
        Table20 = table20;
    }

    public ArrayList<StudentMigration> getTable21() {
        return Table21;
    }

    public void setTable21(ArrayList<StudentMigration> table21) {
        Table21 = table21;
    }

    public ArrayList<Advertisement> getTable22() {
        return Table22;
    }

    public void setTable22(ArrayList<Advertisement> table22) {
        Table22 = table22;
    }

    public ArrayList<AdvertisementAttachments> getTable23() {
        return Table23;
    }

    public void setTable23(ArrayList<AdvertisementAttachments> table23) {
        Table23 = table23;
    }

    public ArrayList<PaymentDetails> getTable24() {
        return Table24;
    }

    public void setTable24(ArrayList<PaymentDetails> table24) {
        Table24 = table24;
    }

    public ArrayList<EmployeeInfo> getTable25() {
        return Table25;
    }

    public void setTable25(ArrayList<EmployeeInfo> table25) {
        Table25 = table25;
    }


    public ArrayList<ParentMessageEmp> getTable27() {
        return Table27;
    }

    public void setTable27(ArrayList<ParentMessageEmp> table27) {
        Table27 = table27;
    }

    public ArrayList<NewsLetter> getTable28() {
        return Table28;
    }

    public void setTable28(ArrayList<NewsLetter> table28) {
        Table28 = table28;
    }

    public ArrayList<NewsLetterAttachment> getTable29() {
        return Table29;
    }

    public void setTable29(ArrayList<NewsLetterAttachment> table29) {
        Table29 = table29;
    }

    /**
     * Returns the Assignment rows from "Table30"; their type differs from the StudyPlanner rows of
     * Table1, so the compiler keeps the two lists apart.
     */
    public ArrayList<Assignment> getTable30() {
        return Table30;
    }

    public void setTable30(ArrayList<Assignment> table30) {
        Table30 = table30;
    }

    public ArrayList<AssignmentAttachment> getTable31() {
        return Table31;
    }

    public void setTable31(ArrayList<AssignmentAttachment> table31) {
        Table31 = table31;
    }

    public ArrayList<HolidayMaster> getTable32() {
        return Table32;
    }

    public void setTable32(ArrayList<HolidayMaster> table32) {
        Table32 = table32;
    }

    public ArrayList<TimeTable> getTable33() {
        return Table33;
    }

    public void setTable33(ArrayList<TimeTable> table33) {
        Table33 = table33;
    }

    public ArrayList<Subject> getTable34() {
        return Table34;
    }

    public void setTable34(ArrayList<Subject> table34) {
        Table34 = table34;
    }

    public ArrayList<Period> getTable35() {
        return Table35;
    }

    public void setTable35(ArrayList<Period> table35) {
        Table35 = table35;
    }

    public ArrayList<TimeTableDayOff> getTable36() {
        return Table36;
    }

    public void setTable36(ArrayList<TimeTableDayOff> table36) {
        Table36 = table36;
    }

    public ArrayList<TimeTableMaster> getTable37() {
        return Table37;
    }

    public void setTable37(ArrayList<TimeTableMaster> table37) {
        Table37 = table37;
    }

    /**
     * Returns the shared list; replacing it through setTable38 does not change a reference a
     * caller already took from an earlier call.
     */
    public ArrayList<Exam> getTable38() {
        return Table38;
    }

    public void setTable38(ArrayList<Exam> table38) {
        Table38 = table38;
    }

    public ArrayList<ExamSubject> getTable39() {
        return Table39;
    }

    public void setTable39(ArrayList<ExamSubject> table39) {
        Table39 = table39;
    }

    public ArrayList<ExamResult> getTable40() {
        return Table40;
    }

    public void setTable40(ArrayList<ExamResult> table40) {
        Table40 = table40;
    }

    public ArrayList<ExamSubjectResult> getTable41() {
        return Table41;
    }

    public void setTable41(ArrayList<ExamSubjectResult> table41) {
        Table41 = table41;
    }

    public ArrayList<ExamTerm> getTable42() {
        return Table42;
    }

    public void setTable42(ArrayList<ExamTerm> table42) {
        Table42 = table42;
    }

    public ArrayList<ExamType> getTable43() {
        return Table43;
    }

    public void setTable43(ArrayList<ExamType> table43) {
        Table43 = table43;
    }

    public ArrayList<ExamOtherSubType> getTable44() {
        return Table44;
    }

    public void setTable44(ArrayList<ExamOtherSubType> table44) {
        Table44 = table44;
    }

    public ArrayList<ExamOtherSkills> getTable45() {
        return Table45;
    }

    public void setTable45(ArrayList<ExamOtherSkills> table45) {
        Table45 = table45;
    }

    public ArrayList<ExamOtherResultSkillDetail> getTable46() {
        return Table46;
    }

    public void setTable46(ArrayList<ExamOtherResultSkillDetail> table46) {
        Table46 = table46;
    }

    public ArrayList<ExamOtherResultDetail> getTable47() {
        return Table47;
    }

    public void setTable47(ArrayList<ExamOtherResultDetail> table47) {
        Table47 = table47;
    }

    /**
     * StudentInfo rows here are a different type from the StudentSettings rows in Table7; the
     * class keeps both and does not reconcile them.
     */
    public ArrayList<StudentInfo> getTable48() {
        return Table48;
    }

    public void setTable48(ArrayList<StudentInfo> table48) {
        Table48 = table48;
    }

    public ArrayList<MessageQueue> getTable49() {
        return Table49;
    }

    public void setTable49(ArrayList<MessageQueue> table49) {
        Table49 = table49;
    }

    public ArrayList<Club> getTable50() {
        return Table50;
    }

    public void setTable50(ArrayList<Club> table50) {
        Table50 = table50;
    }

    public ArrayList<BranchAssociation> getTable51() {
        return Table51;
    }

    public void setTable51(ArrayList<BranchAssociation> table51) {
        Table51 = table51;
    }

    public ArrayList<GroupMaster> getTable52() {
        return Table52;
    }

    public void setTable52(ArrayList<GroupMaster> table52) {
        Table52 = table52;
    }

    public ArrayList<StudentGroup> getTable53() {
        return Table53;
    }

    public void setTable53(ArrayList<StudentGroup> table53) {
        Table53 = table53;
    }

    public ArrayList<ClubClass> getTable54() {
        return Table54;
    }

    public void setTable54(ArrayList<ClubClass> table54) {
        Table54 = table54;
    }

    public ArrayList<StudentExamResult> getTable55() {
        return Table55;
    }

    public void setTable55(ArrayList<StudentExamResult> table55) {
        Table55 = table55;
    }

    public ArrayList<StudentResultAttachment> getTable56() {
        return Table56;
    }

    public void setTable56(ArrayList<StudentResultAttachment> table56) {
        Table56 = table56;
    }

    public ArrayList<ExamAttachment> getTable57() {
        return Table57;
    }

    public void setTable57(ArrayList<ExamAttachment> table57) {
        Table57 = table57;
    }

    public ArrayList<ParentMessageAttachment> getTable58() {
        return Table58;
    }

    public void setTable58(ArrayList<ParentMessageAttachment> table58) {
        Table58 = table58;
    }

    /**
     * The last accessor returns null like the others if the response lacked the key, so each
     * caller checks before iterating.
     */
    public ArrayList<Menu> getTable59() {
        return Table59;
    }

    public void setTable59(ArrayList<Menu> table59) {
        Table59 = table59;
    }
}
