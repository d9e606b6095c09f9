/*
 * Shows the default child's clubs and houses as a list and opens a wall details screen for the one
 * tapped. onCreateView reads the default child id and creates the empty list. onViewCreated binds
 * that list to a ClubAdapter and fills it from the local database in loadClubs. onWallViewClicked
 * maps an adapter position back into the same list. The adapter holds this exact list object, so
 * it is cleared and refilled in place rather than replaced.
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
import com.valtaren.model.sync.Club;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.ClubAdapter;
import unnamed.DefaultContextBase;
import unnamed.WallPostListener;

public class ClubsHousesListFragment extends BaseFragment implements WallPostListener {

    /**
     * Same list instance the adapter holds; assigning a new list instead of mutating this one
     * would leave the adapter showing old rows.
     */
    private ArrayList<Club> clubs;
    private ClubAdapter adapter;
    private int studentId;


    public static ClubsHousesListFragment newInstance() {
        ClubsHousesListFragment fragment = new ClubsHousesListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets onOptionsItemSelected receive toolbar item taps, which here all act as back
        // navigation.
        setHasOptionsMenu(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (this.activity != null) {
            ActionBar supportActionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle("Club/Houses");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppPreferences preferences = AppPreferences.getInstance(this.activity);

        this.clubs = new ArrayList<>();
        this.studentId = preferences.getDefaultChildId();

        return inflater.inflate(R.layout.fragment_clubs_houses_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The fragment passes itself as the WallPostListener, so row taps come back through
        // onWallViewClicked.
        this.adapter = new ClubAdapter(this.activity, clubs, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs only after the adapter exists, because loadClubs notifies it; calling it earlier
        // would hit a null adapter.
        loadClubs();
    }

    @Override
    public void refresh() {

    }


    @Override
    public void onWallViewClicked(int position, View v) {
        // The position indexes clubs directly, which holds as long as the adapter shows exactly
        // this list in the same order.
        Club item = this.clubs.get(position);
        openWallDetails(item);
    }

    private void openWallDetails(Club item) {
        Intent intent = new Intent(this.activity, WallDetailsActivity.class);
        // Extras are all strings: the numeric club id becomes text by concatenation, and the card
        // type tells the details screen this is a club or house wall.
        intent.putExtra("MessageId", "" + item.getClubID());
        intent.putExtra("CardType", "clubHouse");
        intent.putExtra("WallPost", "" + item.getClubName());
        this.activity.startActivity(intent);
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {

    }


    /**
     * Each cursor row becomes one Club with its id and name, appended in cursor order; a null
     * cursor or one with no rows leaves the list empty.
     */
    private void loadClubs() {
        this.clubs.clear();
        adapter.notifyDataSetChanged();

        DefaultContextBase contextbase = new DefaultContextBase(this.activity);

        Club item;

        Cursor cursor = contextbase.getClubClasses(""+this.studentId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    item = new Club();

                    item.setClubID(cursor.getInt(cursor.getColumnIndex("ClubID")));
                    item.setClubName(cursor.getString(cursor.getColumnIndex("ClubName")));

                    this.clubs.add(item);
                }
                while (cursor.moveToNext());
            }
            // Closed only when non-null; by this point every row has been copied into a Club
            // object.
            cursor.close();
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, goes back and is reported as handled.
        this.activity.onBackPressed();
        return true;
    }
}
