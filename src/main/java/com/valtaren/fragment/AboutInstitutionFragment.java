/*
 * Shows one branch's details from the local database: newInstance puts the branch id in the
 * arguments, onCreateView reads it, onViewCreated binds every view and only then calls
 * loadBranchDetails, which writes into those views. The logo and code are looked up by branch id,
 * while the name, contacts, description, address, website and second image come from getContactUs,
 * keyed by the default child id held in AppPreferences. Any options item navigates back, and
 * onStart sets the action bar title.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myly.kps.R;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DefaultContextBase;
import com.squareup.picasso.Picasso;

public class AboutInstitutionFragment extends BaseFragment {

    /**
     * View references stay null until onViewCreated assigns them, so loadBranchDetails must not
     * run earlier.
     */
    private ImageView logoImageView, visionImageView;
    private TextView nameTextView, codeTextView, descriptionTextView, contactPersonTextView,
            contactMobileTextView, contactLandlineTextView, contactEmailTextView, addressTextView,
            websiteTextView;
    /**
     * Set in onCreateView from the arguments, which the framework calls before onViewCreated, so
     * it is ready when loadBranchDetails uses it.
     */
    private String branchId;

    public AboutInstitutionFragment() {
        // Required empty public constructor
    }

    /**
     * The id goes into the argument bundle under "BranchId", because the framework re-creates
     * fragments through the empty constructor and restores their arguments.
     */
    public static AboutInstitutionFragment newInstance(String branchId) {
        AboutInstitutionFragment fragment = new AboutInstitutionFragment();
        Bundle args = new Bundle();
        args.putString("BranchId", branchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onOptionsItemSelected would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires creation through newInstance; with no arguments set, getArguments() returns
        // null and this call throws.
        branchId = getArguments().getString("BranchId");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_institution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logoImageView = (ImageView) view.findViewById(R.id.about_institution_logo_imageview);
        visionImageView = (ImageView) view.findViewById(R.id.about_institution_vision_imageview);
        nameTextView = (TextView) view.findViewById(R.id.about_institution_name_textview);
        codeTextView = (TextView) view.findViewById(R.id.about_institution_code_textview);
        descriptionTextView = (TextView) view.findViewById(R.id.about_institution_description_textview);
        contactPersonTextView = (TextView) view.findViewById(R.id.about_institution_contact_person_textview);
        contactMobileTextView = (TextView) view.findViewById(R.id.about_institution_contact_mobile_textview);
        contactLandlineTextView = (TextView) view.findViewById(R.id.about_institution_contact_landline_textview);
        contactEmailTextView = (TextView) view.findViewById(R.id.about_institution_contact_email_textview);
        addressTextView = (TextView) view.findViewById(R.id.about_institution_address_textview);
        websiteTextView = (TextView) view.findViewById(R.id.about_institution_website_textview);
        loadBranchDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every item, including the up arrow, acts as back.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set only when the host exists and has a support action bar; the cast
        // requires the host to be an AppCompatActivity.
        if(activity != null) {
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle(R.string.about_institution);
            }
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Fills the views from two queries: getBranchLogoInfo for the logo and code, then the first
     * row of getContactUs for everything else, with text cleanup and links added only where a
     * handler exists.
     */
    private void loadBranchDetails() {
        // The density factor is scaled before truncating to int. At 1.5 density, width is 900 px
        // and height is 300 px.
        int width = (int) (AppUtils.dpToPixels(1, activity.getResources()) * 600);
        int height = (int) (AppUtils.dpToPixels(1, activity.getResources()) * 200);
        AppPreferences preferences = AppPreferences.getInstance(activity);
        // The contact query below uses this child id, not branchId.
        int studentId = preferences.getDefaultChildId();
        DefaultContextBase db = new DefaultContextBase(activity);
        // Index 0 is used as the logo URL and index 1 as the code; a null result leaves both views
        // as inflated.
        String[] branchDetails = db.getBranchLogoInfo(branchId);
        if(branchDetails != null) {
            // Spaces become %20 so the URL stays valid, for example "my logo.png" becomes
            // "my%20logo.png"; resize plus centerCrop fills the width-by-height box, and the
            // placeholder shows while loading or on failure.
            Picasso.with(activity)
                    .load(branchDetails[0].replace(" ", "%20"))
                    .resize(width, height)
                    .centerCrop()
                    .placeholder(R.drawable.school)
                    .into(logoImageView);
            codeTextView.setText(branchDetails[1]);
        }
        // The int id is turned into a string by concatenation, for example 42 becomes "42".
        Cursor cursor = db.getContactUs(studentId + "");
        if(cursor != null) {
            // Only the first row is read; an empty cursor leaves every contact view unchanged.
            if(cursor.moveToFirst()) {
                nameTextView.setText(cursor.getString(cursor.getColumnIndex("Branch_Name")));
                contactPersonTextView.setText(cursor.getString(cursor.getColumnIndex("Branch_ContactPersonNo")));
                contactMobileTextView.setText(cursor.getString(cursor.getColumnIndex("PrincipalContact")));
                contactLandlineTextView.setText(cursor.getString(cursor.getColumnIndex("schoollandlineno")));
                String email = cursor.getString(cursor.getColumnIndex("schoolEmailID"));
                contactEmailTextView.setText(email);
                String description = cursor.getString(cursor.getColumnIndex("Vision_AboutInstitution"));
                // Four spellings of the break tag become newlines, for example "Line A<br/>Line B"
                // becomes "Line A\nLine B"; any other markup stays as literal text, and null
                // passes through.
                description = description == null ? null : description.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                descriptionTextView.setText(description);
                String address = cursor.getString(cursor.getColumnIndex("SchoolCompleteAddress"));
                address = address == null ? null : address.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                addressTextView.setText(address);
                String website = cursor.getString(cursor.getColumnIndex("Vision_WebSite"));
                websiteTextView.setText(website);
                String logoUrl = cursor.getString(cursor.getColumnIndex("Vision_Url"));
                // The vision image loads only for a non-empty URL; otherwise the view keeps its
                // layout content.
                if(logoUrl != null && logoUrl.length() > 0) {
                    Picasso.with(activity)
                            .load(logoUrl.replace(" ", "%20"))
                            .resize(width, height)
                            .placeholder(R.drawable.school_dummy)
                            .centerCrop()
                            .into(visionImageView);
                }
                // Web links are added only when queryIntentActivities finds at least one activity
                // for ACTION_VIEW on this URI; otherwise the text stays plain.
                if(website != null && website.trim().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(website));
                    if(activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        Linkify.addLinks(websiteTextView, Linkify.WEB_URLS);
                    }
                }
                if(email != null && email.trim().length() > 0) {
                    // Uri.fromParts builds the mailto URI and encodes the address, so it is used
                    // only to check that some app can handle email.
                    Intent intent = new Intent(Intent.ACTION_SENDTO)
                            .setData(Uri.fromParts("mailto", email, null));
                    if(activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        Linkify.addLinks(contactEmailTextView, Linkify.EMAIL_ADDRESSES);
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }
}
