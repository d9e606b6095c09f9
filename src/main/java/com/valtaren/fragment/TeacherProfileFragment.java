/*
 * Shows the text of a wall post and, for each teacher the local database links to that post's
 * message id and the default child, a row with name and email. newInstance stores the message id
 * and post text as arguments, and onCreateView reads them along with the child id. onViewCreated
 * then sets the subject text, tints the scroll view's border and builds the teacher rows. refresh
 * clears those rows and builds them again from the database.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myly.kps.R;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DefaultContextBase;

public class TeacherProfileFragment extends BaseFragment {
    private int userId;
    /**
     * Message id from the arguments. Together with userId it selects the teachers listed.
     */
    private String messageId;

    private LinearLayout teacherContainer;

    private String wallPost;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Teacher Profile");
            }
        }
    }

    public static TeacherProfileFragment newInstance(String messageId, String wallPost) {
        Bundle arguments = new Bundle();
        arguments.putString("MessageId", messageId);
        arguments.putString("WallPost", wallPost);

        TeacherProfileFragment fragment = new TeacherProfileFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, before onViewCreated, because that method loads the teachers straight away
        // and needs these values.
        userId = AppPreferences.getInstance(activity).getDefaultChildId();
        messageId = getArguments().getString("MessageId");
        wallPost =  getArguments().getString("WallPost");
        return inflater.inflate(R.layout.fragment_teacher_profile, container, false);
    }

    @Override
    public void refresh() {
        // loadTeachers appends a row per teacher, so the rows shown so far go first.
        teacherContainer.removeAllViews();
        loadTeachers();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        View teacherProfileScrollview = view.findViewById(R.id.teacher_profile_scrollview);
        TextView subjectNameTextview = (TextView) view.findViewById(R.id.teacher_profile_subject_name_textview);
        teacherContainer = (LinearLayout) view.findViewById(R.id.teacher_profile_container);

        subjectNameTextview.setText(wallPost);

        // Set the border colour of the scroll view background
        try {
            // Works only when the background is a GradientDrawable. Any other background throws a
            // ClassCastException, which the catch prints, and the screen then shows no border.
            GradientDrawable shapeDrawable = (GradientDrawable) teacherProfileScrollview.getBackground();
            // The stroke is 1dp, converted to pixels for the screen by AppUtils.dpToPixels.
            shapeDrawable.setStroke((int) AppUtils.dpToPixels(1F, getResources()), getResources().getColor(R.color.colorBlueButton));
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadTeachers();
    }

    private void loadTeachers() {
        DefaultContextBase dbContext = new DefaultContextBase(activity);
        Cursor cursor = dbContext.getTeachersForSubject(userId + "", messageId);
        // No matching rows leaves the container empty. Calling moveToFirst before the do-while
        // makes sure the first row is included.
        if (cursor != null && cursor.moveToFirst()) {

            LayoutInflater inflater = LayoutInflater.from(activity);

            do {
                String teacherName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                String teacherEmail = cursor.getString(cursor.getColumnIndex("Emp_EmailID"));

                // Inflated against the container so it gets the right layout params, but not
                // attached. The explicit addView below then adds each row exactly once.
                View teacherView = inflater.inflate(R.layout.list_item_teacher_profile, teacherContainer, false);
                TextView teacherNameText = (TextView) teacherView.findViewById(R.id.teacher_name_textview);
                TextView teacherEmailText = (TextView) teacherView.findViewById(R.id.teacher_email_textview);

                teacherNameText.setText(teacherName);
                teacherEmailText.setText(teacherEmail);

                teacherContainer.addView(teacherView);

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
    }
}
