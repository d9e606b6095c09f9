/*
 * Drives the app under Robolectric from login to a message attachment. It opens the messages list
 * from the main screen's more options, scrolls until the card titled "Science project submission"
 * is bound, opens that card's detail screen and taps the first attachment. After running the
 * services the tap started, it checks three results: the saved file begins with the PDF signature,
 * notification 1 reads "Download Completed", and the next started activity views that file as
 * application/pdf. The login, waiting and service helpers are inherited from AppTestBase.
 */
package com.valtaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

    /** A message's attachment is fetched into Download/<app name>/ and opened in a viewer. */
    @Test
    public void attachmentIsDownloadedAndOpened() throws Exception {
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.more_options_message_container).performClick();
        // Robolectric records startActivity intents without launching them, so the intent captured
        // from the main screen is used to build and set up the messages screen by hand. The detail
        // screen below is built the same way.
        OptionsDetialActivity messages = Robolectric.buildActivity(OptionsDetialActivity.class, awaitNextActivity(main, 5000)).setup().get();
        RecyclerView list = messages.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> list.getAdapter().getItemCount() > 0, 5000));
        View card = null;
        // A RecyclerView only has children for the rows currently laid out, so each position is
        // scrolled to and the main looper idled before the attached children are searched. The
        // loop ends at the first card that matches.
        for (int position = 0; card == null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            card = cardTitled(list, "Science project submission");
        }
        assertNotNull("no message with an attachment", card);
        card.findViewById(R.id.wall_cardview).performClick();
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, awaitNextActivity(messages, 5000)).setup().get();
        ViewGroup attachments = detail.findViewById(R.id.message_detail_attachment_container);
        assertTrue(awaitCondition(() -> attachments.getChildCount() > 0, 5000));
        attachments.getChildAt(0).performClick();
        // Robolectric records started services without running them, so they are run here before
        // the file and the notification are checked.
        runStartedServices();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                detail.getString(R.string.app_name) + "/water-cycle-guidelines.pdf");
        // Checking the first bytes for the "%PDF" header shows real PDF content was written, not
        // an empty or error body.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notification is looked up under id 1.
        Notification done = shadowOf(notifications).getNotification(1);
        assertEquals("Download Completed", shadowOf(done).getContentTitle().toString());

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    /**
     * Searches only the children currently attached, so a row scrolled out of view is missed.
     * Returns null when no title matches exactly.
     */
    private static View cardTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.wall_title_textview)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
