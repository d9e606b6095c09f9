/*
 * Downloads the thumbnail of each gallery image into an app-named folder under the public
 * Downloads directory, on a background thread. doInBackground walks the list and hands each entry
 * to downloadImage. If the file is already present, downloadImage skips the network; otherwise it
 * streams the file to disk and records the local path in the database. On success, or when the
 * file already exists, the entry's local thumbnail path is set and the entry is published.
 * onProgressUpdate then passes it to the listener on the UI thread, one image at a time.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.myly.kps.R;
import com.valtaren.model.wall.GalleryInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

public class GalleryImageDownloadTask extends AsyncTask<Void, GalleryInfo, Void> {
    Context context;
    private final UpdateListener listener;
    String galleryTitle;

    ArrayList<GalleryInfo> galleryInfos;

    /**
     * The galleryInfos entries are updated in place; GalleryTitle is only forwarded to the
     * database update.
     */
    public GalleryImageDownloadTask(ArrayList<GalleryInfo> galleryInfos, Context context,String GalleryTitle,  UpdateListener listener){
        this.galleryInfos = galleryInfos;
        this.context = context;
        this.galleryTitle = GalleryTitle;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Each image is caught on its own, so one null thumbnail URL does not stop later images.
        // Errors inside downloadImage are caught per image.
        try {

            // The path ends in a slash so that a bare file name can be appended to form the full
            // target path.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/" + context.getString(R.string.app_name) +"/";

            DefaultContextBase dataBase = new DefaultContextBase(context);

            for(GalleryInfo gallery:galleryInfos) {
                try {
                String imageUrl = gallery.gallaryImageThumb;
                int galleryId = gallery.galleryId;
                // The file name is the text after the last slash, so a thumbnail URL ending in
                // /thumbs/x1.jpg is saved as x1.jpg; two URLs with the same last segment share one
                // file.
                downloadImage(gallery, path, imageUrl, imageUrl.substring(imageUrl.lastIndexOf("/")+1, imageUrl.length()), dataBase, gallery.gallaryDetailID, galleryTitle, galleryId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(GalleryInfo... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread for each publishProgress call, so the listener gets one
        // GalleryInfo per downloaded or already present image.
        listener.notifyResults(values);
    }

    private void downloadImage(GalleryInfo gallery, String path, String _Url, String file, DefaultContextBase dataBase, int gallaryDetailId, String galleryTitle, int galleryId) {

        File newFilePath = new File(path+ file);

        // An existing file counts as done: it is published again without a database update. A
        // failed copy removes its partial file.
        if(newFilePath.exists() == false){

            InputStream input = null;
            OutputStream output = null;
            boolean done = false;
            try {

                URL u1 = new URL(_Url);

                // Rebuilding through the multi-argument URI constructor percent-encodes characters
                // that are not legal in a URI, such as a space in the path, before the URL is
                // opened.
                URL url = new URI(u1.getProtocol(), u1.getUserInfo(),
                        u1.getHost(), u1.getPort(), u1.getPath(), u1.getQuery(), u1.getRef()).toURL();

                url.openConnection().connect();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(path +file);

                // Copies in 1024-byte chunks, writing only the count actually read, until read
                // returns -1 at the end of the stream.
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // done is set once the bytes are on disk, so a failure in the database update or
                // the publish after this point keeps the file.
                done = true;

                dataBase.updateGalleryThumbLocal(path +file,""+galleryId, ""+gallaryDetailId, galleryTitle);

                gallery.gallaryImageThumbLocal = path +file;
                publishProgress(gallery);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // output is non-null only once FileOutputStream has created the file, so deletion
                // is attempted only when a partial file can exist.
                if (!done && output != null) {
                    newFilePath.delete();
                }
            }


        }else{
            gallery.gallaryImageThumbLocal = path +file;
            publishProgress(gallery);
        }
    }
}
