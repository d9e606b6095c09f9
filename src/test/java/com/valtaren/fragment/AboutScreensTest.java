/*
 * Opens the institution and app pages of OptionsDetialActivity from the main screen's More entries
 * after a login and sync. The partner and handbook pages are opened straight from intents carrying
 * their OptionType. The institution page must show the synced institution details. The other pages
 * are checked by their action bar title, a non-empty support link, or the handbook's loaded page
 * and its callback.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About the institution and about the app from More; about partner and the handbook by their OptionType. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest extends AppTestBase {

    @Test
    public void aboutTheInstitutionAndTheAppShowTheSyncedDetails() throws Exception {
        MainActivity main = loginAndSync().get();
        // The expected values are those of the data set's institution after the sync.
        OptionsDetialActivity institution = open(main, R.id.more_options_about_institution_textview);
        assertEquals("KPS Main Campus", text(institution, R.id.about_institution_name_textview));
        assertEquals("11", text(institution, R.id.about_institution_code_textview));
        assertEquals("080-41234567", text(institution, R.id.about_institution_contact_landline_textview));
        assertEquals("office@kps.example.com", text(institution, R.id.about_institution_contact_email_textview));
        assertEquals("12 Lake View Road, Indiranagar, Bengaluru 560038", text(institution, R.id.about_institution_address_textview));
        assertTrue(text(institution, R.id.about_institution_description_textview).startsWith("Kendriya Public School has served"));

        OptionsDetialActivity app = open(main, R.id.more_options_myly_imageview);
        assertEquals(app.getString(R.string.about_myly), app.getSupportActionBar().getTitle().toString());
        assertTrue(text(app, R.id.about_myly_support_url_textView).length() > 0);
    }

    @Test
    public void aboutPartnerAndTheHandbookOpenByTheirOptionType() throws Exception {
        // No login is needed here: the activity is built from an intent that only names the
        // OptionType.
        OptionsDetialActivity partner = Robolectric.buildActivity(OptionsDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OptionsDetialActivity.class).putExtra("OptionType", "AboutPartner")).setup().get();
        assertEquals(partner.getString(R.string.about_partner), partner.getSupportActionBar().getTitle().toString());

        OptionsDetialActivity handbook = Robolectric.buildActivity(OptionsDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OptionsDetialActivity.class).putExtra("OptionType", "Handbook")).setup().get();
        WebView page = handbook.findViewById(R.id.handbook_webview);
        // The handbook loads its list page from the app's assets.
        assertEquals("file:///android_asset/handbookhtml/hb_list.html", shadowOf(page).getLastLoadedUrl());
        // Passing the callback6 URL to the page's WebViewClient must finish the activity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "callback6");
        assertTrue(handbook.isFinishing());
    }

    /**
     * Clicks the entry on the main screen, then builds OptionsDetialActivity from the intent that
     * click started and returns it set up.
     */
    private static OptionsDetialActivity open(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(OptionsDetialActivity.class, opened).setup().get();
    }
}
