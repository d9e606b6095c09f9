/*
 * Shows one exam-related wall post in detail. The post arrives as a serialized WallPost argument,
 * the views are bound once the layout exists, and every resume rebuilds the content. refresh picks
 * a rendering path from the post's Message_Type. The paths are a subject score table read from
 * database cursors, skill grades loaded by a background task and delivered through resultCallback,
 * and result files or an exam schedule listed as attachment rows. The user id and database id read
 * from AppPreferences in onStart are shared by every query and by the load task. Tapping an
 * attachment row either opens a copy already in the public Downloads folder or starts
 * DownloadIntentService.
 */
package com.valtaren.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.OtherSubType;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.ExamInfo;
import com.valtaren.model.wall.OtherSkillGrade;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import android.support.constraint.ConstraintSet;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.AsyncTaskExecutor;
import unnamed.OtherExamResultLoadTask;
import unnamed.UpdateListener;

/**
 * The view fields are only usable after onViewCreated and the ids only after onStart, so refresh
 * must not run before both have happened.
 */
public class ExamResultDetailFragment extends BaseFragment {

    /**
     * View references bound in onViewCreated. refresh and the show methods write text into them
     * and switch their visibility per message type.
     */
    private TextView titleTextView;
    private TextView termNameTextView;
    private LinearLayout subjectContainer;
    private LinearLayout attachmentContainer;

    private TextView detailTextView;
    private TextView postedByTextView;
    private TextView postDateTextView;

    private View titleDivider;
    private View termNameDivider;

    /**
     * skillScoreContainer receives the blocks built by showSkillGrades. refresh only shows or
     * hides skillContainer.
     */
    private LinearLayout skillContainer;
    private LinearLayout skillScoreContainer;

    private ImageView iconImageView;

    private LinearLayout resultContainer;

    /**
     * The post being displayed, read from the fragment arguments in onCreateView. Every display
     * path reads its title, body, type and server id.
     */
    private WallPost post;

    /**
     * Set in onStart from AppPreferences. Both ids are passed to the queries as strings, so a
     * userId of 42 goes in as "42".
     */
    private int userId;
    private String databaseId;

    /**
     * Stores the post under the key "WallPost" as a Serializable, and onCreateView reads it back
     * with the same key, so the two strings must stay equal. Keeping it in the arguments bundle
     * rather than a field lets the post survive the system recreating the fragment.
     */
    public static ExamResultDetailFragment newInstance(WallPost post) {
        Bundle args = new Bundle();
        args.putSerializable("WallPost", post);
        ExamResultDetailFragment fragment = new ExamResultDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because a fragment returns its root view and the
        // framework attaches it to container.
        View view = inflater.inflate(R.layout.fragment_exam_result_detail, container, false);

        // Read here so that post is already set when onViewCreated formats its date and title
        // straight after.
        post = (WallPost) getArguments().getSerializable("WallPost");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view the display paths use. refresh only runs later, from onResume, so all
        // of these are set by then.
        titleTextView = (TextView) view.findViewById(R.id.exam_result_title_textview);
        termNameTextView = (TextView) view.findViewById(R.id.exam_result_term_name_textview);

        detailTextView = (TextView) view.findViewById(R.id.exam_result_detail_textview);

        postedByTextView = (TextView) view.findViewById(R.id.exam_result_posted_by_textView);
        postDateTextView = (TextView) view.findViewById(R.id.exam_result_post_date_textView);

        subjectContainer = (LinearLayout) view.findViewById(R.id.exam_result_subject_container);
        skillContainer = (LinearLayout) view.findViewById(R.id.exam_result_skill_container);
        skillScoreContainer = (LinearLayout) view.findViewById(R.id.exam_result_skill_score_continer);

        attachmentContainer = (LinearLayout) view.findViewById(R.id.exam_result_attachment_container);
        resultContainer = (LinearLayout) view.findViewById(R.id.exam_result_container);

        titleDivider = view.findViewById(R.id.exam_result_title_divider);
        termNameDivider = view.findViewById(R.id.exam_result_term_name_divider);

        iconImageView = (ImageView) view.findViewById(R.id.exam_result_icon_imageview);

        // CreateDate is parsed with yyyy-MM-dd'T'HH:mm:ss and rewritten as yyyy-MM-dd hh:mm a
        // (12-hour clock with an AM/PM marker). That text then goes through
        // DateUtils.formatTimeOrDate with the same pattern. For the Exam types, showExamSchedule
        // later replaces this with MessageCreatedOn.
        String dateFormat = "yyyy-MM-dd hh:mm a";
        String formatedDate = DateUtils.formatTimeOrDate(dateFormat, DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", post.CreateDate));

        postedByTextView.setText(post.PostedBy);
        postDateTextView.setText(formatedDate);

        // Any exception in this block is printed and skipped, for example a ClassCastException
        // when the container background is not a GradientDrawable. Skipping it also skips setting
        // the action bar title below.
        try {
            GradientDrawable shape = (GradientDrawable) resultContainer.getBackground();
            // Draws a 1dp border, converted to pixels for this screen, in the result card colour.
            // applyCardColor replaces it for exam schedule posts.
            shape.setStroke((int) AppUtils.dpToPixels(1, activity.getResources()), getResources().getColor(R.color.card_bg_result));

            if (activity != null && post != null) {
                // The cast needs the host to be an AppCompatActivity. The title is only set when
                // that activity has a support action bar.
                AppCompatActivity mActivity = (AppCompatActivity) activity;
                ActionBar actionBar = mActivity.getSupportActionBar();
                if (actionBar != null)
                    actionBar.setTitle(post.Message_Title);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the content each time the fragment returns to the foreground. Every show method
        // clears the container it fills before adding rows, so repeated resumes do not duplicate
        // them.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart always runs before onResume, so userId and databaseId are loaded here before
        // refresh() uses them in the database queries and in the load task. If these reads move
        // later, the first refresh would query with 0 and null.
        AppPreferences appPreferences = AppPreferences.getInstance(activity);
        // getDefaultChildId gives the int used by every query. getDataId gives the string used by
        // the ExamNew attachment query, getScholasticResults, getSerStudentRecords and the load
        // task.
        userId = appPreferences.getDefaultChildId();
        databaseId = appPreferences.getDataId();
    }

    @Override
    public void refresh() {
        // The switch on strings uses exact, case-sensitive matching, unlike the equalsIgnoreCase
        // checks inside showExamSchedule. Any Message_Type not listed falls to default and shows
        // the plain subject score table. Each case sets the visibility of the sections it uses
        // before filling them.
        switch (post.Message_Type) {
            // Both other exam result types show the skill section. The grades are not drawn here;
            // they arrive later through the load task and resultCallback.
            case "Other Exam Result":
            case "Other Exam Result New":
                skillContainer.setVisibility(View.VISIBLE);
                subjectContainer.setVisibility(View.GONE);
                loadOtherExamResult();
                break;

            case "Exam Result New":
                skillContainer.setVisibility(View.GONE);
                subjectContainer.setVisibility(View.VISIBLE);
                // This local lookup by id returns the same view as the termNameDivider field bound
                // in onViewCreated.
                View termNameDivider = getView().findViewById(R.id.exam_result_term_name_divider);
                termNameDivider.setVisibility(View.VISIBLE);

                showSubjectResultsWithAverages(post.MessageServerID);
                break;

            // StudentExamResultNew and StudentExamResult render the same way but call different
            // queries. showExamResultFiles also filters by databaseId, while
            // showStudentResultFiles does not.
            case "StudentExamResultNew":
                skillContainer.setVisibility(View.VISIBLE);
                subjectContainer.setVisibility(View.GONE);
                termNameTextView.setVisibility(View.VISIBLE);
                showExamResultFiles(post.MessageServerID);

                break;

            case "StudentExamResult":
                skillContainer.setVisibility(View.VISIBLE);
                subjectContainer.setVisibility(View.GONE);
                termNameTextView.setVisibility(View.VISIBLE);

                showStudentResultFiles(post.MessageServerID);

                break;

            // Exam types recolour the border, both dividers and the icon background with
            // card_bg_exam before building the schedule. No section visibility is set in this
            // case, because showExamSchedule makes subjectContainer visible itself.
            case "Exam":
            case "ExamNew":
                int color = getResources().getColor(R.color.card_bg_exam);
                applyCardColor(color);
                showExamSchedule(post);
                break;

            default:
                // Same section setup as "Exam Result New", but without the admin and average
                // handling of showSubjectResultsWithAverages.
                skillContainer.setVisibility(View.GONE);
                subjectContainer.setVisibility(View.VISIBLE);
                View termNameDivider2 = getView().findViewById(R.id.exam_result_term_name_divider);
                termNameDivider2.setVisibility(View.VISIBLE);
                showSubjectResults(post.MessageServerID);
                break;
        }
    }

    /**
     * Applies one colour to the card's 1dp border, both dividers and the icon background. If a
     * step throws, for example because the background is not a GradientDrawable, the exception is
     * printed and the remaining steps are skipped.
     */
    private void applyCardColor(int color) {
        try {
            GradientDrawable shape = (GradientDrawable) resultContainer.getBackground();
            shape.setStroke((int) AppUtils.dpToPixels(1, activity.getResources()), color);

            titleDivider.setBackgroundColor(color);
            termNameDivider.setBackgroundColor(color);

            iconImageView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills subjectContainer with one row per ExamInfo carried in the post itself, then lists the
     * exam attachments from the database and resets the poster and date lines. When called from
     * refresh, the post parameter is the same object as the field.
     */
    private void showExamSchedule(WallPost post) {

        termNameDivider.setVisibility(View.VISIBLE);
        subjectContainer.setVisibility(View.VISIBLE);
        iconImageView.setImageResource(R.drawable.ic_exam_white);

        titleTextView.setText(post.Message_Title);
        termNameTextView.setText(post.Message_Body);

        // Cleared first so that repeated refreshes do not stack rows. A null examInfoArrayList
        // leaves the container empty.
        subjectContainer.removeAllViews();

        if (post.examInfoArrayList != null) {
            for (ExamInfo examInfo : post.examInfoArrayList) {
                View item = LayoutInflater.from(subjectContainer.getContext()).inflate(R.layout.list_item_exam_schedule, subjectContainer, false);

                TextView examDateTextView = (TextView) item.findViewById(R.id.exam_date_textView);
                TextView examTimeTextView = (TextView) item.findViewById(R.id.exam_time_textView);
                TextView examSubjectTextView = (TextView) item.findViewById(R.id.exam_subject_textView);

                // Only ExamNew, in any letter case, appends the exam attribute. Subject Maths with
                // attribute Oral shows "Maths-Oral", and a null attribute shows the subject alone.
                if (post.Message_Type.equalsIgnoreCase("ExamNew")) {
                    if (examInfo.getExamAttribute() != null)
                        examSubjectTextView.setText(examInfo.getSubjectName() + "-" + examInfo.getExamAttribute());
                    else
                        examSubjectTextView.setText(examInfo.getSubjectName());
                } else {
                    examSubjectTextView.setText(examInfo.getSubjectName());
                }

                examDateTextView.setText(examInfo.getExamDate());

                // Both times must be non-null and non-blank. "09:00" and "11:00" show
                // "09:00-11:00", while a blank end time hides the time view altogether.
                if (examInfo.getExamFromTime() != null && examInfo.getExamToTime() != null && examInfo.getExamFromTime().trim().length() > 0 && examInfo.getExamToTime().trim().length() > 0) {
                    examTimeTextView.setText(examInfo.getExamFromTime() + "-" + examInfo.getExamToTime());
                } else {
                    examTimeTextView.setVisibility(View.GONE);
                    // Without a time, pin the date's bottom (side 4) to the parent's bottom
                    ConstraintSet set = new ConstraintSet();
                    // clone copies the row's current constraints, so applyTo changes only this one
                    // connection. The casts require the date view's direct parent to be a
                    // ConstraintLayout.
                    set.clone((ConstraintLayout) examDateTextView.getParent());
                    set.connect(examDateTextView.getId(), 4, ((ConstraintLayout) examDateTextView.getParent()).getId(), 4, 0);
                    set.applyTo((ConstraintLayout) examDateTextView.getParent());
                }


                subjectContainer.addView(item);
            }
        }

        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        // The attachment section is cleared and made visible even when the query returns no rows,
        // which leaves an empty section.
        attachmentContainer.removeAllViews();
        attachmentContainer.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Cursor cursor;

        // ExamNew attachments are also filtered by databaseId. Other exam types query by user and
        // message only.
        if (post.Message_Type.equalsIgnoreCase("ExamNew")) {
            cursor = defaultContextBase.getExamAttachmentsByDatabase(userId + "", post.MessageServerID + "", databaseId);
        } else {
            cursor = defaultContextBase.getExamAttachments(userId + "", post.MessageServerID + "");
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    final Attachment schoolAttachment = new Attachment();
                    // AttachmentActualName is the label shown on the row. SchoolAttachment_Name is
                    // the stored name used to build the local file name and the download URL.
                    schoolAttachment.AttachmentActualName = cursor.getString(cursor.getColumnIndex("ExamAttachment_ActualName"));
                    schoolAttachment.SchoolAttachment_Name = cursor.getString(cursor.getColumnIndex("ExamAttachment_Name"));
                    schoolAttachment.fileSize = cursor.getInt(cursor.getColumnIndex("ExamAttachment_FileSize"));

                    View item = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView titleTextView = (TextView) item.findViewById(R.id.attachment_title_textview);
                    ImageView imageView = (ImageView) item.findViewById(R.id.attachment_type_imageview);
                    titleTextView.setText(schoolAttachment.AttachmentActualName);
                    // The Attachment is kept on the row's tag, and the click listener reads it
                    // back from the clicked view.
                    item.setTag(schoolAttachment);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(getAttachmentIconRes(schoolAttachment.AttachmentActualName));

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Attachment attachment = (Attachment) v.getTag();

                            String attachmentName = attachment.getSchoolAttachment_Name();

                            // Keeps the last path segment, so "files/exam/plan.pdf" becomes
                            // "plan.pdf". A name with no slash stays whole, because lastIndexOf
                            // returns -1 and the substring then starts at 0.
                            String fileName = attachmentName.substring(attachmentName.lastIndexOf("/") + 1, attachmentName.length());

                            // The local copy is looked for in the public Downloads folder, inside
                            // a subfolder named by the app_name string. All attachment clicks in
                            // this fragment use this same folder.
                            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;

                            File file = new File(filePath);
                            // An existing file opens with ACTION_VIEW, and its MIME type is looked
                            // up from the lowercased extension, so "plan.PDF" is looked up as
                            // "pdf". FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task.
                            if (file.exists()) {
                                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                extension = extension.toLowerCase();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                                activity.startActivity(intent);

                            } else {
                                // With no local copy, the full stored name goes to
                                // DownloadIntentService as download_url and the bare file name as
                                // url.
                                Intent intent = new Intent(activity, DownloadIntentService.class);
                                intent.putExtra("download_url", attachmentName);
                                intent.putExtra("url", fileName);
                                activity.startService(intent);

                            }
                        }
                    });

                    attachmentContainer.addView(item);
                } while (cursor.moveToNext());
            }
            // Closed after all rows are built. An empty cursor is closed as well, having added no
            // rows.
            cursor.close();
        }

        String dateFormat = "yyyy-MM-dd hh:mm a";

        // MessageCreatedOn is cut at its first "." to drop fractional seconds such as a trailing
        // ".123", so that it fits the yyyy-MM-dd'T'HH:mm:ss pattern. The result replaces the
        // CreateDate text set in onViewCreated.
        String reformatDate = post.MessageCreatedOn;
        if (reformatDate.contains("."))
            reformatDate = reformatDate.substring(0, reformatDate.indexOf("."));

        String formatedDate = DateUtils.formatTimeOrDate(dateFormat, DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", reformatDate));

        postedByTextView.setText(post.PostedBy);
        postDateTextView.setText(formatedDate);
    }

    /**
     * Chooses an icon from the text after the file name's last ".", ignoring case, so "Report.PDF"
     * gives ic_pdf. A name with no "." is compared whole; for example "notes" matches nothing and,
     * like any extension not listed, gets R.drawable.textview. The two file-list methods repeat
     * this same mapping inline.
     */
    private int getAttachmentIconRes(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (extension.equalsIgnoreCase("pdf"))
            return R.drawable.ic_pdf;
        else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))
            return R.drawable.ic_docx;
        else if (extension.equalsIgnoreCase("png"))
            return R.drawable.ic_png;
        else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
            return R.drawable.ic_xls;
        else if (extension.equalsIgnoreCase("zip"))
            return R.drawable.ic_zip;
        else if (extension.equalsIgnoreCase("rar"))
            return R.drawable.ic_rar;
        else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
            return R.drawable.ic_jpeg;
        else if (extension.equalsIgnoreCase("gif"))
            return R.drawable.ic_gif;
        else if (extension.equalsIgnoreCase("bmp"))
            return R.drawable.ic_bmp;
        else if (extension.equalsIgnoreCase("text"))
            return R.drawable.ic_text;
        else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a"))
            return R.drawable.ic_audio;
        else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")
                || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video"))
            return R.drawable.ic_video_black;
        else
            return R.drawable.textview;
    }

    /**
     * Builds the default score table from getExamSubjectResults, one row per cursor row showing
     * subject, student score, average and highest score. Title and term line are only set when at
     * least one row exists.
     */
    private void showSubjectResults(int messageServerId) {
        subjectContainer.removeAllViews();

        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        Cursor cursor = defaultContextBase.getExamSubjectResults(userId + "", messageServerId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = LayoutInflater.from(activity);

                // Max marks are read from the first row only and shown once in the term line. A
                // body of "Term 1" with max marks "100" gives "Term 1   (MM: 100)", with three
                // spaces before the bracket.
                String examMaxMarks = cursor.getString(cursor.getColumnIndex("ExamSubjectResult_MaxMarks"));

                termNameTextView.setText(post.Message_Body + "   (MM: " + examMaxMarks + ")");
                titleTextView.setText(post.Message_Title);

                do {
                    String examSubjectResultAvg = cursor.getString(cursor.getColumnIndex("ExamSubjectResult_AverageScore"));
                    String examSubjectMaxScore = cursor.getString(cursor.getColumnIndex("ExamSubjectResult_MaxScore"));
                    String examStudentResultScore = cursor.getString(cursor.getColumnIndex("ExamStudentResult_Score"));
                    String subjectName = cursor.getString(cursor.getColumnIndex("Subject_Name"));

                    View item = inflater.inflate(R.layout.list_item_exam_result, subjectContainer, false);

                    TextView subjectTextView = (TextView) item.findViewById(R.id.exam_result_subject_textview);
                    TextView scoreTextView = (TextView) item.findViewById(R.id.exam_result_score_textview);
                    TextView scoreavgTextView = (TextView) item.findViewById(R.id.exam_result_score_avg_textview);
                    TextView scoreMaxTextView = (TextView) item.findViewById(R.id.exam_result_score_max_textview);

                    subjectTextView.setText(subjectName);
                    scoreTextView.setText(examStudentResultScore);
                    scoreavgTextView.setText(examSubjectResultAvg);
                    scoreMaxTextView.setText(examSubjectMaxScore);

                    subjectContainer.addView(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Score table for "Exam Result New", built from getScholasticResults, which also takes
     * databaseId. Unlike showSubjectResults, the title and term line are set before the query, so
     * they appear even when no rows come back.
     */
    private void showSubjectResultsWithAverages(int messageServerId) {
        subjectContainer.removeAllViews();

        if (post.IsAdmin) {
            // Admins get a second line, "As per exam pattern", under the body.
            termNameTextView.setText(post.Message_Body + "\nAs per exam pattern");
        } else {
            termNameTextView.setText(post.Message_Body);
        }
        titleTextView.setText(post.Message_Title);

        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        Cursor cursor = defaultContextBase.getScholasticResults(userId + "", messageServerId + "", databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = LayoutInflater.from(activity);

                do {
                    String examSubjectResultAvg = cursor.getString(cursor.getColumnIndex("AvgScore"));
                    String examSubjectResultMax = cursor.getString(cursor.getColumnIndex("MaxScore"));
                    String examStudentResultScore = cursor.getString(cursor.getColumnIndex("Marks"));
                    String subjectName = cursor.getString(cursor.getColumnIndex("Subject_Name"));
                    String attribute = cursor.getString(cursor.getColumnIndex("Name"));
                    String maxScoreGrade = cursor.getString(cursor.getColumnIndex("MaxScoreGrade"));


                    View item = inflater.inflate(R.layout.list_item_exam_result, subjectContainer, false);

                    TextView subjectTextView = (TextView) item.findViewById(R.id.exam_result_subject_textview);
                    TextView scoreTextView = (TextView) item.findViewById(R.id.exam_result_score_textview);
                    TextView scoreavgTextView = (TextView) item.findViewById(R.id.exam_result_score_avg_textview);
                    TextView scoreMaxTextView = (TextView) item.findViewById(R.id.exam_result_score_max_textview);
                    TextView avg_m = (TextView) item.findViewById(R.id.exam_result_score_avg);
                    TextView max_m = (TextView) item.findViewById(R.id.exam_result_score_max);
                    // isDeletedEvent chooses which comparison is shown. "1" shows the average and
                    // highest scores. Any other value relabels the average slot as "Most Students
                    // Scored: " with MaxScoreGrade and hides the highest-score pair.
                    if (post.isDeletedEvent.equals("1")) {
                        scoreavgTextView.setText(examSubjectResultAvg);
                        scoreMaxTextView.setText(examSubjectResultMax);

                    } else {
                        avg_m.setText("Most Students Scored: ");
                        scoreavgTextView.setText(maxScoreGrade);
                        max_m.setVisibility(View.GONE);
                        scoreMaxTextView.setVisibility(View.GONE);
                    }

                    // This runs after the branch above and overrides it. For non-admins all four
                    // comparison views are hidden, leaving only the subject and the student's
                    // score.
                    if (post.IsAdmin == false) {
                        max_m.setVisibility(View.GONE);
                        avg_m.setVisibility(View.GONE);
                        scoreavgTextView.setVisibility(View.GONE);
                        scoreMaxTextView.setVisibility(View.GONE);
                    }

                    // The Name column is an attribute appended to the subject, as in
                    // "Science-Practical". A null attribute shows the subject alone.
                    if (attribute != null) {
                        subjectTextView.setText(subjectName + "-" + attribute);
                    } else {
                        subjectTextView.setText(subjectName);
                    }
                    scoreTextView.setText(examStudentResultScore);

                    subjectContainer.addView(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Sets the title and body at once, then hands the loading to OtherExamResultLoadTask together
     * with resultCallback. The grades are only drawn when notifyResult reaches showSkillGrades.
     */
    private void loadOtherExamResult() {
        titleTextView.setText(post.Message_Title);
        termNameTextView.setText(post.Message_Body);

        OtherExamResultLoadTask loadTask = new OtherExamResultLoadTask(activity, resultCallback);
        // The parameters go in this order as strings: user id, message server id, MessageColor,
        // Message_Type and databaseId.
        AsyncTaskExecutor.executeOnBestExecutor(loadTask, new String[]{userId + "", post.MessageServerID + "", post.MessageColor, post.Message_Type, databaseId});
    }

    /**
     * Rebuilds the skill section from the loaded subtypes: one block per subtype with its name,
     * and inside it one numbered line per skill grade. Null or empty input leaves the section
     * cleared.
     */
    private void showSkillGrades(ArrayList<OtherSubType> otherSubTypes) {
        skillScoreContainer.removeAllViews();

        if (otherSubTypes != null && !otherSubTypes.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (OtherSubType s : otherSubTypes) {
                View subTypeItem = inflater.inflate(R.layout.list_item_result_skill, skillScoreContainer, false);
                TextView subTypeNameTextView = (TextView) subTypeItem.findViewById(R.id.subtype_name_textview);
                LinearLayout subTypeContainer = (LinearLayout) subTypeItem.findViewById(R.id.skill_score_continer);

                subTypeNameTextView.setText(s.getExamOtherSubTypeName());

                ArrayList<OtherSkillGrade> otherSkillGrades = s.getOtherSkillGrades();

                if (otherSkillGrades != null && !otherSkillGrades.isEmpty()) {
                    // Numbering restarts at 1 for each subtype. Grades Reading A and Writing B
                    // show as "1. Reading: A" and "2. Writing: B".
                    int i = 1;
                    for (OtherSkillGrade grade : otherSkillGrades) {
                        View skillItem = inflater.inflate(R.layout.list_item_skill_score, subTypeContainer, false);
                        TextView skillNameTextView = (TextView) skillItem.findViewById(R.id.skill_name_textview);
                        skillNameTextView.setText(i + ". " + grade.getSkillName() + ": " + grade.getGrade());
                        subTypeContainer.addView(skillNameTextView);
                        i++;

                    }
                }

                // A subtype with no grades is still added, showing only its name.
                skillScoreContainer.addView(subTypeItem);
            }
        }
    }

    /**
     * Handles StudentExamResultNew. It shows the title, a term line taken from MessageColor, the
     * body as detail text, and the result files from getSerStudentRecords as tappable attachment
     * rows.
     */
    private void showExamResultFiles(int messageServerId) {
        titleTextView.setText(post.Message_Title);

        detailTextView.setVisibility(View.VISIBLE);
        termNameDivider.setVisibility(View.VISIBLE);

        termNameTextView.setText(post.MessageColor);

        // A null or blank body shows the download prompt instead. Line-break tags in four
        // spellings become newlines, so "Passed<br/>Well done" shows on two lines. The patterns
        // contain no regex special characters, so replaceAll matches them literally.
        if (post.Message_Body != null && post.Message_Body.trim().length() >= 1) {
            String detailText = post.Message_Body.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
            detailTextView.setText(detailText);
        } else {
            detailTextView.setText("Please download attached Pdf to view result");
        }

        attachmentContainer.removeAllViews();
        attachmentContainer.setVisibility(View.VISIBLE);

        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        // The argument order here is user, token, id, unlike getStudentResultUploads, which takes
        // user and id only.
        Cursor cursor = defaultContextBase.getSerStudentRecords(userId + "", databaseId, messageServerId + "");


        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                do {
                    final Attachment schoolAttachment = new Attachment();
                    // ExamFileName is the row label. ChangedExamFileName is the stored name used
                    // for the local path and the download.
                    schoolAttachment.AttachmentActualName = cursor.getString(cursor.getColumnIndex("ExamFileName"));
                    schoolAttachment.SchoolAttachment_Name = cursor.getString(cursor.getColumnIndex("ChangedExamFileName"));

                    View item = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView titleTextView = (TextView) item.findViewById(R.id.attachment_title_textview);
                    ImageView imageView = (ImageView) item.findViewById(R.id.attachment_type_imageview);
                    titleTextView.setText(schoolAttachment.AttachmentActualName);
                    item.setTag(schoolAttachment);
                    imageView.setVisibility(View.VISIBLE);

                    // The same extension-to-icon mapping as getAttachmentIconRes, written out
                    // inline. A name with no "." is compared whole.
                    String extension = schoolAttachment.AttachmentActualName.substring(schoolAttachment.AttachmentActualName.lastIndexOf(".") + 1, schoolAttachment.AttachmentActualName.length());
                    if (extension.equalsIgnoreCase("pdf"))
                        imageView.setImageResource(R.drawable.ic_pdf);
                    else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))
                        imageView.setImageResource(R.drawable.ic_docx);
                    else if (extension.equalsIgnoreCase("png"))
                        imageView.setImageResource(R.drawable.ic_png);
                    else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
                        imageView.setImageResource(R.drawable.ic_xls);
                    else if (extension.equalsIgnoreCase("zip"))
                        imageView.setImageResource(R.drawable.ic_zip);
                    else if (extension.equalsIgnoreCase("rar"))
                        imageView.setImageResource(R.drawable.ic_rar);
                    else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
                        imageView.setImageResource(R.drawable.ic_jpeg);
                    else if (extension.equalsIgnoreCase("gif"))
                        imageView.setImageResource(R.drawable.ic_gif);
                    else if (extension.equalsIgnoreCase("bmp"))
                        imageView.setImageResource(R.drawable.ic_bmp);
                    else if (extension.equalsIgnoreCase("text"))
                        imageView.setImageResource(R.drawable.ic_text);
                    else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a"))
                        imageView.setImageResource(R.drawable.ic_audio);
                    else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")
                            || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video"))
                        imageView.setImageResource(R.drawable.ic_video_black);
                    else
                        imageView.setImageResource(R.drawable.textview);


                    // Same open-or-download behaviour as the schedule attachments. A file already
                    // under Downloads/<app_name> opens in a viewer; otherwise
                    // DownloadIntentService is started with the stored name and its last path
                    // segment.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Attachment attachment = (Attachment) v.getTag();

                            String attachmentName = attachment.SchoolAttachment_Name;

                            String fileName = attachmentName.substring(attachmentName.lastIndexOf("/") + 1, attachmentName.length());

                            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;

                            File file = new File(filePath);
                            if (file.exists()) {
                                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                extension = extension.toLowerCase();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                                activity.startActivity(intent);

                            } else {
                                Intent intent = new Intent(activity, DownloadIntentService.class);
                                intent.putExtra("download_url", attachment.SchoolAttachment_Name);
                                intent.putExtra("url", fileName);
                                activity.startService(intent);

                            }
                        }
                    });

                    attachmentContainer.addView(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Counterpart of showExamResultFiles for StudentExamResult. The files come from
     * getStudentResultUploads, which takes no databaseId, and the columns carry the
     * StudentResultUpload_ prefix.
     */
    private void showStudentResultFiles(int messageServerId) {
        titleTextView.setText(post.Message_Title);

        detailTextView.setVisibility(View.VISIBLE);
        termNameDivider.setVisibility(View.VISIBLE);

        termNameTextView.setText(post.MessageColor);

        if (post.Message_Body != null && post.Message_Body.trim().length() >= 1) {
            String detailText = post.Message_Body.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
            detailTextView.setText(detailText);
        } else {
            detailTextView.setText("Please download attached Pdf to view result");
        }

        attachmentContainer.removeAllViews();
        attachmentContainer.setVisibility(View.VISIBLE);

        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        // Queried by user and message id only, so rows are not narrowed by databaseId as they are
        // on the other file path.
        Cursor cursor = defaultContextBase.getStudentResultUploads(userId + "", messageServerId + "");


        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                do {
                    final Attachment schoolAttachment = new Attachment();
                    schoolAttachment.AttachmentActualName = cursor.getString(cursor.getColumnIndex("StudentResultUpload_ExamFileName"));
                    schoolAttachment.SchoolAttachment_Name = cursor.getString(cursor.getColumnIndex("StudentResultUpload_ChangedExamFileName"));

                    View item = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView titleTextView = (TextView) item.findViewById(R.id.attachment_title_textview);
                    ImageView imageView = (ImageView) item.findViewById(R.id.attachment_type_imageview);
                    titleTextView.setText(schoolAttachment.AttachmentActualName);
                    item.setTag(schoolAttachment);
                    imageView.setVisibility(View.VISIBLE);

                    String extension = schoolAttachment.AttachmentActualName.substring(schoolAttachment.AttachmentActualName.lastIndexOf(".") + 1, schoolAttachment.AttachmentActualName.length());
                    if (extension.equalsIgnoreCase("pdf"))
                        imageView.setImageResource(R.drawable.ic_pdf);
                    else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))
                        imageView.setImageResource(R.drawable.ic_docx);
                    else if (extension.equalsIgnoreCase("png"))
                        imageView.setImageResource(R.drawable.ic_png);
                    else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
                        imageView.setImageResource(R.drawable.ic_xls);
                    else if (extension.equalsIgnoreCase("zip"))
                        imageView.setImageResource(R.drawable.ic_zip);
                    else if (extension.equalsIgnoreCase("rar"))
                        imageView.setImageResource(R.drawable.ic_rar);
                    else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
                        imageView.setImageResource(R.drawable.ic_jpeg);
                    else if (extension.equalsIgnoreCase("gif"))
                        imageView.setImageResource(R.drawable.ic_gif);
                    else if (extension.equalsIgnoreCase("bmp"))
                        imageView.setImageResource(R.drawable.ic_bmp);
                    else if (extension.equalsIgnoreCase("text"))
                        imageView.setImageResource(R.drawable.ic_text);
                    else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a"))
                        imageView.setImageResource(R.drawable.ic_audio);
                    else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")
                            || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video"))
                        imageView.setImageResource(R.drawable.ic_video_black);
                    else
                        imageView.setImageResource(R.drawable.textview);


                    // Reads the Attachment from the tapped row's tag. It then either opens the
                    // local copy under Downloads/<app_name> or passes the stored name and file
                    // name to DownloadIntentService.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Attachment attachment = (Attachment) v.getTag();

                            String attachmentName = attachment.SchoolAttachment_Name;

                            String fileName = attachmentName.substring(attachmentName.lastIndexOf("/") + 1, attachmentName.length());

                            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;

                            File file = new File(filePath);
                            if (file.exists()) {
                                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                extension = extension.toLowerCase();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                                activity.startActivity(intent);

                            } else {
                                Intent intent = new Intent(activity, DownloadIntentService.class);
                                intent.putExtra("download_url", attachment.SchoolAttachment_Name);
                                intent.putExtra("url", fileName);
                                activity.startService(intent);

                            }
                        }
                    });

                    attachmentContainer.addView(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Created together with the fragment and passed to each OtherExamResultLoadTask. notifyResult
     * casts the result to a list of OtherSubType without checking, so the task must deliver that
     * type or a ClassCastException results when it is read.
     */
    private final UpdateListener resultCallback = new UpdateListener() {

        @Override
        public <T> void notifyResult(T result) {
            showSkillGrades((ArrayList<OtherSubType>) result);
        }

        @SafeVarargs
        @Override
        public final <T> void notifyResults(T... results) {

        }
    };
}
