/*
 * Shows the employees a message can be sent to and, once one is picked, opens a
 * CreateMessageFragment addressed to them. onViewCreated binds an empty list to a TeacherAdapter
 * and starts EmployeeLoadTask on a background executor with the default child id. The task reports
 * back through notifyResult, which refills that same list. The done menu item reads the adapter's
 * selected position and hands the new fragment to the host activity through
 * FragmentSelectionListener.
 */
package com.valtaren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.myly.kps.R;
import com.valtaren.model.sync.EmployeeInfo;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.EmployeeLoadTask;
import unnamed.FragmentSelectionListener;
import unnamed.TeacherAdapter;
import unnamed.UpdateListener;

public class TeacherListFragment extends BaseFragment implements UpdateListener {

    private ArrayList<EmployeeInfo> employees;
    private TeacherAdapter adapter;

    private FragmentSelectionListener navigator;

    public static TeacherListFragment newInstance() {
        TeacherListFragment fragment = new TeacherListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Select Recipient");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host activity does not implement
        // FragmentSelectionListener.
        navigator = (FragmentSelectionListener) activity;
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new list is created for each view, and the adapter built in onViewCreated wraps it.
        // notifyResult later fills this list.
        employees = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_teacher_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.teacher_recyclerview);


        adapter = new TeacherAdapter(activity, employees);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load employee list
        int userId = AppPreferences.getInstance(activity).getDefaultChildId();
        // The child id goes to the task as a string argument, and the loaded list comes back in
        // notifyResult.
        AsyncTaskExecutor.executeOnBestExecutor(new EmployeeLoadTask(activity, this), userId + "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void notifyResult(T dataObject) {
        // A null result leaves the current list as it is. Otherwise the contents are replaced in
        // place rather than swapping in a new list, which keeps the instance handed to the
        // adapter.
        if (dataObject != null) {
            // Employee list loading completed
            employees.clear();
            employees.addAll((ArrayList<EmployeeInfo>) dataObject);
            adapter.notifyDataSetChanged();
        }
    }

    @SafeVarargs
    @Override
    public final <T> void notifyResults(T... data) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_options_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            int selectedPosition = adapter.getSelectedPosition();
            // NO_POSITION (-1) means nothing is selected. Otherwise the position indexes
            // employees, the list the adapter shows.
            if (selectedPosition == RecyclerView.NO_POSITION) {
                AppUtils.showMessageDialog(activity, "Select Recipient");
            } else {

                EmployeeInfo employeeInfo = employees.get(selectedPosition);

                CreateMessageFragment fragment = CreateMessageFragment.newInstance(employeeInfo.getEmpName(), employeeInfo.getEmpId() + "");
                navigator.onFragmentSelected(fragment);
            }
        } else {
            // Any other item, such as the up button, goes back.
            activity.onBackPressed();
        }

        return true;
    }
}
