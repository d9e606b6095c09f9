/*
 * Lets a parent apply for leave for the child whose id is stored in preferences. The user picks a
 * from date and a to date, a reason from a fixed list, a note, and optional files capped at 5 MB
 * in total; these are then sent to the PostStudentLeaves web service. On send, the code checks in
 * the local database that the child is active and validates the fields. It then either uploads
 * each attachment through the S3 transfer utility set up in loadBucketInfo, embeds the files as
 * Base64, or posts with no files. The submitting flag blocks another send until a response, an
 * error or a failed check clears it.
 */
package com.valtaren.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;
import com.valtaren.MylyApplication;
import com.valtaren.model.sync.Attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AwsS3Helper;
import unnamed.ConfirmCallback;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.PermissionCallback;
import unnamed.PermissionDialog;
import unnamed.VolleyCallback;

/**
 * Acts as its own click listener for the two date labels and the reason label, and as the Volley
 * callback that receives the leave post's result.
 */
public class ApplyLeaveFragment extends BaseFragment implements View.OnClickListener, VolleyCallback {

    /**
     * Currently selected dates, with months as DatePickerDialog passes them; onCreateView starts
     * both ranges at today.
     */
    private int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Display pattern of both date labels; validateAndSubmit and postLeaveRequest parse the label
     * text back with it, so the labels must stay in this form.
     */
    private final String dateFormat = "dd-MMM-yyyy";
    private TextView fromDateTextView, toDateTextView, reasonTextView;
    private LinearLayout attachmentContainer;
    private String studentId, databaseId;
    private Button sendButton;
    private EditText noteEditText;
    private Button fileAttachButton;
    /**
     * Paths of the chosen files in the order added; its indexes are the slots used by
     * fileActualNames, fileNames and fileSizes and the values stored in transferIndexMap.
     */
    private ArrayList<String> attachmentPaths;
    /**
     * -1 leaves no item checked the first time the reason dialog opens.
     */
    private int selectedReasonIndex = -1;
    /**
     * Running total of attachment sizes in whole KB, where each file adds its byte length divided
     * by 1024 and rounded down; it is checked against 5 * 1024 = 5120.
     */
    private long totalFileSizeKb = 0;
    private boolean submitting = false;
    /**
     * Parallel per-attachment arrays for the request. An empty actual name means the file did not
     * reach the bucket, and postLeaveRequest then embeds that file inline. fileNames holds the
     * name to store the file under, and fileSizes holds the length in bytes. validateAndSubmit
     * replaces all three arrays on each attempt.
     */
    private JSONArray fileActualNames = new JSONArray(), fileNames = new JSONArray(), fileSizes = new JSONArray();
    /**
     * Stays null unless loadBucketInfo finds a non-blank bucket name; while null,
     * validateAndSubmit sends files inline instead of uploading them.
     */
    private TransferUtility transferUtility;
    private String bucketName;
    /**
     * Maps each transfer observer id to the index of the attachment it uploads, so listener
     * callbacks can find that file's slot in the parallel arrays.
     */
    private HashMap<Integer, Integer> transferIndexMap = new HashMap<>();
    /**
     * Number of transfers that have completed or failed in the current submission; once it reaches
     * the number of attachments, the request is posted.
     */
    private int uploadCount;

    public ApplyLeaveFragment() {
    }

    public static ApplyLeaveFragment newInstance() {
        return new ApplyLeaveFragment();
    }

    /**
     * Sets the screen title each time the fragment starts; the host is cast to AppCompatActivity,
     * and a missing action bar is skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(R.string.apply_for_leave);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Handles the chooser result from openFilePicker, which uses request code 1. It resolves a
     * file path and refuses the file if it would lift the total above 5120 KB; otherwise it
     * records the path and size and adds a row for the file. Example: with 4000 KB already
     * attached, a 1500 KB file gives 5500 > 5120 and is refused, while a 1120 KB file gives
     * exactly 5120 and is accepted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {

            Uri selectedFileUri = data.getData();
            try {
                String path = resolveFilePath(selectedFileUri);
                File savedFile;
                savedFile = new File(path);
                // Integer division rounds down, so a file of 1023 bytes counts as 0 KB toward the
                // limit.
                long fileSizeKb = (savedFile.length() / 1024);
                if ((totalFileSizeKb + fileSizeKb) > (5 * 1024)) {
                    AppUtils.showMessageDialog(activity, "File size must be less than 5MB");
                    return;
                }
                // The total is updated before the path is listed, and the cancel handler in
                // addAttachmentView later subtracts the same rounded value.
                totalFileSizeKb = totalFileSizeKb + fileSizeKb;
                attachmentPaths.add(path);
                addAttachmentView(savedFile);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the result of the storage permission request made in attachFile; only the first
     * result is checked, since only one permission is requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Check if the permission is granted or not.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            validateFileSizeAndPick();

        } else {
            AppUtils.showToast(activity, "Permission Denial");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to be called at all; there, every menu item acts as
        // back.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both dates start at today, so both labels and both pickers open on the current day.
        fromYear = toYear = DateUtils.currentYear();
        fromMonth = toMonth = DateUtils.currentMonth();
        fromDay = toDay = DateUtils.currentDay();
        attachmentPaths = new ArrayList<String>();
        // Inflate the layout for this fragment
        AppPreferences preferences = AppPreferences.getInstance(activity);
        // Concatenation with an empty string turns the stored id into the String used in the
        // database queries and the request body.
        studentId = "" + preferences.getDefaultChildId();
        databaseId = preferences.getDataId();
        return inflater.inflate(R.layout.fragment_apply_leave, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fromDateTextView = (TextView) view.findViewById(R.id.apply_leave_date_from_textview);
        toDateTextView = (TextView) view.findViewById(R.id.apply_leave_date_to_textview);
        reasonTextView = (TextView) view.findViewById(R.id.apply_leave_reason_textview);
        noteEditText = (EditText) view.findViewById(R.id.apply_leave_note_edittext);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.apply_leave_attachment_container);
        sendButton = (Button) view.findViewById(R.id.apply_leave_send_button);
        fileAttachButton = (Button) view.findViewById(R.id.apply_leave_attachment_button);
        fromDateTextView.setOnClickListener(this);
        toDateTextView.setOnClickListener(this);
        reasonTextView.setOnClickListener(this);
        // Both labels start with today's date in dateFormat, which is the form the later parsing
        // expects.
        String currentDate = DateUtils.formatDate(dateFormat, fromYear, fromMonth, fromDay);
        fromDateTextView.setText(currentDate);
        toDateTextView.setText(currentDate);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLeave();
            }
        });

        fileAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachFile();
            }
        });
        // Runs once the views exist and before any send, so transferUtility and bucketName are
        // ready when validateAndSubmit chooses how to send files.
        loadBucketInfo();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is handled as a back press and reported as
        // consumed.
        activity.onBackPressed();
        return true;
    }


    /**
     * Receives the PostStudentLeaves reply from JsonHttpClient. When ResponseCode is 1, it starts
     * a sync for the child and shows a dialog that finishes the activity once confirmed. Any other
     * code shows the StudentLeaves text as the message. A body that is not JSON or lacks these
     * keys is only logged.
     */
    @Override
    public <T> void onResponse(T response, String method, Bundle extras) {
        showProgress(false);
        if (response == null) return;
        try {
            // Cleared before parsing, so a reply that fails to parse still lets the user tap send
            // again.
            submitting = false;
            JSONObject object = new JSONObject(response.toString());
            int responseCode = object.getInt("ResponseCode");
            String studentLeaves = object.getString("StudentLeaves");

            if (responseCode == 1) {
                // leave applied successfully
                // perform sync and inform user about successful response
                MylyApplication.setLogoutPending(true);
                startSync(studentId);
                AppUtils.showCallbackDialog(activity, getString(R.string.leave_apply_success), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }
                });
            } else {
                // display failure message
                AppUtils.showMessageDialog(activity, studentLeaves);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for network or server failures of the post: it hides progress, unlocks submitting and
     * shows the connection error message.
     */
    @Override
    public void onError(VolleyError error) {
        try {
            showProgress(false);
            submitting = false;
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two date labels and the reason label reach this switch; the send and attach
        // buttons have their own listeners.
        switch (view.getId()) {
            case R.id.apply_leave_date_from_textview:
                showDatePicker(fromYear, fromMonth, fromDay, true);
                break;
            case R.id.apply_leave_date_to_textview:
                showDatePicker(toYear, toMonth, toDay, false);
                break;

            case R.id.apply_leave_reason_textview:
                showReasonDialog();
                break;
        }
    }


    /**
     * Without the storage write permission, it shows an explanation dialog first. Allowing it
     * sends the system request with code 1, whose result arrives in onRequestPermissionsResult;
     * denying it does nothing. When the permission is already held, it goes straight to the size
     * check.
     */
    private void attachFile() {
        if (ActivityCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showDialog(activity, true, false, new PermissionCallback() {
                @Override
                public void onAllow() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

                @Override
                public void onDeny() {
                }
            });
        } else {
            validateFileSizeAndPick();
        }
    }

    private void validateFileSizeAndPick() {
        // Once the total has reached 5120 KB no further file can fit, so the picker is not opened;
        // below that limit, each file is checked in onActivityResult.
        if (totalFileSizeKb >= (5 * 1024)) {
            AppUtils.showMessageDialog(activity, "File size must be less than 5MB");
            return;
        }
        openFilePicker();
    }

    /**
     * Handler for the send button. While submitting is set, taps are ignored. The child row must
     * exist and have isActive equal to 1 before validation runs; otherwise the flag is cleared
     * here. When validation does run, clearing the flag is left to validateAndSubmit and the
     * request callbacks.
     */
    private void submitLeave() {
        if (!submitting) {
            submitting = true;
            String firstName = "";

            Cursor c = new DefaultContextBase(activity).getStudentDetails("" + studentId);

            if (null != c) {

                if (c.moveToFirst()) {
                    firstName = c.getString(c.getColumnIndex("Student_FirstName"));
                    boolean isActive = c.getInt(c.getColumnIndex("isActive")) == 1;
                    if (isActive) {
                        validateAndSubmit();
                    } else {
                        submitting = false;
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, firstName));
                    }
                } else {
                    submitting = false;
                }
                // Closed after the row values are read, on both the found and the empty branch.
                c.close();
            } else {
                submitting = false;
            }
        }
    }
    /**
     * Builds a chooser whose result comes back with request code 1, the code onActivityResult
     * checks. On one device brand it uses that vendor's file manager pick action; elsewhere it
     * uses the open-document action, limited to the listed MIME types through EXTRA_MIME_TYPES. If
     * no app can handle the intent, the error is only logged.
     */
    private void openFilePicker() {
        Intent intentChooser = null;
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intentChooser = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intentChooser.putExtra("CONTENT_TYPE", "*/*");
            intentChooser.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intentChooser = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intentChooser.addCategory(Intent.CATEGORY_OPENABLE);
            intentChooser.setType("*/*");
            intentChooser.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                    "image/*",
                    "video/*",
                    "application/pdf",
                    "application/docx",
                    "application/*",
                    "application/xlsx",
                    "application/pptx",
                    "application/pptx",
                    "application/txt",
                    "audio/*",
                    "text/*",
                    "file/*"});
        }
        int REQUEST_CODE = 1;
        try {
            startActivityForResult(Intent.createChooser(intentChooser, "Select a File to Upload"), REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a row for a picked file showing its name, its size in whole KB and an icon chosen from
     * the extension. The row has a cancel icon that removes it and, if its path was still listed,
     * subtracts that same rounded KB value from the total. The Attachment object is only stored as
     * the row's tag.
     */
    private void addAttachmentView(File savedFile) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        attachmentContainer.setVisibility(View.VISIBLE);
        Attachment attachObject = new Attachment();
        attachObject.fileSize = (int) savedFile.length();
        attachObject.AttachmentActualName = savedFile.getName();
        attachObject.SchoolAttachment_Name = savedFile.getAbsolutePath();
        View leavesResponseView = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
        TextView fileAttachDetails = (TextView) leavesResponseView.findViewById(R.id.attachment_title_textview);
        final ImageView attachment_type = (ImageView) leavesResponseView.findViewById(R.id.attachment_type_imageview);
        ImageView attachment_cancel = (ImageView) leavesResponseView.findViewById(R.id.attachment_cancel_imageview);
        fileAttachDetails.setText(savedFile.getName() + " (" + (int) (savedFile.length() / 1024) + " Kb)");
        fileAttachDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        attachment_cancel.setVisibility(View.VISIBLE);
        // The cancel handler reads this path from the tag and removes it from attachmentPaths by
        // equals.
        attachment_cancel.setTag(savedFile.getPath());
        // Captured per row, so removing a row subtracts exactly what onActivityResult added for
        // that file.
        final long fileSizeKb = savedFile.length() / 1024;
        attachment_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String tag = (String) view.getTag();
                    // The grandparent of the cancel icon is taken as the row view that was added
                    // to the container.
                    View attachmentsInnerLayout = (View) view.getParent().getParent();

                    attachmentContainer.removeView(attachmentsInnerLayout);
                    // remove returns false once the path is gone, so the total is reduced only
                    // when a listed path was actually removed.
                    if (attachmentPaths.remove(tag)) {
                        totalFileSizeKb = totalFileSizeKb - fileSizeKb;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        leavesResponseView.setTag(attachObject);
        attachment_type.setVisibility(View.VISIBLE);
        // The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and the
        // whole name is used; for example, README yields README and gets the default icon.
        String ext = attachObject.AttachmentActualName.substring(attachObject.AttachmentActualName.lastIndexOf(".") + 1, attachObject.AttachmentActualName.length());
        if (ext.equalsIgnoreCase("pdf"))
            attachment_type.setImageResource(R.drawable.ic_pdf);
        else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx"))
            attachment_type.setImageResource(R.drawable.ic_docx);
        else if (ext.equalsIgnoreCase("png"))
            attachment_type.setImageResource(R.drawable.ic_png);
        else if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx"))
            attachment_type.setImageResource(R.drawable.ic_xls);
        else if (ext.equalsIgnoreCase("zip"))
            attachment_type.setImageResource(R.drawable.ic_zip);
        else if (ext.equalsIgnoreCase("rar"))
            attachment_type.setImageResource(R.drawable.ic_rar);
        else if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg"))
            attachment_type.setImageResource(R.drawable.ic_jpeg);
        else if (ext.equalsIgnoreCase("gif"))
            attachment_type.setImageResource(R.drawable.ic_gif);
        else if (ext.equalsIgnoreCase("bmp"))
            attachment_type.setImageResource(R.drawable.ic_bmp);
        else if (ext.equalsIgnoreCase("text"))
            attachment_type.setImageResource(R.drawable.ic_text);
        else if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("m4a"))
            attachment_type.setImageResource(R.drawable.ic_audio);
        else if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("amv") || ext.equalsIgnoreCase("mpeg") || ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("video"))
            attachment_type.setImageResource(R.drawable.ic_video_black);

        else
            attachment_type.setImageResource(R.drawable.textview);
        attachmentContainer.addView(leavesResponseView);

    }

    /**
     * Opens a picker at the given date. For the from date, a pick is applied only when it is later
     * than the current moment. It then sets the from fields and label, and moves the to date up to
     * the new from date if the to date was earlier. A pick that is not later than now changes
     * nothing. For the to date, any pick is applied as is.
     */
    private void showDatePicker(int year, int month, int day, final boolean isFromDate) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (isFromDate) {
                    Date selectedDate = DateUtils.createDate(year, month, day);
                    if (selectedDate.compareTo(new Date()) > 0) {
                        String dateStr = DateUtils.formatDate(dateFormat, year, month, day);
                        fromDateTextView.setText(getString(R.string.date_to, dateStr));
                        fromYear = year;
                        fromMonth = month;
                        fromDay = day;

                        // update to date
                        if (selectedDate.compareTo(DateUtils.createDate(toYear, toMonth, toDay)) > 0) {
                            toDateTextView.setText(dateStr);
                            toYear = year;
                            toMonth = month;
                            toDay = day;
                        }
                        return;
                    }
                } else {
                    toDateTextView.setText(DateUtils.formatDate(dateFormat, year, month, day));
                    toYear = year;
                    toMonth = month;
                    toDay = day;
                }
            }
        }, year, month, day);
        // The from picker's minimum is now and the to picker's minimum is the current from date,
        // so the to date cannot be set before the from date.
        Date minDate = isFromDate ? new Date() : DateUtils.createDate(fromYear, fromMonth, fromDay);
        // One second is subtracted so that the boundary day itself stays selectable.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTime() - 1000);
        datePickerDialog.show();
    }

    /**
     * Shows a single-choice list from leave_reasons with the last choice checked. A tap copies the
     * chosen string into the reason label, stores its index and closes the dialog. The label text,
     * not the index, is what gets validated and sent.
     */
    private void showReasonDialog() {
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(activity, R.array.leave_reasons, R.layout.list_item_leave_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.select_reason);
        builder.setSingleChoiceItems(arrayAdapter, selectedReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                reasonTextView.setText(getResources().getStringArray(R.array.leave_reasons)[i]);
                selectedReasonIndex = i;
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Chooses a resolver helper by API level: below 11, 11 to 18, or 19 and above. If the helper
     * returns null or only whitespace, the path component of the URI is returned instead.
     */
    private String resolveFilePath(Uri selectedFileUri) {
        String path = null;
        if (android.os.Build.VERSION.SDK_INT < 11) {
            path = AppUtils.queryDataPath(activity, selectedFileUri);
        }
        // SDK >= 11 && SDK < 19
        else if (Build.VERSION.SDK_INT < 19) {
            path = AppUtils.getDataColumn(activity, selectedFileUri);
        }
        // SDK >= 19 (Android 4.4)
        else {
            path = AppUtils.getPathFromUri(activity, selectedFileUri);
        }

        if (null == path || path.trim().length() < 1) {
            // selected file resolver attempt failed
            path = selectedFileUri.getPath();
        }
        return path;
    }

    /**
     * Builds the PostStudentLeaves body: both dates converted from the label format to dd/MM/yyyy,
     * the reason label text and the note. With no files, the four file fields are sent as empty
     * strings; otherwise the three parallel arrays are sent with a matching Base64 array. Any
     * exception hides progress, clears submitting and shows a message.
     */
    private void postLeaveRequest() {
        JSONObject postObject = new JSONObject();
        try {
            String fromDate = DateUtils.reformat(dateFormat, "dd/MM/yyyy", fromDateTextView.getText().toString());
            String toDate = DateUtils.reformat(dateFormat, "dd/MM/yyyy", toDateTextView.getText().toString());

            postObject.put("StudentID", studentId);
            postObject.put("DatabaseID", databaseId);
            postObject.put("FromDate", fromDate);
            postObject.put("ToDate", toDate);
            postObject.put("Reason", reasonTextView.getText().toString());
            postObject.put("Notes", noteEditText.getText().toString());
            if (attachmentPaths.isEmpty()) {
                postObject.put("File_Base64String", "");
                postObject.put("File_Name", "");
                postObject.put("File_ActualName", "");
                postObject.put("File_Size", "");
            } else {
                JSONArray base64Array = new JSONArray();
                // fileNames has one entry per attachment after uploadAttachments or
                // submitWithoutAttachments, and the same index is used into attachmentPaths.
                for (int i = 0; i < fileNames.length(); i++) {
                    String actualName = fileActualNames.getString(i);
                    // An empty actual name means the file was not uploaded, so its content is
                    // embedded as Base64 and the actual name is filled in from the path. An
                    // uploaded file gets an empty Base64 entry.
                    if (null == actualName || actualName.trim().length() < 1) {
                        String path = attachmentPaths.get(i);
                        // Takes the last path segment; for example, /sdcard/Download/note.pdf
                        // gives note.pdf.
                        actualName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        base64Array.put(i, AppUtils.fileToBase64(path));
                        fileActualNames.put(i, actualName);
                    } else {
                        base64Array.put(i, "");
                    }
                }
                postObject.put("File_ActualName", fileActualNames);
                postObject.put("File_Name", fileNames);
                postObject.put("File_Size", fileSizes);
                postObject.put("File_Base64String", base64Array);
            }
            postObject.put("AppVersion", getString(R.string.appversion));
            // This client is given the fragment as its callback, so the result comes back through
            // onResponse or onError.
            new JsonHttpClient(getContext(),
                    getString(R.string.web_service_new) + "/PostStudentLeaves", Request.Method.POST,
                    "PostStudentLeaves", postObject.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            submitting = false;
            AppUtils.showMessageDialog(activity, "Unable to send leave request");
        }
    }

    /**
     * Used when files are attached but no transfer utility exists. Every actual name is set to
     * empty, so postLeaveRequest embeds each file as Base64. The file name is the plain last path
     * segment, and the size is the length in bytes.
     */
    private void submitWithoutAttachments() {
        if (!attachmentPaths.isEmpty()) {
            int index = 0;
            for (String path : attachmentPaths) {
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                try {
                    fileActualNames.put(index, "");
                    fileNames.put(index, fileName);
                    fileSizes.put(index, new File(path).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                index++;
            }
            postLeaveRequest();
        }
    }

    /**
     * Checks that the from date is not after the to date and that the reason and note are not
     * blank. Each failed check shows its own dialog, so several can appear at once. When
     * everything is valid and the device is online, it shows progress, resets the per-file state,
     * then uploads the files, sends them inline or posts directly. Every path that stops here
     * clears submitting.
     */
    private void validateAndSubmit() {
        String fromDate = fromDateTextView.getText().toString();
        String toDate = toDateTextView.getText().toString();
        String reason = reasonTextView.getText().toString();
        String note = noteEditText.getText().toString();
        boolean invalidField = false;
        if (DateUtils.compareDates(fromDate, toDate, dateFormat) > 0) {
            AppUtils.showMessageDialog(activity, getString(R.string.error_invalid_from_date));
            invalidField = true;
        }

        if (null == reason || reason.trim().length() < 1) {
            AppUtils.showMessageDialog(activity, getString(R.string.error_required_reason));
            invalidField = true;
        }

        if (null == note || note.trim().length() < 1) {
            AppUtils.showMessageDialog(activity, getString(R.string.error_required_note));
            invalidField = true;
        }

        if (!invalidField) {
            if (AppUtils.isNetworkConnected(activity)) {
                showProgress(true);
                // New arrays and a cleared map on every attempt, so slots from an earlier failed
                // attempt cannot reach this request.
                fileActualNames = new JSONArray();
                fileNames = new JSONArray();
                fileSizes = new JSONArray();
                transferIndexMap.clear();
                if (!attachmentPaths.isEmpty()) {
                    if (null != transferUtility) {
                        uploadAttachments();
                    } else {
                        submitWithoutAttachments();
                    }
                } else {
                    postLeaveRequest();
                }
            } else {
                submitting = false;
                AppUtils.showMessageDialog(activity, getString(R.string.error_no_internet));
            }
        } else {
            submitting = false;
        }
    }

    /**
     * Reads the pool, region and bucket settings stored under the ParentAttachmentBucket key for
     * this child and database. The transfer utility is created only when the bucket name is
     * non-blank, so uploads happen only when a bucket is configured.
     */
    private void loadBucketInfo() {
        DefaultContextBase defaultContextBase = new DefaultContextBase(activity);
        Cursor cursor = defaultContextBase.getPoolInfo("ParentAttachmentBucket", studentId, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String region = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("ParentAttachmentBucket"));
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = AwsS3Helper.getTransferUtility(activity, poolId, region, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    /**
     * One listener is shared by every upload of a submission. A COMPLETED state fills that file's
     * actual name, so postLeaveRequest will not embed it; an error stores an empty name, so that
     * file is sent inline. Both outcomes add to uploadCount, and reaching the attachment count
     * posts the request. Example: with three files, two completing and one failing, the third
     * report posts a body in which one file is encoded as Base64.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Profile TransferState :", state.toString());
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    int index = transferIndexMap.get(id);
                    String att = attachmentPaths.get(index);
                    String fileName = att.substring(att.lastIndexOf("/") + 1, att.length());
                    // A non-empty actual name marks this slot as uploaded; the name the file was
                    // stored under stays in fileNames.
                    fileActualNames.put(index,fileName);

                    uploadCount++;
                    // Transfers report in any order, so the post waits for the count rather than
                    // for a particular index.
                    if (uploadCount >= attachmentPaths.size()) {
                        postLeaveRequest();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onError(int id, Exception ex) {
            Log.e("Profile TransferState :", String.valueOf(ex.getMessage()));
            try {
                uploadCount++;
                int index = transferIndexMap.get(id);
                fileActualNames.put(index, "");

                if (uploadCount >= attachmentPaths.size()) {
                    postLeaveRequest();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    };

    /**
     * For each path, it records the byte size and builds a name to store the file under. It strips
     * the extension, removes characters other than word characters and whitespace, removes spaces,
     * appends the database id and the current time in milliseconds, then re-adds the extension.
     * The file is copied under that name into an app folder in public Downloads, and the copy is
     * uploaded with that name as its key. Example: My Note!.pdf with database id 7 becomes MyNote7
     * followed by the millis, then .pdf.
     */
    private void uploadAttachments() {
        try {
            if (!attachmentPaths.isEmpty()) {
                int  i = 0;
                // Reset before any transfer starts, so counts from an earlier attempt cannot
                // trigger an early post.
                uploadCount = 0;
                for (String str : attachmentPaths) {
                    if (null != str) {
                        File srcPath = new File(str);
                        fileSizes.put(i, srcPath.length());
                        String name = srcPath.getName();
                        int dot = name.lastIndexOf(".");
                        String ext = dot >= 0 ? name.substring(dot, name.length()) : "";
                        name = dot >= 0 ? name.substring(0, dot) : name;
                        name = name.replaceAll("[^\\w\\s]", "");
                        name = name.replaceAll(" ", "");
                        name = name + databaseId + Calendar.getInstance().getTimeInMillis();
                        fileNames.put(i, name + ext);
                        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name);
                        File destinationFile = new File(filePath, name + ext);
                        AwsS3Helper.copyFile(srcPath, destinationFile);
                        TransferObserver transferObserver = transferUtility.upload(bucketName, destinationFile.getName(), destinationFile);
                        transferObserver.setTransferListener(transferListener);
                        // The index advances only for non-null paths; the map links this
                        // transfer's id to that index for the listener callbacks.
                        transferIndexMap.put(transferObserver.getId(), i++);
                    }
                }
            }else {
                // With no attachments, nothing needs uploading, so the request is posted directly.
                postLeaveRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
