/*
 * Shows gallery content selected by the OptionType extra: GalleryImages opens an image slider
 * fullscreen with the toolbar hidden, and LikeComment opens a likes and comments list with a
 * toolbar and up arrow. A null OptionType finishes at once. Any other value leaves no layout and
 * no fragment. Each fragment is added to the back stack under its class name, and onBackPressed
 * reads that name to decide how much to pop. A receiver registered in onResume and released in
 * onDestroy answers logout broadcasts.
 */
package com.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.myly.kps.R;
import com.valtaren.fragment.BaseFragment;
import com.valtaren.fragment.GallerySliderFragment;
import com.valtaren.fragment.LikeCommentListFragment;
import com.valtaren.fragment.QuizResultFragment;

public class GalleryDetailActivity extends AppCompatActivity {

    /**
     * Built from intent extras in onCreate; showFragment needs it to be non-null.
     */
    private BaseFragment fragment = null;

    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String optionType = getIntent().getStringExtra("OptionType");
        if (optionType == null){
            finish();
        }
        else{
            // Fullscreen is set before setContentView inside setupLayout, so the window flags are
            // in place when the layout is first inflated.
            if (optionType.equals("GalleryImages")){
                setFullscreen(true);
                setupLayout(optionType);
                fragment = GallerySliderFragment.newInstance(getIntent().getStringExtra("galleryInfos"), getIntent().getIntExtra("position", 0));
                // On recreation the fragment manager restores the existing fragment, so the new
                // instance is added only on a first launch.
                if (savedInstanceState == null) showFragment();
            }
            else if (optionType.equals("LikeComment")){
                setFullscreen(false);
                setupLayout(optionType);

                // Every count and id falls back to 0 and both flags to false when the caller omits
                // them.
                fragment = LikeCommentListFragment.newInstance(getIntent().getIntExtra("galleryID", 0), getIntent().getIntExtra("galleryDetailId", 0),
                        getIntent().getIntExtra("totalLike", 0), getIntent().getIntExtra("totalComment", 0),
                        getIntent().getBooleanExtra("isLike", false), getIntent().getBooleanExtra("hasFocus", false));
                if (savedInstanceState == null) showFragment();
            }
            //Logout
            receiver = new BroadcastReceiver() {
                // Reacts only to a Logout action; other sync broadcasts, including DataReset, are
                // ignored here.
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.e("onReceive ", "onReceive");
                    String action = intent.getStringExtra("com.valtaren.Action");
                    if (action != null && action.equalsIgnoreCase("Logout")) {
                        Intent loginIntent = new Intent(GalleryDetailActivity.this, LoginActivity.class);
                        loginIntent.putExtra("isLogout", true);
                        startActivity(loginIntent);
                        finish();
                    }
                }
            };
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Receiver For Logout
        IntentFilter filter = new IntentFilter("com.myly.kps.SYNC_BROADCAST");
        // Registration happens on each resume.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver is not currently registered, so the exception is
        // caught and logged rather than crashing the teardown.
        try{
        unregisterReceiver(receiver);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, popping would leave an empty container, so the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1){
            finish();
        }else{
            // Here the count is at least 2, so the index is at least 1 and the following check
            // always passes.
            int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
            if (index > 0){
                String tag = getSupportFragmentManager().getBackStackEntryAt(index).getName();
                Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
                // From a quiz result, everything is popped down to and including the first entry:
                // with 3 entries and a quiz result on top, all 3 are removed. Any other top
                // fragment pops one entry.
                if(f instanceof QuizResultFragment){
                    int firstID = getSupportFragmentManager().getBackStackEntryAt(0).getId();
                    getSupportFragmentManager().popBackStack(firstID,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    public void setupLayout(String optionType){
        setContentView(R.layout.activity_gallery_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        // The image slider draws edge to edge, so the toolbar is removed from the layout instead
        // of being set as the action bar.
        if (optionType.equals("GalleryImages")){
            toolbar.setVisibility(View.GONE);
        }
        else{
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null){
                actionBar.setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
        }
    }

    private void showFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The class name serves as both the fragment tag and the back stack name, so onBackPressed
        // can turn a back stack entry into its fragment.
        fragmentManager.beginTransaction().add(R.id.gallery_container, fragment, fragment.getClass().getName()).addToBackStack(fragment.getClass().getName()).commit();
    }

    private void setFullscreen(boolean isFullscreen){
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if(isFullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            // Clearing the flag with a mask leaves every other window flag unchanged.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
    }
}
