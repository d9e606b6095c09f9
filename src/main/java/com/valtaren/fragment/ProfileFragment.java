/*
 * Shows the student's profile: a header with the name and picture from the local database, and a
 * two-page vertical pager of personal and institutional info that the two tab labels switch
 * between. Tapping the edit icon starts the picture-change flow: storage permission check, file
 * picker, confirmation dialog, then upload. When bucket info exists for the student, the file goes
 * to S3 through a TransferUtility, and the server is sent the new file name once the transfer
 * completes. Otherwise, or when the transfer fails, the image is sent as Base64 in the same JSON
 * POST. The server reply comes back through onResponse, which stores the returned picture path
 * locally.
 */
package com.valtaren.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.myly.kps.R;
import com.valtaren.view.VerticalScrollViewPager;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AwsS3Helper;
import unnamed.ConfirmCallback;
import unnamed.DefaultContextBase;
import com.squareup.picasso.Picasso;
import unnamed.JsonHttpClient;
import unnamed.PermissionCallback;
import unnamed.PermissionDialog;
import unnamed.ProfilePagerAdapter;
import unnamed.VolleyCallback;
import unnamed.VolleyManager;

/**
 * Profile Screen Fragment.
 */
public class ProfileFragment extends BaseFragment implements VolleyCallback {

    /**
     * Request code that onActivityResult compares to recognise the picker's result.
     */
    private final int pickRequestCode = 1;
    /**
     * Web-service action name: it is appended to the base URL and is also used in onResponse to
     * route the reply.
     */
    private final String uploadAction = "PostStudentProfileImageUpload";

    private DefaultContextBase database;
    private NestedScrollView scrollView;
    private VerticalScrollViewPager viewPager;
    private View personalInfoTab, institutionalInfoTab;
    private ImageView profileImage;

    private TransferUtility transferUtility;
    /**
     * Read from AppPreferences in onCreateView and sent with every upload request.
     */
    private int studentId;
    private String databaseId;
    /**
     * uploadFileName is set in uploadFile and read later in the transfer listener, so it holds the
     * name of the most recent upload when a transfer completes.
     */
    private String uploadFileName, compressBucket, bucket;
    private String serverImagePath = null;
    /**
     * Set from outside through setHasDraft. It decides whether handleBack asks before finishing
     * the activity.
     */
    private boolean hasDraft = false;
    private boolean hasImage;

    /**
     * Returns a new instance of ProfileFragment.
     */
    public static ProfileFragment newInstance(boolean isImageExist) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // The flag is read back in onCreateView to choose between loading the stored server image
        // and showing the default icon.
        args.putBoolean("isImageExist", isImageExist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.profile);
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that carries a content Uri goes on to the confirmation dialog.
        // Cancelled or empty results are ignored.
        if(requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            confirmUpload(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission asked for in
        // checkStoragePermission. The request code is not compared.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           pickImage();
        } else {
            AppUtils.showToast(activity, "Permission Denial");
        }
    }

    public ProfileFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        database = new DefaultContextBase(activity);
        studentId = prefs.getDefaultChildId();
        databaseId = prefs.getDataId();
        // getArguments() is expected to be non-null, so the fragment has to be built through
        // newInstance.
        hasImage = getArguments().getBoolean("isImageExist", false);
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One dp in pixels from AppUtils.dpToPixels, cut to an int. It scales the 600 by 200
        // resize below, so a value of 3 gives 1800 by 600.
        int margin = (int) AppUtils.dpToPixels(1, activity.getResources());

        scrollView = (NestedScrollView) view.findViewById(R.id.profile_scrollview);
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager(), this);

        viewPager = (VerticalScrollViewPager) view.findViewById(R.id.profile_view_pager);
        profileImage = (ImageView) view.findViewById(R.id.profile_pic_imageview);
        ImageView editImageView = (ImageView) view.findViewById(R.id.profile_pic_edit_imageview);
        TextView studentNameTextView = (TextView) view.findViewById(R.id.profile_student_name_textview);
        TextView personalInfoTextView = (TextView) view.findViewById(R.id.profile_personal_info_textview);
        TextView instituitutionalInfoTextView = (TextView) view.findViewById(R.id.profile_institutional_info_textview);
        institutionalInfoTab = view.findViewById(R.id.profile_institutional_info);
        personalInfoTab = view.findViewById(R.id.profile_personal_info);

        // Personal info is page 0 and is shown first, so its tab starts highlighted.
        personalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBlueButton));
        institutionalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBackround));

        viewPager.setAdapter(adapter);
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkStoragePermission();
            }
        });

        if(hasImage) {
            // serverImagePath is read from the first row only. If there is no row or the column is
            // null, Picasso is skipped and the ImageView keeps its layout default.
            Cursor cursor = new DefaultContextBase(activity).getStudentDetails(""+studentId);
            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    serverImagePath = cursor.getString(cursor.getColumnIndex("serverImagePath"));
                }
                cursor.close();
            }

            if(serverImagePath != null) {
                Picasso.with(activity)
                        .load(serverImagePath)
                        .resize(600*margin, 200*margin)
                        .centerCrop()
                        .into(profileImage);
            }
        } else {
            // The themed getDrawable overload exists only from Lollipop on, which is why the call
            // is split by version.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.default_student_icon, activity.getTheme()));
            } else {
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.default_student_icon));
            }
        }

        personalInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                personalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBlueButton));
                institutionalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBackround));
                // After the page switch, a second layout and redraw pass runs one second later on
                // both the pager and the enclosing NestedScrollView, so both are measured again
                // with the new page in place.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.requestLayout();
                        scrollView.requestLayout();
                        viewPager.invalidate();
                        scrollView.invalidate();
                    }
                }, 1000);
            }
        });

        instituitutionalInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                viewPager.invalidate();
                scrollView.invalidate();
                personalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBackround));
                institutionalInfoTab.setBackgroundColor(getResources().getColor(R.color.colorBlueButton));
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.requestLayout();
                        scrollView.requestLayout();
                        viewPager.invalidate();
                        scrollView.invalidate();
                    }
                }, 1000);
            }
        });

        // The first name comes from the same student-details query that is used for the picture.
        Cursor cursor = new DefaultContextBase(activity).getStudentDetails("" + studentId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                studentNameTextView.setText(cursor.getString(cursor.getColumnIndex("Student_FirstName")));
            }
            cursor.close();
        }

        // Swiping between pages is turned off, so pages change only through the two tab labels.
        viewPager.setPagingEnabled(false);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the parent views not to intercept this touch stream. Returning false leaves
                // normal handling of the event to the pager.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Fills transferUtility, bucket and compressBucket, which uploadImage and uploadFile read
        // later.
        loadBucketInfo();
    }

    private void loadBucketInfo() {
        String tableName = "StudentBucket";
        String primaryColumn = "StudentBucketCompress";
        String primaryKey = "" + studentId;
        // Looks up the S3 pool and bucket row for this student. If there is no row, or
        // StudentBucket is empty, transferUtility stays null and uploads fall back to the Base64
        // POST.
        Cursor cursor = database.getPoolBucketInfo(tableName, primaryColumn, primaryKey, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucket = cursor.getString(cursor.getColumnIndex("StudentBucket"));
                compressBucket = cursor.getString(cursor.getColumnIndex("StudentBucketCompress"));

                if(bucket != null && bucket.trim().length() > 0) {
                    transferUtility = AwsS3Helper.getTransferUtility(activity, poolId, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    @Override
    public <T> void onResponse(T response, String action, Bundle params) {
        // Replies that arrive after the fragment is detached are ignored entirely.
        if (this.isAdded()) {
            if(serverImagePath != null && serverImagePath.trim().length() > 0) {
                // Drops the cached copy of the old picture URL so that a later load fetches it
                // again.
                VolleyManager.getInstance(activity).invalidateCache(serverImagePath);
            }
            showProgress(false);

            if (action.equals(uploadAction)) {
                if (response != null && response.toString().trim().length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // ResponseCode is read as an int and turned into text, so a value of 1
                        // gives "1" and counts as success. Any other code shows the server's
                        // Events message.
                        String responseCode = jsonObject.getInt("ResponseCode") + "";

                        if (responseCode.equalsIgnoreCase("1")) {
                            String imagePath = jsonObject.getString("ProfilePicture");
                            AppUtils.showToast(activity, getString(R.string.image_upload_success));
                            // Stores the ProfilePicture path returned by the server for this
                            // student in the local database.
                            new DefaultContextBase(activity).updateStudentImage("" + studentId, imagePath, true);
                        } else {
                            String events = jsonObject.getString("Events");
                            AppUtils.showMessageDialog(activity, events);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or missing keys are only logged; the progress indicator
                        // was already hidden above.
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showMessageDialog(activity, "Error in uploading image, please try again");
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        try {
            // The error itself is not shown to the user; only the progress indicator is hidden,
            // and any failure in doing so is logged.
            showProgress(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleBack() {
        // With a pending draft, the user must confirm before the activity finishes; without one,
        // it finishes at once.
        if(hasDraft) confirmDiscardDraft();
        else {
            activity.finish();
        }
    }

    public void pickImage() {
        Cursor profileCursor = new DefaultContextBase(activity).getStudentDetails("" + studentId);

        if (profileCursor != null) {
            if (profileCursor.moveToFirst()) {
                String studentName = profileCursor.getString(profileCursor.getColumnIndex("Student_FirstName"));
                // isActive is stored as an integer, and only 1 counts as active. An inactive
                // student gets a message naming them instead of the picker.
                boolean isActive = (profileCursor.getInt(profileCursor.getColumnIndex("isActive")) == 1);

                if (isActive) {
                    // The ACTION_PICK intent is turned into ACTION_GET_CONTENT for any image type
                    // with openable content and shown through a chooser. The result returns to
                    // onActivityResult with pickRequestCode.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.putExtra("return-data", true);

                    try {
                        startActivityForResult(
                                Intent.createChooser(intent, "Select Picture"), pickRequestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                }
            }
            profileCursor.close();
        }
    }

    private void checkStoragePermission() {
        // Without storage permission, a rationale dialog comes first, and the system request is
        // made only if the user allows it; on deny nothing happens. The grant result arrives in
        // onRequestPermissionsResult, which then opens the picker.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionDialog.showDialog(activity, true, false, new PermissionCallback() {
                @Override
                public void onAllow() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

                @Override
                public void onDeny() { }
            });
        } else {
            pickImage();
        }
    }

    public void setHasDraft(boolean flag) {
        hasDraft = flag;
    }

    private void uploadImage(final Uri uri) {
        showProgress(true);
        // The Uri is resolved to a file system path because the size check and both upload paths
        // work on a File.
        final String filePath = resolveFilePath(uri);
        try {
            // Shows the picked image at once, bypassing the memory cache, before the upload result
            // is known.
            Picasso.with(activity)
                    .load(uri)
                    .skipMemoryCache()
                    .fit()
                    .centerCrop()
                    .into(profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File file = new File(filePath);
            // Integer division rounds the size down to whole megabytes. 15,000,000 bytes gives
            // 14648 KB and then 14 MB, which is rejected; 11,429,478 bytes gives 11161 KB and then
            // 10 MB, which is allowed.
            long length = file.length();
            long mb = length / 1024; // size in kb
            mb = mb / 1024; // size in mb

            if (mb > 10) {
                AppUtils.showToast(activity, "You can't upload file of size more than 10 MB.");
                showProgress(false);
            } else {
                // Without a TransferUtility the file is sent to the server as Base64; with one, it
                // goes to S3 first.
                if(transferUtility == null) uploadIfImage(filePath);
                else {
                    uploadFile(filePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            AppUtils.showToast(activity, "Could not upload the selected file.");
        }
    }

    private void uploadFile(final String filePath) {
        // Guards against a path that resolveFilePath could not produce.
        if (filePath == null) {
            AppUtils.showToast(activity, "Could not find the file path of the selected file.");
            return;
        }

        File file = new File(filePath);
        uploadFileName = file.getName();
        // The extension keeps its dot. A name with no dot makes lastIndexOf return -1 and
        // substring throw; that exception reaches the catch in uploadImage.
        final String extension = uploadFileName.substring(uploadFileName.lastIndexOf("."),
                uploadFileName.length());

        uploadFileName = uploadFileName.substring(0, uploadFileName.lastIndexOf("."));
        // The base name loses every character that is neither a word character nor whitespace,
        // then its spaces, and is made unique by appending databaseId and the current time in
        // milliseconds. For example, "My Pic-1.jpg" with databaseId 7 becomes "MyPic17" plus the
        // timestamp, then ".jpg".
        uploadFileName = uploadFileName.replaceAll("[^\\w\\s]", "");
        uploadFileName = uploadFileName.replaceAll(" ", "");
        uploadFileName = uploadFileName + databaseId + Calendar.getInstance().getTimeInMillis();

        String downloadPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)  +
                        "/" + getString(R.string.app_name);
        // The picked file is copied under its new name into an app-named folder in the public
        // Downloads directory, and that copy is what gets uploaded.
        File sourceFile = new File(downloadPath, uploadFileName + extension);

        try {
            AwsS3Helper.copyFile(file, sourceFile);

            // The same copy is uploaded under the same key to both the main and the compressed
            // bucket, but only the main bucket's observer is watched. Its completion alone
            // triggers the server notification.
            TransferObserver observer = transferUtility.upload(bucket, sourceFile.getName(), sourceFile);
            transferUtility.upload(compressBucket, sourceFile.getName(), sourceFile);
            observer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    Log.e("Profile TransferState :",state.toString());
                    if (TransferState.COMPLETED.equals(state)) {
                        // On completion the server receives only the new file name with an empty
                        // Base64 string, since the file itself is already in S3.
                        postImageUpload(uploadFileName + extension, "");
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    // When the S3 transfer fails, the original picked file is sent as Base64
                    // instead, provided it has an image extension.
                    uploadIfImage(filePath);
                }

            });
            transferUtility.resume(observer.getId());
        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            AppUtils.showToast(activity, "Could not upload the selected file.");
        }
    }

    private void uploadIfImage(final String filePath) {
        // The extension check ignores case and accepts only jpg, jpeg, gif, png and bmp. Other
        // files stop here with a toast, and the progress indicator is hidden.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        String fileExtension = fileName.subSequence(fileName.lastIndexOf("."), fileName.length()).toString();

        if (fileExtension.equalsIgnoreCase(".jpg") || fileExtension.equalsIgnoreCase(".jpeg") ||
                fileExtension.equalsIgnoreCase(".gif") || fileExtension.equalsIgnoreCase(".png") ||
                fileExtension.equalsIgnoreCase(".bmp")) {
            postImageUpload(fileName, AppUtils.fileToBase64(filePath));
        } else {
            Toast.makeText(activity, "Invalid file extention.", Toast.LENGTH_SHORT).show();
            showProgress(false);
        }
    }

    private void postImageUpload(String fileName, String base64String) {
        try {
            // Both upload paths post this same JSON shape. With S3 the Base64 field is empty, and
            // without it the field carries the whole file. The name is sent as both File_Name and
            // File_ActualName.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("StudentID", studentId);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("File_Base64String", base64String);
            jsonObject.put("File_Name", fileName);
            jsonObject.put("File_ActualName", fileName);
            jsonObject.put("AppVersion", getString(R.string.appversion));

            String url = getString(R.string.web_service_new) + uploadAction;

            // This fragment is passed as the callback, so the reply comes back to onResponse or
            // onError under the uploadAction name.
            new JsonHttpClient(getContext(), url, Request.Method.POST, uploadAction,
                    jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String resolveFilePath(Uri fileUri) {
        String filePath;
        // Picks a path-lookup helper by API level: one below 11, one for 11 to 18, and one for 19
        // and up.
        if(Build.VERSION.SDK_INT < 11)
            filePath = AppUtils.queryDataPath(activity, fileUri);
        else if(Build.VERSION.SDK_INT < 19)
            filePath = AppUtils.getDataColumn(activity, fileUri);
        else
            filePath = AppUtils.getPathFromUri(activity, fileUri);
        return filePath;
    }

    /**
     * Nothing is uploaded until the user taps Yes; Cancel just closes the dialog.
     */
    private void confirmUpload(final Uri uri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.msg_image_upload_confirm);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadImage(uri);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void confirmDiscardDraft() {
        AppUtils.showConfirmDialog(activity, "Yes", "No",
                getString(R.string.msg_draft), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Only confirming finishes the activity; declining leaves the screen and
                        // the draft as they are.
                        activity.finish();
                    }
                });
    }
}
