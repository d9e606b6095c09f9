/*
 * Lists the wall messages of the default child, loaded off the UI thread by WallPostLoadTask3 and
 * handed back through loadCallback into the list the adapter shows. Tapping a post marks it read
 * in memory. A "parent message" post opens the compose screen addressed to an employee found in
 * the local database, and any other post opens the wall details screen.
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
import com.valtaren.ComposeMessaActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.DefaultContextBase;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;
import unnamed.WallPostLoadTask3;

public class MessageListFragment extends BaseFragment implements WallPostListener {

    private ArrayList<WallPost> messages;
    private WallAdapter adapter;
    private AppPreferences session;
    /**
     * The result is cast to a list of WallPost and copied into the existing messages list; the
     * null check drops results that arrive when messages has not been created yet.
     */
    private UpdateListener loadCallback = new UpdateListener() {

        @Override
        public <T> void notifyResult(T result) {
            if (messages != null) {
                messages.clear();
                messages.addAll((ArrayList<WallPost>) result);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        @SafeVarargs
        public final <T> void notifyResults(T... result) {

        }
    };

    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messages = new ArrayList<>();
        session = AppPreferences.getInstance(activity);
        // Reuses the fee list layout and its RecyclerView id for this list.
        View view = inflater.inflate(R.layout.fragment_fee_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);
        adapter = new WallAdapter(activity, messages, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The load starts after the adapter is attached, since the callback notifies it.
        loadMessages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.messages));
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onWallViewClicked(int position, View view) {
        WallPost wallObj = messages.get(position);
        int messageId = wallObj.MessageServerID;
        // The read flag is set on the in-memory post and the whole list is redrawn to show it.
        wallObj.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        String childCardType = wallObj.Message_Type;
        // The type match is exact and case-sensitive.
        if (wallObj.Message_Type.equals("parent message")) {
            Cursor c = new DefaultContextBase(activity).getEmployeeInfo(wallObj.MessageUniqueId,
                    String.valueOf(session.getDefaultChildId()));
            // If no employee row matches, nothing is opened.
            if (c != null && c.moveToFirst()) {
                String empName = c.getString(c.getColumnIndex("E_EmpName"));
                String empId = c.getString(c.getColumnIndex("E_EmpID"));
                Intent intent = new Intent(activity, ComposeMessaActivity.class);
                intent.putExtra("EmployeeName", empName);
                intent.putExtra("EmployeeId", empId);
                // Opens in reply mode only when the tapped view is the reply text.
                intent.putExtra("isReply", view.getId() == R.id.wall_reply_text_view);
                startActivity(intent);
            }
            if (c != null) {
                c.close();
            }
        } else {
            // The details id joins the server id and the type, e.g. 42 and "notice" give
            // "42_notice".
            openWallDetails(messageId + "_" + childCardType, wallObj.CardType,
                    wallObj.MessageColor);
        }
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {

    }

    private void loadMessages() {
        // The default child id is passed as the task's only string parameter.
        AsyncTaskExecutor.executeOnBestExecutor(new WallPostLoadTask3(activity, loadCallback),
                new String[]{String.valueOf(session.getDefaultChildId())});
    }

    private void openWallDetails(String messageId, String cardType, String colorCode) {
        Intent intent = new Intent(activity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("CardType", cardType);
        // Replies are blocked when the post's color code is "1", compared ignoring case.
        intent.putExtra("IsReplyBlocked", colorCode.equalsIgnoreCase("1"));
        activity.startActivity(intent);
    }
}
