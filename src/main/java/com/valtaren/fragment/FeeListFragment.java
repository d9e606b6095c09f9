/*
 * Lists fee posts for the default child and handles taps on them. The view binds a WallAdapter to
 * the posts list. Every onResume starts FeeWallPostTask with the child id and data id, and its
 * callback refills that list. A Fee card opens WallDetailsActivity, and a Fees Receipt card opens
 * the receipt file from the public Downloads folder if it exists, or otherwise passes its address
 * to DownloadIntentService.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.myly.kps.R;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.FeeWallPostTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

public class FeeListFragment extends BaseFragment implements WallPostListener {

    private WallAdapter adapter;
    private ArrayList<WallPost> posts;
    private AppPreferences session;
    /**
     * Refills the adapter's list in place and expects a non-null ArrayList of WallPost. No
     * progress indicator is involved in this list.
     */
    private UpdateListener callback = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            if (posts != null) {
                posts.clear();
                posts.addAll((ArrayList) result);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public <T> void notifyResults(T... result) {

        }


    };

    public static FeeListFragment newInstance() {
        FeeListFragment fragment = new FeeListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fee_list, container, false);
        posts = new ArrayList<>();
        session = AppPreferences.getInstance(activity);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView feeListView = (RecyclerView) view.findViewById(R.id.fee_recyclerview);
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        feeListView.setHasFixedSize(false);
        feeListView.setLayoutManager(layoutManager);
        feeListView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from a detail screen
        // or the receipt viewer.
        loadFees();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ActionBar  actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Fees List");
            }
        }
    }

    @Override
    public void refresh() {

    }

    private void loadFees() {
        AsyncTaskExecutor.executeOnBestExecutor(new FeeWallPostTask(activity, callback),
                String.valueOf(session.getDefaultChildId()), session.getDataId());
    }

    @Override
    public void onWallViewClicked(int index, View view) {
        // The index is used as given, so it must be within posts.
        WallPost post = posts.get(index);
        int messageId = post.MessageServerID;
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        // Exact, case-sensitive card type match; cards of any other type are only marked read.
        if (post.CardType.equals("Fee")) {
            openWallDetails("" + messageId, "Fee");

        } else if (post.CardType.equals("Fees Receipt")) {
            // The receipt address is held in SchoolLogo, and the file name is everything after the
            // last slash. Example: a/b/Receipt.PDF gives Receipt.PDF, and the extension below
            // becomes pdf. An address with no slash gives the whole string.
            String fileName = post.SchoolLogo.substring(post.SchoolLogo.lastIndexOf("/") + 1, post.SchoolLogo.length());
            // The local copy is looked for in a subfolder of the public Downloads folder named
            // after the app.
            String myDownloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                    + getString(R.string.app_name) + "/" + fileName;
            File file = new File(myDownloadPath);
            if (file.exists()) {
                // The extension is the text after the last dot, lowercased for the MIME lookup; a
                // name with no dot yields the whole name.
                String ext = fileName.substring((fileName.lastIndexOf(".") + 1), fileName.length()).toLowerCase();

                // Any failure to start a viewer, such as ActivityNotFoundException when no app
                // handles the type, is caught and reported with a toast.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Null for an extension MimeTypeMap does not know, in which case the intent
                    // carries no type.
                    String type = mime.getMimeTypeFromExtension(ext);
                    intent.setDataAndType(Uri.fromFile(file), type);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to open this receipt", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                // The file is not present yet: the service receives the file name under url and
                // the full address under download_url.
                Intent intent = new Intent(activity, DownloadIntentService.class);
                intent.putExtra("url", fileName);
                intent.putExtra("download_url", post.SchoolLogo);

                activity.startService(intent);
            }
        }
    }

    @Override
    public void onWallPostSelected(int index, WallPost wallPost) {

    }

    private void openWallDetails(String messageId, String cardType) {
        Intent detailsIntent = new Intent(activity, WallDetailsActivity.class);
        detailsIntent.putExtra("MessageId", messageId);
        detailsIntent.putExtra("CardType", cardType);
        activity.startActivity(detailsIntent);
    }
}
