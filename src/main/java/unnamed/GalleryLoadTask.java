/*
 * Reads the galleries for two key strings from the local database on a background thread and hands
 * them, each with its list of images, to a listener on the UI thread. onPreExecute creates the
 * result list, and doInBackground fills it from getGalleryList. For each gallery row,
 * doInBackground runs one extra getGalleryImages query through loadGalleryImages, and
 * onPostExecute delivers the list. The list is delivered even when it is empty, including when the
 * context is null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.sync.Gallery;
import com.valtaren.model.wall.GalleryInfo;

import java.util.ArrayList;

public class GalleryLoadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener callback;
    /**
     * Created in onPreExecute on the UI thread, filled only in doInBackground and read in
     * onPostExecute, so the three steps run one after another and never touch it at the same time.
     */
    private ArrayList<Gallery> galleries;

    public GalleryLoadTask(Context context, UpdateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        galleries = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {

        if(context != null) {

            DefaultContextBase dataBase = new DefaultContextBase(context);
            // params must hold at least two strings; both go to getGalleryList and are passed on
            // again as the student id and database id of each image query.
            Cursor cursor = dataBase.getGalleryList(params[0], params[1]);

            if (cursor != null) {
                // moveToFirst is false for an empty cursor, so a query with no rows leaves the
                // list empty instead of reading a missing row.
                if (cursor.moveToFirst()) {
                    do {
                        Gallery gallery = new Gallery();
                        gallery.setGallaryID(cursor.getInt(cursor.getColumnIndex("GallaryID")));
                        gallery.setGallaryName(cursor.getString(cursor.getColumnIndex("GallaryName")));
                        gallery.setGallaryImage(cursor.getString(cursor.getColumnIndex("GallaryImage")));
                        gallery.GallaryImageLocal = cursor.getString(cursor.getColumnIndex("GallaryImageLocal"));
                        gallery.setGallaryCreatedOn(cursor.getString(cursor.getColumnIndex("GallaryCreatedOn")));
                        gallery.setSchoolName(cursor.getString(cursor.getColumnIndex("SchoolName")));
                        gallery.setPostedBy(cursor.getString(cursor.getColumnIndex("E_EmpName")));
                        gallery.setSchoolID(cursor.getInt(cursor.getColumnIndex("SchoolID")));
                        gallery.setGalleryDescription(cursor.getString(cursor.getColumnIndex("GalleryDescription")));
                        gallery.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                        gallery.setCreatedTime(cursor.getString(cursor.getColumnIndex("CreatedTime")));
                        gallery.galleryCount = cursor.getInt(cursor.getColumnIndex("GallaryCount"));

                        gallery.setBranchLogo(cursor.getString(cursor.getColumnIndex("BranchLogo")));
                        gallery.setTotalLikes(cursor.getInt(cursor.getColumnIndex("TotalLikes")));
                        gallery.setTotalComments(cursor.getInt(cursor.getColumnIndex("TotalComments")));
                        gallery.setGalleryLikeID(cursor.getInt(cursor.getColumnIndex("GalleryLikeID")));
                        gallery.setGalleryCommentID(cursor.getInt(cursor.getColumnIndex("GalleryCommentID")));
                        gallery.setGallaryImage(cursor.getString(cursor.getColumnIndex("GallaryImage")));
                        // Only a stored value of exactly 1 marks the like as soft-deleted; 0 or
                        // any other number gives false.
                        gallery.setGalleryLikeIsSoftDelete(cursor.getInt(cursor.getColumnIndex("GalleryLikeIsSoftDelete")) == 1);


                        // The gallery id is passed as text, so an id of 42 is queried as "42".
                        gallery.setGalleryImages(loadGalleryImages(dataBase, ""+gallery.getGallaryID(), params[0], params[1]));

                        galleries.add(gallery);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                // Closed only after all rows, including their nested image queries, have been
                // read.
                cursor.close();
            }


        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        if(galleries == null || galleries.isEmpty()){
            // Only logs; the callback below still receives the empty list.
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if(callback != null){
            callback.notifyResult(galleries);
        }
    }

    /**
     * Builds one GalleryInfo per image row with its detail id and the remote and local paths of
     * the compressed image and the thumbnail; returns an empty list when the cursor is null or has
     * no rows.
     */
    private ArrayList<GalleryInfo> loadGalleryImages(DefaultContextBase dataBase, String id, String studentId, String databaseId) {
        ArrayList<GalleryInfo> galleryInfos = new ArrayList<>();
        // Argument order is student id, gallery id, database id, which differs from this method's own
        // parameter order.
        Cursor cursor = dataBase.getGalleryImages(studentId, id, databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()){
                do {
                    GalleryInfo galleryInfo = new GalleryInfo();
                    galleryInfo.gallaryDetailID = cursor.getInt(cursor.getColumnIndex("GallaryDetailID"));
                    galleryInfo.gallaryImageCompress = cursor.getString(cursor.getColumnIndex("GallaryImageCompress"));
                    galleryInfo.gallaryImageCompressLocal = cursor.getString(cursor.getColumnIndex("GallaryImageCompressLocal"));
                    galleryInfo.gallaryImageThumb = cursor.getString(cursor.getColumnIndex("GallaryImageThumb"));
                    galleryInfo.gallaryImageThumbLocal = cursor.getString(cursor.getColumnIndex("GallaryImageThumbLocal"));
                    galleryInfos.add(galleryInfo);
                }while (cursor.moveToNext());
            }
        }

        if(cursor != null){
            cursor.close();
        }
        return galleryInfos;
    }
}
