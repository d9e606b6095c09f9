/*
 * Lists GPS club entries for the default child and opens a map for the one the user taps. The
 * fragment starts a background load task in onViewCreated with itself as the UpdateListener. The
 * results arrive in notifyResult, which refills the list that the adapter was built on. Tapping a
 * row goes through the WallPostListener click callback and starts the map activity with that
 * club's IMEI.
 */
package com.valtaren.fragment;

import android.content.Intent;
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
import com.valtaren.MapsActivity;
import com.valtaren.model.sync.GpsClubData;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.GpsClubLoadTask;
import unnamed.RouteAdapter;
import unnamed.UpdateListener;
import unnamed.WallPostListener;

public class SelectRouteFragment extends BaseFragment implements WallPostListener, UpdateListener {
    /**
     * Created in onCreateView, so it exists before the adapter in onViewCreated and before the
     * load task can call back; both work on this one instance.
     */
    private ArrayList<GpsClubData> clubs;
    private RouteAdapter routeAdapter;
    public static SelectRouteFragment newInstance() {
        SelectRouteFragment fragment = new SelectRouteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clubs = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_select_route, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.route_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        routeAdapter = new RouteAdapter(activity, clubs,this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(routeAdapter);

        String defUserId = "" + AppPreferences.getInstance(activity).getDefaultChildId();
        String dataId = AppPreferences.getInstance(activity).getDataId();

        // The child id and data id are passed as the task's two string parameters, in that order.
        AsyncTaskExecutor.executeOnBestExecutor(new GpsClubLoadTask(activity, this), new String[]{"" + defUserId, dataId});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    /**
     * Sets the action bar title each time the fragment becomes visible, if the activity has a
     * support action bar.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Select Route");
            }
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * A null result is ignored, keeping the current rows; otherwise the list is replaced
     * wholesale, so repeated loads do not duplicate entries.
     */
    @Override
    public <T> void notifyResult(T result) {
        if (result != null) {
            clubs.clear();
            clubs.addAll((ArrayList<GpsClubData>)result);
            routeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public <T> void notifyResults(T[] result) {

    }

    /**
     * The position indexes the clubs list directly; the IMEI goes in the "OptionType" extra and
     * the map is started with request code 1.
     */
    @Override
    public void onWallViewClicked(int Position, View v) {
        GpsClubData club=clubs.get(Position);
        String imei=club.getImei();
        Intent mapIntent=new Intent(activity, MapsActivity.class);
        mapIntent.putExtra("OptionType",imei);
        startActivityForResult(mapIntent,1);

    }

    @Override
    public void onWallPostSelected(int Position, WallPost v) {
    }
}
