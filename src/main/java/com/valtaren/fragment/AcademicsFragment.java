/*
 * Lists the default child's subjects and opens a subject's wall when one is tapped. onCreateView
 * creates the list and reads the child id; onViewCreated hands that same list to SubjectAdapter
 * and then calls loadSubjects, which fills it from the local database. The adapter reports taps
 * through WallPostListener, and onWallViewClicked maps the position back to a Subject and starts
 * WallDetailsActivity. Because the adapter and fragment share the list, every change to it must be
 * followed by notifyDataSetChanged.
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
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.sync.Subject;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;
import unnamed.SubjectAdapter;
import unnamed.WallPostListener;

public class AcademicsFragment extends BaseFragment implements WallPostListener {

    /**
     * The adapter is given this exact instance, so it is cleared and refilled in place, never
     * reassigned, to keep the adapter in sync.
     */
    private ArrayList<Subject> subjects;
    private SubjectAdapter adapter;
    private int studentId;

    public AcademicsFragment() {
        // Required empty public constructor
    }

    public static AcademicsFragment newInstance() {
        return new AcademicsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle("Academics");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        AppPreferences preferences = AppPreferences.getInstance(activity);
        // Created before onViewCreated builds the adapter around it.
        subjects = new ArrayList<>();
        studentId = preferences.getDefaultChildId();
        return inflater.inflate(R.layout.fragment_academics, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.academics_recyclerview);
        adapter = new SubjectAdapter(activity, subjects, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadSubjects();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onWallViewClicked(int position, View view) {
        // The position indexes the shared list directly, so the adapter must show subjects in list
        // order.
        Subject subject = subjects.get(position);
        openSubjectWall(subject);
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {

    }

    /**
     * Clears the list and notifies first so stale rows disappear. Subjects load only when the
     * first timetable row has IsActive equal to 1; for example, a value of 0 leaves the list
     * empty. A null or empty timetable cursor also leaves it empty.
     */
    private void loadSubjects() {
        subjects.clear();
        adapter.notifyDataSetChanged();
        boolean visible;
        DefaultContextBase db = new DefaultContextBase(activity);
        Cursor cursor = db.getTimeTableDays(studentId+"");
        if(cursor != null && cursor.moveToFirst()) {
            visible = cursor.getInt(cursor.getColumnIndex("IsActive")) == 1;
            // The first cursor is closed before the variable is reused for the subjects query.
            cursor.close();
            if(visible) {
                cursor = db.getSubjectsForStudent(studentId+"");
                if(cursor != null && cursor.moveToFirst()) {
                    do {
                        Subject subject = new Subject();
                        subject.setSubjectId(cursor.getInt(cursor.getColumnIndex("Subject_ID")));
                        subject.setSubjectName(cursor.getString(cursor.getColumnIndex("Subject_Name")));
                        subjects.add(subject);
                    } while(cursor.moveToNext());
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Closes whatever cursor the variable last held, including the subjects cursor after the
        // loop.
        if(cursor != null) {
            cursor.close();
        }
    }

    private void openSubjectWall(Subject subject) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        // The subject id is sent as a string under "MessageId", with a fixed card type and the
        // subject name under "WallPost".
        intent.putExtra("MessageId", subject.getSubjectId()+"");
        intent.putExtra("CardType", "TeacherProfile");
        intent.putExtra("WallPost", subject.getSubjectName());
        activity.startActivity(intent);
    }

}
