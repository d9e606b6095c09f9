/*
 * Lets the user write a note, attach files and post both as a special request for the default
 * child to a web service. Files come from a picker, are capped by a running kilobyte total, and
 * are listed as removable rows. On send, the child's active flag and the note are checked. Each
 * file is then either uploaded to an S3 bucket found in a local pool record or, when no bucket is
 * configured, sent inline as Base64. Parallel JSON arrays, indexed by attachment position, carry
 * names and sizes into the request built by submitRequest, and the sending flag blocks a second
 * submission until it is released.
 */
package com.valtaren.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AwsS3Helper;
import unnamed.ConfirmCallback;
import unnamed.DefaultContextBase;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.JsonHttpClient;
import unnamed.PermissionCallback;
import unnamed.PermissionDialog;
import unnamed.VolleyCallback;

public class SendSpecialRequestFragment extends BaseFragment implements VolleyCallback{

    private EditText noteEditText;
    private LinearLayout attachmentContainer;
    private View footerDivider;
    /**
     * Absolute paths of the chosen files in the order they were added; a path's position in this
     * list is its index in the three JSON arrays and in transferIndexMap.
     */
    private ArrayList<String> attachmentPaths;

    /**
     * Running total of attached sizes in whole kilobytes (bytes / 1024, rounded down), kept within
     * 5 * 1024 by onActivityResult and checkSizeAndPickFile.
     */
    private long totalSize = 0;
    private String studentId;
    private String databaseId;
    /**
     * Counts finished transfers, completed and failed alike; when it reaches the number of
     * attachments, the request is submitted.
     */
    private int uploadedCount = 0;
    /**
     * Set when send is tapped and cleared by a reply, an error or any early exit, so taps in
     * between do nothing.
     */
    private boolean sending = false;

    /**
     * Per-attachment values sent as File_ActualName, File_Name and File_Size; an empty actual name
     * at an index means that file is sent as Base64 content instead of by bucket.
     */
    private JSONArray actualNames = new JSONArray();
    private JSONArray fileNames = new JSONArray();
    private JSONArray fileSizes = new JSONArray();

    private TransferUtility transferUtility;
    private String bucketName;

    /**
     * Maps a TransferUtility transfer id to its attachment index, so the listener writes results
     * into the right array slot.
     */
    private HashMap<Integer, Integer> transferIndexMap = new HashMap<>();


    public static SendSpecialRequestFragment newInstance() {
        return new SendSpecialRequestFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Send Request");
            }
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Handles the picker result started with request code 1 in openFilePicker, and accepts the
     * file only if the new kilobyte total stays within 5 * 1024. For example, with 4000 KB
     * attached, a 1500 KB file gives 5500 > 5120 and is rejected with a message, while a 1000 KB
     * file raises the total to 5000 and is added. Any failure while resolving the path is only
     * logged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                try {
                    String path = getFilePath(uri);
                    File file = new File(path);
                    long fileSizeInKB = file.length() / 1024;
                    if (totalSize + fileSizeInKB > 5 * 1024) {
                        AppUtils.showMessageDialog(activity, "File size must be less than 5MB");
                    } else {
                        totalSize = totalSize + fileSizeInKB;
                        attachmentPaths.add(path);
                        addAttachmentView(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one removable row showing the file name, its size in KB and an icon chosen by
     * extension; the row's tag holds an Attachment describing the file.
     */
    private void addAttachmentView(File attachmentFile) {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            attachmentContainer.setVisibility(View.VISIBLE);
            footerDivider.setVisibility(View.VISIBLE);

            final Attachment attachment = new Attachment();
            attachment.fileSize = (int) attachmentFile.length();
            attachment.AttachmentActualName = attachmentFile.getName();
            attachment.SchoolAttachment_Name = attachmentFile.getAbsolutePath();

            View listItem = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
            TextView titleTextView = (TextView) listItem.findViewById(R.id.attachment_title_textview);
            ImageView attachmentImageView = (ImageView) listItem.findViewById(R.id.attachment_type_imageview);
            ImageView removeImageView = (ImageView) listItem.findViewById(R.id.attachment_cancel_imageview);
            titleTextView.setText(attachmentFile.getName() + " (" + (int) (attachmentFile.length() / 1024) + " Kb)");
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            removeImageView.setVisibility(View.VISIBLE);
            removeImageView.setTag(attachmentFile.getPath());
            removeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    String attachmentPath = (String) v.getTag();
                    // The row root is two parents above the cancel icon. The size is subtracted
                    // only if the path was still in the list, using the same bytes / 1024 rounding
                    // as when it was added.
                    attachmentContainer.removeView((View) v.getParent().getParent());
                    if (attachmentPaths.remove(attachmentPath)) {
                        totalSize = totalSize - attachment.fileSize / 1024;
                    }
                }
            });
            listItem.setTag(attachment);

            int imgRes = 0;

            attachmentImageView.setVisibility(View.VISIBLE);

            // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
            // name is used and normally falls through to the default icon. Example: "notes.Docx"
            // gives "Docx", which matches the docx case without regard to case.
            String fileNameExt = attachment.AttachmentActualName.substring(attachment.AttachmentActualName.lastIndexOf(".") + 1, attachment.AttachmentActualName.length());
            if (fileNameExt.equalsIgnoreCase("pdf")) {
                imgRes = R.drawable.ic_pdf;
            } else if (fileNameExt.equalsIgnoreCase("doc") || fileNameExt.equalsIgnoreCase("docx")) {
                imgRes = R.drawable.ic_docx;
            } else if (fileNameExt.equalsIgnoreCase("png")) {
                imgRes = R.drawable.ic_png;
            } else if (fileNameExt.equalsIgnoreCase("xls") || fileNameExt.equalsIgnoreCase("xlsx")) {
                imgRes = R.drawable.ic_xls;
            } else if (fileNameExt.equalsIgnoreCase("zip")) {
                imgRes = R.drawable.ic_zip;
            } else if (fileNameExt.equalsIgnoreCase("rar")) {
                imgRes = R.drawable.ic_rar;
            } else if (fileNameExt.equalsIgnoreCase("jpg") || fileNameExt.equalsIgnoreCase("jpeg")) {
                imgRes = R.drawable.ic_jpeg;
            } else if (fileNameExt.equalsIgnoreCase("gif")) {
                imgRes = R.drawable.ic_gif;
            } else if (fileNameExt.equalsIgnoreCase("bmp")) {
                imgRes = R.drawable.ic_bmp;
            } else if (fileNameExt.equalsIgnoreCase("text")) {
                imgRes = R.drawable.ic_text;
            } else if (fileNameExt.equalsIgnoreCase("mp3") || fileNameExt.equalsIgnoreCase("m4a")) {
                imgRes = R.drawable.ic_audio;
            } else if (fileNameExt.equalsIgnoreCase("mp4") || fileNameExt.equalsIgnoreCase("mov") || fileNameExt.equalsIgnoreCase("flv") || fileNameExt.equalsIgnoreCase("mkv") || fileNameExt.equalsIgnoreCase("avi") || fileNameExt.equalsIgnoreCase("wmv") || fileNameExt.equalsIgnoreCase("amv") || fileNameExt.equalsIgnoreCase("mpeg") || fileNameExt.equalsIgnoreCase("3gp") || fileNameExt.equalsIgnoreCase("video")) {
                imgRes = R.drawable.ic_video_black;
            } else {
                imgRes = R.drawable.textview;
            }


            attachmentImageView.setImageResource(imgRes);
            attachmentContainer.addView(listItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first grant result is read, and the request code is not checked; a grant continues
     * with the size check and picker, just as the attachment button does when permission is
     * already held.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkSizeAndPickFile();
        } else {
            AppUtils.showToast(activity, "Permission Denial");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Reads the default child id and the database id from preferences each time the view is
     * created; both are used in the child and pool lookups and sent in the request.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        AppPreferences sessionManager = AppPreferences.getInstance(activity);
        attachmentPaths = new ArrayList<>();
        studentId = sessionManager.getDefaultChildId() + "";
        databaseId = sessionManager.getDataId();
        return inflater.inflate(R.layout.fragment_send_special_request, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        noteEditText = (EditText) view.findViewById(R.id.special_request_note_edittext);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.special_request_attachment_container);
        footerDivider = view.findViewById(R.id.special_request_footer_divider);
        view.findViewById(R.id.special_request_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSendClicked();
            }
        });

        view.findViewById(R.id.special_request_attachment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                checkStoragePermission();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    /**
     * Parses the reply as JSON. ResponseCode 1 means success, and the text under StudentLeaves is
     * shown in either case. On success, a logout-pending flag is set on the application, a sync is
     * started for the child, and the activity closes when the dialog is confirmed.
     */
    @Override
    public <T> void onResponse(T response, String tag, Bundle bundle) {
        showProgress(false);

        if (response != null) {
            JSONObject jsonResponse;
            try {
                sending = false;
                jsonResponse = new JSONObject(response.toString());
                int statusCode = jsonResponse.getInt("ResponseCode");
                String message = jsonResponse.getString("StudentLeaves");
                if (statusCode == 1) {
                    MylyApplication.setLogoutPending(true);
                    startSync(studentId);
                    AppUtils.showCallbackDialog(activity, message, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            activity.finish();
                        }
                    });
                } else {
                    AppUtils.showMessageDialog(activity, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(VolleyError error) {
        try {
            showProgress(false);
            sending = false;
            AppUtils.showMessageDialog(activity, getString(R.string.error_connection_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects a note that is empty or only whitespace, then requires a network. With no
     * attachments the request goes straight out; otherwise the upload path starts. Each failure
     * exit clears sending so the button works again.
     */
    private void validateAndSend() {
        boolean cancel = false;

        String note = noteEditText.getText().toString();

        if (note == null || note.trim().length() < 1) {
            AppUtils.showMessageDialog(activity, getString(R.string.error_required_note));

            cancel = true;
        }
        if (!cancel) {
            if (AppUtils.isNetworkConnected(activity)) {
                showProgress(true);
                if (attachmentPaths.isEmpty()) {
                    submitRequest();
                } else {
                    prepareUpload();
                }
            } else {

                sending = false;
                AppUtils.showMessageDialog(activity, getString(R.string.error_no_internet));
            }

        } else {
            sending = false;
        }
    }
    /**
     * Resets the per-attachment arrays and the transfer map, then reads the pool record for the
     * special request bucket. A TransferUtility is built only when the record has a non-blank
     * bucket name. With a utility the files go to S3; otherwise only their names and sizes are
     * gathered and the content is sent inline.
     */
    private void prepareUpload() {
        actualNames = new JSONArray();
        fileNames = new JSONArray();
        fileSizes = new JSONArray();
        transferIndexMap.clear();
        Cursor cursor = new DefaultContextBase(activity).getPoolInfo("AttachmentSpecialRequestBucket", studentId, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentSpecialRequestBucket"));
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = AwsS3Helper.getTransferUtility(activity, poolId, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
        if (transferUtility != null) {
            uploadFiles();
        } else {
            submitFileNames();
        }
    }
    /**
     * For each attachment, records its size and copies the file under a new unique name into an
     * app folder in the public Downloads directory. The copy is uploaded with that name as the
     * object key. Each transfer id is mapped to its index, and submission waits for the listener
     * to see every transfer finish.
     */
    private void uploadFiles() {
        try {
            if (!attachmentPaths.isEmpty()) {
                uploadedCount = 0;
                int index = 0;
                for (String path : attachmentPaths) {
                    if (path != null) {
                        File file=new File(path);
                        fileSizes.put(index,file.length());
                        String name = file.getName();
                        int dot = name.lastIndexOf(".");
                        String ext = dot >= 0 ? name.substring(dot, name.length()) : "";
                        // Builds the unique base name: characters that are neither word nor space
                        // characters are stripped, then spaces, then the database id and the
                        // current time in milliseconds are appended. Example: "My Report (1).pdf"
                        // gives "MyReport1" plus the id and the time, and ".pdf" is added back for
                        // the key.
                        String actualName = (dot >= 0 ? name.substring(0, dot) : name).replaceAll("[^\\w\\s]", "").replaceAll(" ", "") + databaseId + Calendar.getInstance().getTimeInMillis();
                        fileNames.put(index,actualName+ext); //Upload Name
                        String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name);
                        File destinationFile = new File(destinationPath, actualName + ext);   // Copy File Name
                        AwsS3Helper.copyFile(file, destinationFile);
                        TransferObserver observer = transferUtility.upload(
                                bucketName,     /* The bucket to upload to */
                                destinationFile.getName(),    /* The key for the uploaded object */
                                destinationFile       /* The file where the data to upload exists */
                        );
                        observer.setTransferListener(transferListener);
                        transferIndexMap.put(observer.getId(), index);
                        index++;
                    }
                }
            }else{
                submitRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Used when no bucket is configured: every actual name stays empty, so submitRequest sends
     * each file's content as Base64. The file name is the part of the path after the last slash.
     */
    private void submitFileNames(){
        if (!attachmentPaths.isEmpty()) {
            int index = 0;
            for (String path : attachmentPaths) {
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                try {
                    actualNames.put(index,"");
                    fileNames.put(index,fileName);
                    fileSizes.put(index, new File(path).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                index++;
            }
            submitRequest();
        }
    }
    /**
     * On COMPLETED, stores the original file name as the actual name, which marks that file as
     * uploaded, and counts the transfer toward the total.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Profile TransferState :",state.toString());
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    int index = transferIndexMap.get(id);
                    String attachmentPath = attachmentPaths.get(index);
                    String fileName = attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1, attachmentPath.length());
                    actualNames.put(index,fileName); // Actual fileName
                    uploadedCount++; // Upload count
                    // Example: with three attachments, the third finished transfer, completed or
                    // failed, makes the count 3 and triggers one submit.
                    if(uploadedCount>=attachmentPaths.size()){
                        submitRequest();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }
        // A failed upload still counts toward the total and leaves the actual name empty, so
        // submitRequest sends that file's content as Base64 instead.
        @Override
        public void onError(int id, Exception ex) {
            try{
                uploadedCount++;
                int index = transferIndexMap.get(id);
                actualNames.put(index,""); // Actual fileName
                if(uploadedCount>=attachmentPaths.size()){
                    submitRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks the child record first. An inactive child gets a message naming the child's first
     * name, and a null cursor or empty result ends the attempt without a message; each of these
     * exits clears sending.
     */
    private void onSendClicked() {
        if (!sending) {
            sending = true;
            Cursor cursor = new DefaultContextBase(activity).getStudentDetails("" + studentId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                    boolean isActive = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;
                    if (isActive) {
                        validateAndSend();
                    } else {
                        sending = false;
                        AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, name));
                    }
                } else {
                    sending = false;
                }
                cursor.close();
            } else {
                sending = false;
            }
        }
    }

    /**
     * Assembles the POST body. With no attachments, the four file fields are empty strings;
     * otherwise they are arrays indexed like attachmentPaths. A file already in the bucket gets an
     * empty Base64 entry, while any file without an actual name has its content encoded and its
     * file name filled in. Any exception here hides the progress and clears sending.
     */
    private void submitRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("StudentID", studentId);
            if(attachmentPaths.isEmpty()){
                request.put("File_Base64String", "");
                request.put("File_Name", "");
                request.put("File_ActualName", "");
                request.put("File_Size", "");
            }else {
                JSONArray fileBase = new JSONArray();
                for (int i = 0; i < fileNames.length(); i++) {
                    String actualName = actualNames.getString(i);
                    if(actualName!=null && actualName.trim().length() >= 1){
                        fileBase.put(i,"");
                    }else{
                        // Not uploaded to S3: send the file content as Base64 instead
                        String attachmentPath = attachmentPaths.get(i);
                        String fileName = attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1, attachmentPath.length());
                        String base64 = AppUtils.fileToBase64(attachmentPath); // Path
                        fileBase.put(i, base64);
                        actualNames.put(i,fileName);
                    }
                }
                request.put("File_ActualName", actualNames);
                request.put("File_Name", fileNames);
                request.put("File_Size", fileSizes);
                request.put("File_Base64String", fileBase);
            }
            request.put("DatabaseID", databaseId);
            request.put("Notes", noteEditText.getText().toString().trim());
            request.put("AppVersion", getString(R.string.appversion));

            // The response arrives in onResponse or onError through this callback.
            new JsonHttpClient(getContext(), getString(R.string.web_service_new) + "PostStudentSpecialRequest", Request.Method.POST, "PostStudentSpecialRequest", request.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            sending = false;
        }
    }

    /**
     * Write access to external storage is needed to copy attachments before upload. Without it, an
     * explanation dialog is shown first, and allowing it requests the permission with code 1,
     * whose result arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            PermissionDialog.showDialog(activity, true, false, new PermissionCallback() {
                @Override
                public void onAllow() {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);

                }

                @Override
                public void onDeny() {
                }
            });
        } else {
            checkSizeAndPickFile();
        }

    }

    private void checkSizeAndPickFile() {
        // Stops picking once the total has reached 5 * 1024 KB; below that, the picked file's own
        // size is checked in onActivityResult.
        if (totalSize >= 5 * 1024) {
            AppUtils.showMessageDialog(activity, "File size must be less than 5MB");
        } else {
            openFilePicker();
        }
    }

    /**
     * Starts a picker for any file type with request code 1, which onActivityResult checks; if no
     * activity can handle the intent, the exception is only logged.
     */
    private void openFilePicker() {
        Intent filePickerIntent;
        // On devices of this brand, a vendor file manager action is used with a content type
        // extra; elsewhere, the system document picker is used with a list of MIME types.
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            filePickerIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            filePickerIntent.putExtra("CONTENT_TYPE", "*/*");
            filePickerIntent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            filePickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerIntent.setType("*/*");
            filePickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"}); // add extra MIME types here
        }

        try {
            startActivityForResult(Intent.createChooser(filePickerIntent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Resolves a picked Uri to a path with a helper chosen by API level (below 11, below 19, or 19
     * and above). When the helper gives null or blank text, it falls back to the Uri's own path.
     */
    private String getFilePath(Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT < 11)
            path = AppUtils.queryDataPath(activity, uri);

            // SDK >= 11 && SDK < 19
        else if (Build.VERSION.SDK_INT < 19)
            path = AppUtils.getDataColumn(activity, uri);
            // SDK >= 19 (Android 4.4)
        else
            path = AppUtils.getPathFromUri(activity, uri);
        if (path == null || path.trim().length() < 1) {
            path = uri.getPath();
        }
        return path;
    }
}
