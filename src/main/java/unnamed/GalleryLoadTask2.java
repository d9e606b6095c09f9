/*
 * Reads one gallery from the local database in the background in two passes: the summary row
 * first, then its image rows. The summary is pushed immediately as a progress update, so the
 * listener can show the gallery header before the image list arrives in onPostExecute. The image
 * list is created in onPreExecute and stays empty if no image rows are found.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.wall.GalleryInfo;

import java.util.ArrayList;

/**
 * Loads one gallery. Its summary fields go out in a single progress update, and its image rows are
 * delivered on completion. params are the student id, the gallery id and the database id.
 */
public class GalleryLoadTask2 extends AsyncTask<String, String, Void> {

    private final Context context;
    private final UpdateListener listener;
    private ArrayList<GalleryInfo> galleryInfos;

    public GalleryLoadTask2(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        galleryInfos = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {
        GalleryInfo galleryInfo;
        String studentId = params[0];
        String gallaryId = params[1];
        String databaseId = params[2];
        // context must be non-null here, because it is not checked before the helper is built.
        DefaultContextBase dbHelper = new DefaultContextBase(context);

        // Query Gallery details
        Cursor cursorGallery = dbHelper.getGallerySummary(studentId, gallaryId);
        if (cursorGallery != null) {
            if (cursorGallery.moveToFirst()) {
                // Only the first summary row is read. Its ten strings go out in a fixed order:
                // name, poster, school, created date, created-on text, time, description, update
                // time, count and logo. notifyResults receives them as one positional array, so
                // changing this order changes what each index holds.
                publishProgress(cursorGallery.getString(cursorGallery.getColumnIndex("GallaryName")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("PostedBy")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("SchoolName")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("CreatedDate")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("GallaryCreatedOn")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("CreatedTime")), cursorGallery
                                .getString(cursorGallery.getColumnIndex("GalleryDescription")), cursorGallery.getString(cursorGallery
                                .getColumnIndex("UpdatedDateTime")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("isCount")),
                        cursorGallery.getString(cursorGallery.getColumnIndex("BranchLogo")));
            }
            cursorGallery.close();
        }

        // Query Gallery detailed info
        Cursor cursorGalleryDetails = dbHelper.getGalleryImages(studentId, gallaryId, databaseId);
        if (cursorGalleryDetails != null) {
            if (cursorGalleryDetails.moveToFirst()) {
                do {
                    galleryInfo = new GalleryInfo();
                    // The gallery id from params[1] is stored on every image. A non-numeric id
                    // throws NumberFormatException here, on the first image row.
                    galleryInfo.galleryId = Integer.parseInt(gallaryId);
                    galleryInfo.gallaryDetailID = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("GallaryDetailID"));
                    galleryInfo.gallaryImageCompress = cursorGalleryDetails.getString(cursorGalleryDetails.getColumnIndex("GallaryImageCompress"));
                    galleryInfo.gallaryImageCompressLocal = cursorGalleryDetails.getString(cursorGalleryDetails.getColumnIndex("GallaryImageCompressLocal"));
                    galleryInfo.gallaryImageThumb = cursorGalleryDetails.getString(cursorGalleryDetails.getColumnIndex("GallaryImageThumb"));
                    galleryInfo.gallaryImageThumbLocal = cursorGalleryDetails.getString(cursorGalleryDetails.getColumnIndex("GallaryImageThumbLocal"));
                    galleryInfo.totalLike = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("TotalLikes"));
                    galleryInfo.totalComment = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("TotalComments"));
                    galleryInfo.likeGalleryDetailId = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("likeGalleryDetailID"));
                    galleryInfo.commentGalleryDetailId = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("commentGalleryDetailID"));
                    // Only a stored value of exactly 1 marks an image as soft-deleted; 0 or any
                    // other value counts as live.
                    galleryInfo.isSoftDeleted = cursorGalleryDetails.getInt(cursorGalleryDetails.getColumnIndex("IsSoftDelete")) == 1;
                    galleryInfos.add(galleryInfo);
                } while (cursorGalleryDetails.moveToNext());
            }
            cursorGalleryDetails.close();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // AsyncTask posts this call and onPostExecute to the main thread in call order, so the
        // summary reaches the listener before the image list.
        deliverGallerySummary(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverGalleries(aVoid);
    }

    protected void deliverGalleries(Void aVoid) {
        listener.notifyResult(galleryInfos);
    }

    protected void deliverGallerySummary(String... values) {
        // Passes the varargs array straight through, so the listener receives all ten summary
        // strings as one array.
        listener.notifyResults(values);
    }

}
