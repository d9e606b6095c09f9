/*
 * Lets the user read and send messages with one employee on behalf of the default child. Setup is
 * spread over the lifecycle: onCreate reads the employee from arguments, onStart sets the title,
 * child id and a reversed layout manager, and onResume builds the adapter and starts loadMessages.
 * Each load asks MessageThreadTask for up to pageLimit messages; the result replaces the whole
 * list, and notifyResults updates totalCount and the unique id used when posting. Sending checks
 * the child, the text and the network, then posts JSON; on success the message is stored locally
 * and the thread is reloaded.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;
import com.valtaren.model.wall.EventDetail;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AsyncTaskExecutor;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.MessageAdapter;
import unnamed.MessageThreadTask;
import unnamed.UpdateListener;
import unnamed.VolleyCallback;
import unnamed.WallPostListener;

/**
 * Chat thread between the default child and one employee. Pages of messages arrive through
 * MessageThreadTask into notifyResult and notifyResults. Posts go through JsonHttpClient, with
 * replies in onResponse or onError.
 */
public class CreateMessageFragment extends BaseFragment implements WallPostListener,
        UpdateListener, VolleyCallback {

    private String employeeName;
    private String employeeId;
    /**
     * Set in onStart from preferences and read in onResume, which always runs after onStart.
     */
    private int studentId;


    private ArrayList<EventDetail> messages;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private EditText messageInput;
    private LinearLayoutManager layoutManager;
    private View footerContainer;

    /**
     * Guards against posting twice. It is set before postMessage and cleared in onResponse and
     * onError.
     */
    private boolean isSending = false;
    /**
     * Taken from the last notifyResults call and sent as MessageUniqueID; it stays 0 until a page
     * has reported one.
     */
    private long messageUniqueId = 0;
    /**
     * Total message count reported with each page; decides whether more can be loaded and whether
     * the header stays visible.
     */
    private int totalCount = 0;
    /**
     * Number of messages each load requests; it grows by 20 per click and is never reduced while
     * the fragment lives.
     */
    private int pageLimit = 20;


    /**
     * Employee name and id go into the arguments bundle so onCreate can read them back, including
     * after the system recreates the fragment.
     */
    public static CreateMessageFragment newInstance(String employeeName, String employeeId) {
        CreateMessageFragment fragment = new CreateMessageFragment();
        Bundle args = new Bundle();
        args.putString("EmployeeName", employeeName);
        args.putString("EmployeeId", employeeId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the options menu is not enabled and both employee fields stay null.
        if (getArguments() != null) {
            setHasOptionsMenu(true);
            this.employeeName = getArguments().getString("EmployeeName");
            this.employeeId = getArguments().getString("EmployeeId");

        }

        // Created once here, so every adapter built in onResume wraps this same list.
        this.messages = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.footerContainer = view.findViewById(R.id.message_create_footer_container);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.message_recyclerview);
        this.messageInput = (EditText) view.findViewById(R.id.message_detail_reply_edittext);
        ImageView sendButton = (ImageView) view.findViewById(R.id.message_detail_send_button);

        this.recyclerView.setHasFixedSize(false);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // The background is cast to GradientDrawable to draw a 1 dp white outline; if it is
        // another kind of drawable, the cast fails and the error is only logged.
        try{
            ((GradientDrawable) sendButton.getBackground()).setStroke((int) AppUtils.dpToPixels(1, getResources()), getResources().getColor(R.color.colorWhite));
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DefaultContextBase contextbase = new DefaultContextBase(this.activity);
        String studentName = "";


        Cursor cursor = contextbase.getStudentDetails(studentId+"");
        if(cursor != null){
            if(cursor.moveToFirst()){
                studentName = cursor.getString(cursor.getColumnIndex("Student_FirstName"));

                // Looks up the row for menu id "45" of this child. When that row exists and
                // MenuIsActive is not 1, the reply footer is hidden; a missing row leaves the
                // footer as it is.
                Cursor menuCursor = contextbase.getMenuById(studentId+"", "45");
                if(menuCursor != null) {
                    if (menuCursor.moveToFirst()) {
                        boolean menuIsActive = menuCursor.getInt(menuCursor.getColumnIndex("MenuIsActive")) == 1;
                        if (!menuIsActive) {
                            this.footerContainer.setVisibility(View.GONE);
                        }
                    }
                }
                if(menuCursor != null){
                    menuCursor.close();
                }
            }
            cursor.close();
        }

        // A new adapter is built on every resume over the same messages list, using the child's
        // first name (empty if no student row) and the employee name.
        adapter = new MessageAdapter(this.activity, messages, studentName, employeeName, this);
        adapter.setShowHeader(true);

        // layoutManager comes from onStart, which runs before onResume; reverse layout with stack
        // from end places the first list item at the bottom.
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(adapter);

        loadMessages();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.activity != null) {
            ActionBar supportActionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(employeeName);
            }
        }


        this.studentId = AppPreferences.getInstance(activity).getDefaultChildId();

        // Recreated on every start, so the RecyclerView gets a fresh manager each time onResume
        // attaches one.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
    }

    @Override
    public void refresh() {
        loadMessages();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.activity.onBackPressed();
        return true;
    }


    @Override
    public void onWallViewClicked(int position, View v) {
        // Loads 20 more only while pageLimit is below totalCount. With totalCount 45, clicks move
        // pageLimit from 20 to 40 to 60; after that 60 is not below 45, so further clicks do
        // nothing.
        if (this.pageLimit < this.totalCount) {
            this.pageLimit += 20;
            loadMessages();
        }
    }

    @Override
    public void onWallPostSelected(int position, WallPost post) {


    }

    @Override
    public <T> void notifyResult(T object) {
        if (object != null) {
            // The result replaces the list instead of being appended, because each result is taken
            // as the full set to show.
            this.messages.clear();
            adapter.notifyDataSetChanged();

            this.messages.addAll((ArrayList<EventDetail>) object);
            adapter.notifyDataSetChanged();
            // The header is hidden once the thread's whole count is present: with 20 of 45 loaded
            // it stays, with 45 of 45 it goes.
            if (this.messages.size() >= this.totalCount) {
                adapter.setShowHeader(false);
            }
        }

        // Also hidden when nothing is loaded, which includes a null result.
        if (this.messages.size() < 1) {
            adapter.setShowHeader(false);
        }
    }

    @SafeVarargs
    @Override
    public final <T> void notifyResults(T... values) {
        // For example, "812@45" sets messageUniqueId to 812 and totalCount to 45. Input with no
        // '@' or with non-numeric parts throws inside the try and is only logged. A field parsed
        // before the failure keeps its new value, and the other keeps its old one.
        try {
            // Expected format: "<messageUniqueId>@<totalCount>"
            String[] messageData = values[0].toString().split("@");

            this.messageUniqueId = Long.valueOf(messageData[0]);
            this.totalCount = Integer.parseInt(messageData[1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public <T> void onResponse(T response, String id, Bundle args) {
        // isSending is cleared before any early return, so another send is possible whatever the
        // outcome.
        showProgress(false);
        isSending = false;

        if (response == null) {
            AppUtils.showMessageDialog(this.activity, getString(R.string.error_connection_failed));
            return;
        }


        try {
            JSONObject jresponse = new JSONObject((String) response);

            // Only code 1 changes anything; any other code leaves the typed text in place and
            // shows no dialog.
            if (jresponse.getInt("ResponseCode") == 1) {

                AppPreferences pref = AppPreferences.getInstance(this.activity);
                String childNumber = "" + pref.getDefaultChildId();


                String parentMessageId = jresponse.getString("ParentMessageID");
                String createTime = jresponse.getString("CreateTime");
                String createDate = jresponse.getString("CreateDate").trim();
                String uniqueId = jresponse.getString("MessageUniqueId");
                String updatedOn = jresponse.getString("ParentMessageUpdatedOn");

                // Read from the input field, which is cleared only after this value has been
                // stored.
                String title = this.messageInput.getText().toString();

                // Put a space before the trailing two-character suffix if it is missing
                int index = createTime.lastIndexOf(" ");
                // For "10:30AM", lastIndexOf gives -1, which is not 4, so the result is "10:30
                // AM".
                if (index != createTime.length() - 3) {
                    // A time that already has the space, such as "10:30 AM" (length 8, last space
                    // at index 5), equals length minus 3 and is kept unchanged.
                    createTime = createTime.substring(0, createTime.length() - 2) + " " + createTime.substring(createTime.length() - 2, createTime.length());
                }

                String mupdatedOn = "";
                // Everything from the last dot onward is dropped, so a value ending in ".123"
                // loses those four characters; a value with no dot is kept whole.
                if(updatedOn.contains(".")) {
                     mupdatedOn = updatedOn.substring(0, updatedOn.lastIndexOf("."));
                }else{
                    mupdatedOn=updatedOn;
                }

                DefaultContextBase contextbase = new DefaultContextBase(this.activity);
                // The sent message is saved to the local tables as a parent message and linked to
                // the employee before the thread is reloaded.
                contextbase.insertParentMessage(childNumber, parentMessageId, createTime, createDate, employeeName, title, mupdatedOn, uniqueId);
                contextbase.insertParentMessageEmployee(""+this.employeeId, parentMessageId);

                this.messageInput.setText("");

                loadMessages();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(VolleyError error) {
        // The try block means an exception thrown while hiding progress or showing the dialog is
        // only logged.
        try {
            showProgress(false);
            isSending = false;

            AppUtils.showMessageDialog(this.activity, getString(R.string.error_connection_failed));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Reads the child id from preferences again instead of using the studentId field, and passes
     * employee, child and pageLimit as strings; results arrive in notifyResult and notifyResults.
     */
    public void loadMessages() {
        AppPreferences preferences = AppPreferences.getInstance(this.activity);
        int studentId = preferences.getDefaultChildId();

        AsyncTaskExecutor.executeOnBestExecutor(new MessageThreadTask(this.activity, this), "" + this.employeeId, String.valueOf(studentId), String.valueOf(this.pageLimit));
    }


    /**
     * Checks run in this order: a student row must exist, the child must be active, the text must
     * not be blank, the network must be up, and no post may be in flight. A missing student row
     * does nothing. A post already in flight is silently ignored. Every other failure shows a
     * dialog or a field error.
     */
    public void sendMessage() {
        AppPreferences preferences = AppPreferences.getInstance(this.activity);
        int studentId = preferences.getDefaultChildId();

        DefaultContextBase contextbase = new DefaultContextBase(this.activity);

        Cursor cursor = contextbase.getStudentDetails(studentId + "");
        if (cursor != null && cursor.moveToFirst()) {
            String studentFirstname = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
            boolean isActive = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;

            if (isActive) {
                String message = this.messageInput.getText().toString();

                if (message == null || message.trim().length() < 1) {
                    this.messageInput.setError(getString(R.string.error_invalid_message));
                    // Closed here because of the early return; every other path reaches the close
                    // at the end of the method.
                    cursor.close();
                    return;
                }

                if (AppUtils.isNetworkConnected(this.activity)) {
                    if (!isSending) {
                        this.isSending = true;
                        postMessage();
                    }
                } else {
                    this.isSending = false;
                    AppUtils.showMessageDialog(this.activity, getString(R.string.error_no_internet));
                }
            } else {
                AppUtils.showMessageDialog(this.activity, getString(R.string.child_deactive_msg, studentFirstname));
            }
        }


        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Expects isSending to be set already; sendMessage sets it first, so a second tap cannot start
     * a second post.
     */
    private void postMessage() {
        showProgress(true);


        JSONObject request = new JSONObject();

        try {
            request.put("StudentID", AppPreferences.getInstance(this.activity).getDefaultChildId());
            request.put("Msgtitle", this.employeeName);
            request.put("DatabaseID", AppPreferences.getInstance(this.activity).getDataId());
            request.put("MsgDis", this.messageInput.getText().toString());
            request.put("EmpId", this.employeeId);
            request.put("MessageUniqueID", this.messageUniqueId);
            request.put("AppVersion", getString(R.string.appversion));


            // The reply comes back to this fragment in onResponse or onError.
            new JsonHttpClient(this.activity.getApplicationContext(), getString(R.string.web_service_new) + "PostStudentComposeMessage",
                    Request.Method.POST, "PostStudentComposeMessage", request.toString(), this);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
