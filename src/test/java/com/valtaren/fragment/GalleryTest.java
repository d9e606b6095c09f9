/*
 * Robolectric tests that drive the gallery tab of MainActivity after loginAndSync, then follow
 * taps into the album screen, the picture slider and the like and comment screen. Each check reads
 * one of three things: the text of the views, values read back from the app's tables with column,
 * or the rows and requests the test server recorded. The private helpers find an album card by its
 * title among the RecyclerView's laid-out children. openGalleryTab and openAlbum chain, so each
 * later screen is reached the way a tap would reach it.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.GalleryDetailActivity;
import com.valtaren.MainActivity;
import com.valtaren.WallDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;


/** Gallery tab, an album's pictures, the slider, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestBase {

    /**
     * The synced data set starts the album at 2 likes, 1 comment and 3 images. The first tap adds
     * child 2001's like (2 -> 3), stored with IsSoftDelete false. The second tap must send that
     * same like's ID again, now soft-deleted, bringing the card back to 2 and the stored
     * TotalLikes of gallery 2701 to 2.
     */
    @Test
    public void galleryTabListsAlbumsAndTogglesALike() throws Exception {
        RecyclerView albums = openGalleryTab(loginAndSync().get());
        View album = album(albums, "Annual Day 2026");
        assertEquals("2 Likes", text(album, R.id.gallery_like_count_textview));
        assertEquals("1 Comments", text(album, R.id.gallery_comment_count_textview));
        assertEquals("3 Images", text(album, R.id.gallery_view_textview));
        assertTrue(text(album, R.id.gallery_album_post_date_textView).length() > 0);
        // The cover comes from the copy the sync stored.
        ImageView cover = album.findViewById(R.id.list_item_gallery_image_view);
        // The cover loads asynchronously, so the test polls for a drawable instead of checking
        // once.
        assertTrue("no cover", awaitCondition(() -> cover.getDrawable() != null, 5000));

        album.findViewById(R.id.gallery_like_imageview).performClick();
        // The card is looked up by title on every poll rather than held. albumText gives null
        // while the card is not laid out, so the wait goes on instead of failing.
        assertTrue(awaitCondition(() -> "3 Likes".equals(albumText(albums, "Annual Day 2026", R.id.gallery_like_count_textview)), 5000));
        JsonObject like = likeOf("GalleryLike", 2001);
        assertEquals(false, like.get("IsSoftDelete").getAsBoolean());

        // A second tap withdraws the same like.
        album(albums, "Annual Day 2026").findViewById(R.id.gallery_like_imageview).performClick();
        assertTrue(awaitCondition(() -> "2 Likes".equals(albumText(albums, "Annual Day 2026", R.id.gallery_like_count_textview)), 5000));
        // Request 1, the withdrawal, must carry the ID given to the first like, so both requests
        // refer to one like.
        assertEquals(like.get("ID").getAsString(), server.requests("PostGalleryMasterLike").get(1).get("ID").getAsString());
        assertEquals(true, likeOf("GalleryLike", 2001).get("IsSoftDelete").getAsBoolean());
        assertEquals("2", column("tbl_GalleryLikeComments", "TotalLikes", "GalleryID=2701"));

        // Without the server the tap ends in the connection message and changes nothing.
        server.stop();
        // The 15 second wait leaves room for the connection attempt to fail. Afterwards the card
        // must still read 2 Likes, its count from before the tap.
        album(albums, "Annual Day 2026").findViewById(R.id.gallery_like_imageview).performClick();
        assertTrue(awaitCondition(() -> albums.getContext().getString(R.string.error_connection_failed).equals(shownAlertMessage()), 15000));
        assertEquals("2 Likes", albumText(albums, "Annual Day 2026", R.id.gallery_like_count_textview));
    }

    /**
     * The server's Menu row with MenuID 2 is set inactive before login, so the sync carries that
     * state. The tab is then expected to show its inactive message and hide the album list.
     */
    @Test
    public void galleryTabShowsTheInactiveMessageWhenTheMenuIsOff() throws Exception {
        JsonObject off = new JsonObject();
        off.addProperty("MenuIsActive", false);
        server.updateRow("Menu", "MenuID", 2, off);
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.ic_gallery_imageview).performClick();
        // Idling the main looper runs whatever the click posted before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.gallery_inactive_msg_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gallery_recyclerview).getVisibility());
    }

    /**
     * The title is the album name followed by its picture count in parentheses. Opening gallery
     * 2701 marks it and all 3 of its pictures read, while album 2702 stays unread.
     */
    @Test
    public void albumShowsItsPicturesAndMarksThemRead() throws Exception {
        WallDetailsActivity detail = openAlbum(loginAndSync().get());
        assertEquals("Annual Day 2026(3)", ((TextView) detail.findViewById(R.id.gallery_title_textview)).getText().toString());
        // Thumbnails are fetched from the server into the app's folder.
        assertTrue(awaitCondition(() -> "3".equals(column("tbl_GallaryImages", "count(GallaryImageThumbLocal)", "GallaryID=2701")), 10000));
        assertTrue(new File(column("tbl_GallaryImages", "GallaryImageThumbLocal", "GallaryDetailID=2711")).isFile());
        assertEquals("1", column("tbl_Gallary", "isRead", "GallaryID=2701"));
        assertEquals("3", column("tbl_GallaryImages", "count(*)", "GallaryID=2701 AND isRead=1"));
        assertEquals("0", column("tbl_Gallary", "count(*)", "GallaryID=2702 AND isRead=1"));
    }

    /**
     * The slider opened from the first thumbnail starts at 1/3 with that picture's 1 like. Paging
     * to the second must update both values, to 2/3 and 0 Likes. A like there is recorded against
     * detail 2712, and sharing hands out that picture's compressed local copy.
     */
    @Test
    public void sliderSwipesLikesAndSharesAPicture() throws Exception {
        WallDetailsActivity album = openAlbum(loginAndSync().get());
        RecyclerView thumbs = album.findViewById(R.id.galley_detail_recyclerview);
        assertTrue(awaitCondition(() -> thumbs.getChildCount() == 3, 5000));
        thumbs.getChildAt(0).findViewById(R.id.gallery_imageview).performClick();
        // Robolectric records started activities without creating them, so the intent the tap
        // produced is built into a GalleryDetailActivity here.
        GalleryDetailActivity slider = Robolectric.buildActivity(GalleryDetailActivity.class, awaitNextActivity(album, 5000)).setup().get();
        assertTrue(awaitCondition(() -> "1/3".equals(text(slider, R.id.slider_image_count_textview)), 5000));
        assertEquals("1 Likes", text(slider, R.id.slider_like_count_textview));

        ((ViewPager) slider.findViewById(R.id.dialog_view_pager)).setCurrentItem(1);
        assertEquals("2/3", text(slider, R.id.slider_image_count_textview));
        assertEquals("0 Likes", text(slider, R.id.slider_like_count_textview));
        slider.findViewById(R.id.slider_like_imageview).performClick();
        assertTrue(awaitCondition(() -> "1 Likes".equals(text(slider, R.id.slider_like_count_textview)), 5000));
        assertEquals(2712, likeOf("GalleryDetailLike", 2001).get("GalleryDetailID").getAsInt());

        slider.findViewById(R.id.slider_share_imageview).performClick();
        Intent chooser = awaitNextActivity(slider, 10000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent as EXTRA_INTENT, and that intent carries the image
        // Uri as EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File local = new File(column("tbl_GallaryImages", "GallaryImageCompressLocal", "GallaryDetailID=2712"));
        assertEquals(Uri.fromFile(local), shared);
        assertTrue(local.length() > 0);
    }

    /**
     * One GalleryDetailActivity serves both comments and likes, depending on which view of the
     * card was tapped. Comments go 1 -> 2 -> 3. A comment of three spaces is refused with an error
     * on the field, and PostGalleryMasterComment requests stay at 1.
     */
    @Test
    public void commentsArePostedShownAndCountedButAnEmptyOneIsRefused() throws Exception {
        ActivityController<MainActivity> tab = loginAndSync();
        MainActivity main = tab.get();
        RecyclerView albums = openGalleryTab(main);
        album(albums, "Annual Day 2026").findViewById(R.id.gallery_comment_imageview).performClick();
        GalleryDetailActivity comments = Robolectric.buildActivity(GalleryDetailActivity.class, awaitNextActivity(main, 5000)).setup().get();
        RecyclerView list = comments.findViewById(R.id.like_comment_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        EditText input = comments.findViewById(R.id.like_comment_edittext);
        input.setText("Lovely photos");
        comments.findViewById(R.id.like_comment_send_button).performClick();
        assertTrue(awaitCondition(() -> list.getAdapter().getItemCount() == 2, 5000));
        assertEquals("", input.getText().toString());
        // Row 0 is the data set's existing comment, so the new one is row 1.
        assertEquals("Lovely photos", server.rows("GalleryComment").get(1).get("Comment").getAsString());
        assertEquals("2", column("tbl_GalleryLikeComments", "TotalComments", "GalleryID=2701"));

        // A blank comment goes nowhere; the next good one is sent.
        input.setText("   ");
        comments.findViewById(R.id.like_comment_send_button).performClick();
        assertEquals(comments.getString(R.string.error_invalid_comment), input.getError().toString());
        assertEquals(1, server.requests("PostGalleryMasterComment").size());
        input.setText("Well done");
        comments.findViewById(R.id.like_comment_send_button).performClick();
        assertTrue(awaitCondition(() -> list.getAdapter().getItemCount() == 3, 5000));

        // Back on the tab, the album counts the new comment; its like count lists who liked it.
        comments.finish();
        // Pause and resume stand in for coming back to the tab after the comment screen closes, so
        // the card shows the updated count.
        tab.pause().resume();
        assertTrue(awaitCondition(() -> "3 Comments".equals(albumText(albums, "Annual Day 2026", R.id.gallery_comment_count_textview)), 5000));
        album(albums, "Annual Day 2026").findViewById(R.id.gallery_like_count_textview).performClick();
        GalleryDetailActivity likes = Robolectric.buildActivity(GalleryDetailActivity.class, awaitNextActivity(main, 5000)).setup().get();
        // The like list holds the data set's 2 likes, and the footer container used on the comment
        // screen is gone here.
        assertEquals(2, ((RecyclerView) likes.findViewById(R.id.like_comment_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, likes.findViewById(R.id.like_comment_footer_container).getVisibility());
    }

    /**
     * Waits for exactly 2 laid-out cards, the albums of the data set, so callers can rely on both
     * being on screen.
     */
    private static RecyclerView openGalleryTab(MainActivity main) throws Exception {
        main.findViewById(R.id.ic_gallery_imageview).performClick();
        RecyclerView albums = main.findViewById(R.id.gallery_recyclerview);
        assertTrue("no albums", awaitCondition(() -> albums.getChildCount() == 2, 10000));
        return albums;
    }

    /** The album's detail screen, opened by a tap on its card as the tab does. */
    private static WallDetailsActivity openAlbum(MainActivity main) throws Exception {
        // The intent must be the Gallery kind of detail screen. The wait after setup ends only
        // once the title view exists and holds text.
        album(openGalleryTab(main), "Annual Day 2026").performClick();
        Intent intent = awaitNextActivity(main, 5000);
        assertEquals("Gallery", intent.getStringExtra("CardType"));
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, intent).setup().get();
        assertTrue(awaitCondition(() -> detail.findViewById(R.id.gallery_title_textview) != null
                && text(detail, R.id.gallery_title_textview).length() > 0, 5000));
        return detail;
    }

    private static View album(RecyclerView albums, String title) {
        View album = findAlbum(albums, title);
        assertNotNull("no album " + title, album);
        return album;
    }

    /** The text of a view on the album's card; null while the card is not laid out. */
    private static String albumText(RecyclerView albums, String title, int id) {
        View album = findAlbum(albums, title);
        return album == null ? null : text(album, id);
    }

    /**
     * Scans only the RecyclerView's current children, not its adapter, so an album scrolled off
     * screen is not found. The first card whose title matches is returned.
     */
    private static View findAlbum(RecyclerView albums, String title) {
        for (int i = 0; i < albums.getChildCount(); i++) {
            if (title.equals(text(albums.getChildAt(i), R.id.gallery_album_title_textview))) {
                return albums.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the first server row of the table from the student, or fails the test. The test
     * calls it again after a withdrawal to read the changed IsSoftDelete.
     */
    private JsonObject likeOf(String table, int student) {
        for (JsonObject row : server.rows(table)) {
            if (row.get("StudentMasterID").getAsInt() == student) {
                return row;
            }
        }
        throw new AssertionError("no like by " + student);
    }
}
