/*
 * Downloads one file in the background and shows its progress in a notification. onHandleIntent
 * reads a file name, an id and an optional full URL from the intent and passes them to download.
 * download posts a start toast through the Handler, builds the URL and target path, and streams
 * the response into an app-named folder under the public Downloads directory. It then opens the
 * file in a viewer. The notification manager and builder are fields that download sets at its
 * start and updateProgress reuses, so updateProgress only works after download has set them.
 */
package com.valtaren.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.webkit.MimeTypeMap;

import com.crashlytics.android.Crashlytics;
import com.myly.kps.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import unnamed.AppUtils;

public class DownloadIntentService extends IntentService {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * One id for progress, completion and error updates, so each update replaces the same
     * notification instead of adding another; the completion call passes the literal 1, which
     * equals this value.
     */
    private final int notificationId = 1;

    private final Handler handler;

    public DownloadIntentService() {
        super("DownloadIntentService");
        // Handler() binds to the looper of the thread that builds the service, which is the main
        // thread, so the toast posted from the worker thread runs there.
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The "url" extra is really the file name (parameter f), used for both the remote path
            // and the local file name; "download_url" is the optional complete URL.
            String url = intent.getStringExtra("url");
            String studentId = intent.getStringExtra("Student_SchoolID");
            String url2 = intent.getStringExtra("download_url");
            download(url, studentId, url2);
        }
    }

    private void download(String f, String id, String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.msg_download_start));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);

        notificationBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText("Downloading " + f)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        InputStream is = null;
        OutputStream os = null;
        try {
            // Without a complete URL one is built from the web app base path, e.g. id 42 and f
            // "report.pdf" give base + "attachments/42/report.pdf".
            if (url == null)
                url = getString(R.string.web_app_path) + "attachments/" + id + "/" + f;

            // Only the last path segment is encoded; URLEncoder uses form encoding with + for
            // spaces, so + is replaced by %20, e.g. "my file.pdf" becomes "my%20file.pdf". With no
            // slash lastSlash is -1, the whole string is encoded and the prefix is empty.
            int lastSlash = url.lastIndexOf("/");
            String tobeEncoded = url.substring(lastSlash + 1, url.length());
            url = url.substring(0, lastSlash + 1);
            URL url2 = new URL(url + URLEncoder.encode(tobeEncoded, "utf-8").replace("+", "%20"));
            String fullPAthName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                    + getString(R.string.app_name) + "/" + f;
            File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                    + getString(R.string.app_name));
            // Canonical paths resolve any ".." in f, e.g. f "../x.pdf" lands outside the app
            // folder and raises IOException, which the generic catch turns into the error
            // notification before any connection is opened.
            if (!isInsideFolder(downloadFolder, new File(fullPAthName)))
                throw new IOException("Invalid file name: " + f);
            URLConnection c = url2.openConnection();
            c.connect();
            // -1 when the server sends no length, and progress updates are then skipped.
            int length = c.getContentLength();

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/");
            if (!file.exists())
                file.mkdirs();

            File newFile = new File(fullPAthName);
            // The extension is the text after the last dot; with no dot the whole lowercased name
            // is used, and an extension MimeTypeMap does not know gives a null type.
            String ext = f.substring(f.lastIndexOf(".") + 1, f.length()).toLowerCase();
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(newFile), MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));

            // Tapping the completed notification later sends the same viewer intent that is
            // started directly at the end.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
            updateProgress(0);

            is = new BufferedInputStream(url2.openStream());
            os = new FileOutputStream(fullPAthName);
            long total = 0;

            byte[] data = new byte[1024];
            int count;
            while ((count = is.read(data)) != -1) {
                total += count;
                if (length > 0) {
                    // E.g. 512 of 2048 bytes gives 25; total is a long, so total * 100 does not
                    // overflow on large files.
                    int percentCompleted = (int) (total * 100 / length);

                    updateProgress(percentCompleted);
                }
                os.write(data, 0, count);
            }

            // Closing here makes sure the file is complete before the viewer opens it; the finally
            // block closes again and ignores any error.
            os.flush();
            os.close();
            is.close();
            notificationBuilder.setContentText("Location: " + fullPAthName)
                    .setContentTitle("Download Completed")
                    .setProgress(0, 0, false);
            notificationManager.notify(1, notificationBuilder.build());
            // When no app handles the MIME type this throws ActivityNotFoundException after the
            // completion notification has already been shown, and the handler below replaces its
            // text and removes the tap action.
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            notificationBuilder.setContentText("No application found to view file")
                    .setProgress(0, 0, false);
            try {
                notificationBuilder.setContentIntent(null);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } catch (Exception me) {
                me.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log(e.getMessage());
            try {
                notificationBuilder.setContentText("Error in downloading file")
                        .setProgress(0, 0, false);
                notificationBuilder.setContentIntent(null);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } catch (Exception me) {
                me.printStackTrace();
            }
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                }
            if (os != null)
                try {
                    os.flush();
                    os.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * The base gets a trailing separator before the prefix test, so a sibling folder such as
     * ".../App2" does not pass as inside ".../App".
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Errors are printed and swallowed, so a failed notification update does not stop the download
     * loop.
     */
    private void updateProgress(int progress) {
        try {
            notificationBuilder.setProgress(100, progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
