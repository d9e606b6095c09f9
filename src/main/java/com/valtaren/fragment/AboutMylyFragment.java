/*
 * Shows a mostly static about screen. The support text view's email addresses become links only
 * when some app can handle a mailto intent. An HTML string resource is rendered as tappable links.
 * Any menu item goes back, and onStart sets the action bar title.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;

public class AboutMylyFragment extends BaseFragment {

    public AboutMylyFragment() {
        // Required empty public constructor
    }

    public static AboutMylyFragment newInstance() {
        return new AboutMylyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_myly, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView supportTextView = (TextView) view.findViewById(R.id.about_myly_support_textView);
        TextView detailedInfoTextView = (TextView) view.findViewById(R.id.about_myly_support_url_textView);
        // This intent only checks that an email handler exists; Linkify then finds addresses in
        // whatever text the view already has from the layout.
        Intent intent = new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.fromParts("mailto","support@schoolapp.example", null));
        if(activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            Linkify.addLinks(supportTextView, Linkify.EMAIL_ADDRESSES);
        }

        // Html.fromHtml turns the resource markup into spans; without LinkMovementMethod, taps on
        // those link spans would do nothing.
        detailedInfoTextView.setText(Html.fromHtml(getString(R.string.for_detailed_url)));
        detailedInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle(R.string.about_myly);
            }
        }
    }

    /**
     * No data is loaded here, so there is nothing for refresh to reload.
     */
    @Override
    public void refresh() {

    }
}
