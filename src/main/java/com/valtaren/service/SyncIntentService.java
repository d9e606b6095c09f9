package com.valtaren.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.myly.kps.R;
import com.valtaren.MainActivity;
import com.valtaren.model.QuizResult;
import com.valtaren.model.QuizSaveResponse;
import com.valtaren.model.Result;
import com.valtaren.model.sync.Advertisement;
import com.valtaren.model.sync.AdvtDataResponse;
import com.valtaren.model.sync.Assignment;
import com.valtaren.model.sync.AssignmentDataResponse;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.sync.AttendanceDataResponse;
import com.valtaren.model.sync.Event;
import com.valtaren.model.sync.EventResponse;
import com.valtaren.model.sync.Exam;
import com.valtaren.model.sync.ExamDataResponse;
import com.valtaren.model.sync.ExamOtherResultDetail;
import com.valtaren.model.sync.ExamResult;
import com.valtaren.model.sync.ExamSyncData;
import com.valtaren.model.sync.FeeManagement;
import com.valtaren.model.sync.FeesDataResponse;
import com.valtaren.model.sync.FeesSyncResponse;
import com.valtaren.model.sync.Gallery;
import com.valtaren.model.sync.GallerySyncResponse;
import com.valtaren.model.sync.GallerySyncResult;
import com.valtaren.model.sync.HolidayDataResponse;
import com.valtaren.model.sync.HolidayMaster;
import com.valtaren.model.sync.MasterDataResponse;
import com.valtaren.model.sync.Message;
import com.valtaren.model.sync.MessageDataResponse;
import com.valtaren.model.sync.MessageQueue;
import com.valtaren.model.sync.NewsLetter;
import com.valtaren.model.sync.NewsletterDataResponse;
import com.valtaren.model.sync.Notice;
import com.valtaren.model.sync.NoticeDataResponse;
import com.valtaren.model.sync.PaymentDetails;
import com.valtaren.model.sync.QuizDetail;
import com.valtaren.model.sync.QuizMaster;
import com.valtaren.model.sync.QuizResponse;
import com.valtaren.model.sync.QuizResultDetail;
import com.valtaren.model.sync.ReceiptData;
import com.valtaren.model.sync.StudentMigration;
import com.valtaren.model.sync.StudentSettings;
import com.valtaren.model.sync.SyncData;
import com.valtaren.model.sync.SyncDate;
import com.valtaren.model.sync.SyncResponse;
import com.valtaren.model.sync.SyncUncompressResponse;
import com.valtaren.model.sync.TimeTable;
import com.valtaren.model.sync.TimeTableDataResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;

/**
 * A started, never bound service: each start intent gets its own coordinator thread, and every
 * network call and database write happens on worker threads created here, never on the main
 * thread. Because onStartCommand returns START_STICKY, the system may restart the service after it
 * is killed and deliver a null intent, which onStartCommand ignores.
 */
public class SyncIntentService extends Service {

    private final boolean skipSync = false;
    /**
     * Overwritten from AppPreferences.isNewApi at the start of every pass. While it is false, the
     * coordinator wipes user data, and both parsers (processMasterData and
     * processUncompressedSync) copy the server's database id into preferences. The field stays
     * false for the rest of that pass even though the preference is set to true right away.
     */
    private boolean initialSync = true;
    /**
     * Any worker thread that inserted new user-visible rows sets this. It is read once after all
     * workers are joined, to add MESSAGE_COUNT to the final broadcast. It is cleared at the start
     * of every pass.
     */
    private boolean hasNewData = false;
    /**
     * Set to true by processUncompressedSync when a server reset wipes local data and starts a new
     * pass. The combined-mode coordinator reads it after joining its workers and skips its status
     * broadcast while it is true. It goes back to false only when a later combined reply carries a
     * reset time equal to the stored one.
     */
    private boolean resetPending = false;
    /**
     * Set to true once any start intent carries an extras bundle, and never set back to false
     * within this service instance.
     */
    private boolean hasExtras = false;

    public SyncIntentService() {
        super();

    }

    /**
     * Starts a sync with no push extras. onStartCommand then uses message type "All", so the
     * per-category mode runs every category and every separate thread.
     */
    public static void startSync(Context context, String studentId) {
        Intent intent = new Intent(context, SyncIntentService.class);
        intent.putExtra("com.valtaren.service.extra.StudentId", studentId);
        context.startService(intent);
    }

    /**
     * Passes a push payload. Its MessageType value decides which categories the per-category mode
     * fetches, and the same bundle, with ids and dates added, goes back to listeners as pushBundle
     * in the final status broadcast.
     */
    public static void startSyncWithExtras(Context context, String studentId, Bundle bundleExtras) {
        Intent intent = new Intent(context, SyncIntentService.class);
        intent.putExtra("com.valtaren.service.extra.StudentId", studentId);
        intent.putExtra("extras", bundleExtras);
        context.startService(intent);
    }


    /**
     * Runs on the main thread, so it only reads the intent and the stored sync info and hands
     * everything else to startSyncThread. Any exception here is printed, and START_STICKY is still
     * returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                String studentId = intent.getStringExtra("com.valtaren.service.extra.StudentId");
                Bundle extras = intent.getBundleExtra("extras");
                // A start without a student id stops the service. stopSelf does not interrupt
                // threads that earlier starts have already spawned; they run to the end.
                if (studentId == null) {
                    stopSelf();
                } else {
                    // The precondition: a caller that supplies extras must put MessageType in
                    // them. A bundle without that key gives null here, and the per-category mode
                    // calls string methods on the message type.
                    String messageType = "All";
                    if (extras == null) {
                        extras = new Bundle();
                    } else {
                        messageType = extras.getString("MessageType");
                        hasExtras = true;
                    }
                    // The student id, database id and last sync date are written into the same
                    // bundle. processUncompressedSync reads them back by these keys, and the
                    // status broadcast hands them to listeners.
                    extras.putString("com.valtaren.service.extra.StudentId", studentId);
                    // getLastSyncInfo returns a two-element array: index 0 is read as the last
                    // sync date and index 1 as the database id.
                    String[] syncInfo = getLastSyncInfo(studentId);
                    String lastSyncDate = syncInfo[0];    //lastSyncDate
                    String dataId = syncInfo[1];

                    // A null database id is sent as the string "0", so every later request and
                    // sync-date lookup still gets an id value.
                    extras.putString("com.valtaren.service.extra.DataId", dataId == null ? "0" : dataId);    //dataId
                    extras.putString("com.valtaren.service.extra.LastSyncDate", lastSyncDate);
                    // Returns at once. Each start intent gets its own pass, so two pushes in quick
                    // succession run two passes at the same time, both using the fields above.
                    startSyncThread(messageType, extras, lastSyncDate, studentId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    /**
     * Returning null refuses binding, so clients can only start the service with an intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds and starts the coordinator thread for one pass. processMasterData and
     * processUncompressedSync also call it after a server data reset: that starts a second
     * coordinator with an empty last sync date while the first one unwinds.
     */
    private void startSyncThread(final String messageType, final Bundle extras, final String lastSyncDate, final String studentId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
                // A false preference means local data was stored under an earlier scheme. The user
                // data and last sync date are wiped, the preference is set to true so later passes
                // skip this step, and this pass sends an empty last sync date.
                initialSync = appPreferences.isNewApi();
                hasNewData = false;
                // Only the combined request sends this value directly. The per-category requests
                // read a date per service name from the database in requestSyncData, and
                // processMasterData ignores the lastSyncDate argument it is given.
                String lastSyncVar = lastSyncDate;
                if (!initialSync) {
                    DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                    defaultContextBase.clearUserData();
                    defaultContextBase.resetLastSyncDate();
                    appPreferences.setNewApi(true);
                    lastSyncVar = "";
                }
                // Runs to completion on this thread before any download thread starts. Any "quiz"
                // sync date written by processQuizSaveResponse is therefore already stored when
                // the quiz sync thread reads it.
                uploadPendingQuizResults(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                // The app_request resource chooses the mode. A case-insensitive match with the
                // fixed name gives the combined mode: one request for most tables, plus the four
                // separate threads. Any other value gives the per-category mode.
                if (getString(R.string.app_request).equalsIgnoreCase("eSchoolPlus")) {
                    // The combined request thread starts first. The other four threads are then
                    // built and started, so all five run at once, each with its own
                    // DefaultContextBase instance and its own sync-date key.
                    Thread syncUncompressThread = createSyncRequestThread(extras.getString("com.valtaren.service.extra.DataId"), lastSyncVar, studentId, extras);
                    syncUncompressThread.start();
                    Thread quizSyncThread = createQuizSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                    Thread gallerySyncThread = createGallerySyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                    Thread feeReceiptSyncThread = createFeeReceiptSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                    Thread examThread = createExamSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                    quizSyncThread.start();
                    gallerySyncThread.start();
                    feeReceiptSyncThread.start();
                    examThread.start();
                    // Waiting for every worker makes hasNewData and resetPending final for this
                    // pass before the broadcast. An interrupt while waiting skips the remaining
                    // joins, but execution still falls through to the broadcast check.
                    try {
                        syncUncompressThread.join();
                        if (quizSyncThread != null) {
                            quizSyncThread.join();
                        }
                        if (gallerySyncThread != null) {
                            gallerySyncThread.join();
                        }
                        if (feeReceiptSyncThread != null) {
                            feeReceiptSyncThread.join();
                        }
                        if (examThread != null) {
                            examThread.join();
                        }
                    } catch (InterruptedException ignored) {
                        ignored.printStackTrace();
                    }
                    // When the combined reply triggered a data reset, this pass stays silent; the
                    // pass started for the reset makes its own check after its own joins.
                    if (!resetPending) {
                        if (hasNewData) {
                            // The value is the new_message string resource, not a count.
                            // broadcastSyncStatus copies it to the top level of the intent; when
                            // no worker inserted user-visible rows, the key is absent and the
                            // copied value is null.
                            extras.putString("com.valtaren.MESSAGE_COUNT", getString(R.string.new_message));
                        }
                        // 100 is the only status value this class ever sends; both modes send it
                        // once all their workers have finished.
                        broadcastSyncStatus(100, extras);
                    }
                } else {
                    // In per-category mode master data is fetched first, on this thread. A true
                    // result means a logout was triggered or a data reset restarted the sync. This
                    // pass then stops without a status broadcast.
                    boolean baseDataProcessed = processMasterData(extras.getString("com.valtaren.service.extra.DataId"), studentId, lastSyncDate, messageType, extras);
                    // Sent once master data has been stored and before any category thread starts,
                    // so listeners can refresh master-driven screens early.
                    if (!baseDataProcessed) {
                        broadcastBaseDataUpdated();
                        // A single thread runs every selected category in sequence. Quiz, gallery,
                        // fee receipt and exam data get separate threads only when the message
                        // type selects them, so a narrow push starts fewer threads.
                        Thread syncThread = createFileDownloadThread(messageType, extras.getString("com.valtaren.service.extra.DataId"), lastSyncVar, studentId, extras);
                        syncThread.start();
                        Thread quizSyncThread = null;
                        // Quiz sync runs for "All", for quiz creation pushes and for
                        // QuizResultConflict, the type that processQuizSaveResponse puts into its
                        // conflict notification bundle.
                        if (messageType.equalsIgnoreCase("All") || messageType.equalsIgnoreCase("QuizCreate") || messageType.equalsIgnoreCase("QuizResultConflict")) {
                            quizSyncThread = createQuizSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                            quizSyncThread.start();
                        }
                        Thread gallerySyncThread = null;
                        // The type is lower-cased first, so any type containing "gallaryupdaion",
                        // in any case, starts gallery sync.
                        if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("gallaryupdaion")) {
                            gallerySyncThread = createGallerySyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                            gallerySyncThread.start();
                        }
                        Thread feeReceiptSyncThread = null;
                        // The two fee receipt type names are compared with case here, unlike most
                        // other tests, so a differently cased FeesCancel does not start the
                        // receipt thread.
                        if (messageType.equalsIgnoreCase("All") || messageType.equals("FeesCancel") || messageType.equals("FeesReceipt")) {
                            feeReceiptSyncThread = createFeeReceiptSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                            feeReceiptSyncThread.start();
                        }
                        Thread examThread = null;
                        // The contains("resultpublish") test on the lower-cased type already takes
                        // in the three exact result-publish names. Exam create, update, cancel and
                        // reminder pushes, in both naming versions, are matched exactly, ignoring
                        // case.
                        if (messageType.equalsIgnoreCase("All") || messageType.equalsIgnoreCase("resultpublishV2") || messageType.equalsIgnoreCase("coresultpublishV2") || messageType.equalsIgnoreCase("batchresultpublish")
                                || messageType.toLowerCase().contains("resultpublish") || messageType.equalsIgnoreCase("Examcreate") || messageType.equalsIgnoreCase("ExamUpdate")
                                || messageType.equalsIgnoreCase("examcancelled") || messageType.equalsIgnoreCase("ExamcreateV2") || messageType.equalsIgnoreCase("ExamUpdateV2")
                                || messageType.equalsIgnoreCase("examcancelledV2") || messageType.equalsIgnoreCase("examreminderV2")
                        ) {
                            examThread = createExamSyncThread(extras.getString("com.valtaren.service.extra.DataId"), studentId);
                            examThread.start();
                        }
                        // As in the combined mode, an interrupt skips the remaining joins, and the
                        // pass still reaches its broadcast.
                        try {
                            syncThread.join();
                            if (quizSyncThread != null) {
                                quizSyncThread.join();
                            }
                            if (gallerySyncThread != null) {
                                gallerySyncThread.join();
                            }
                            if (feeReceiptSyncThread != null) {
                                feeReceiptSyncThread.join();
                            }
                            if (examThread != null) {
                                examThread.join();
                            }
                        } catch (InterruptedException ignored) {
                            ignored.printStackTrace();
                        }
                        if (!baseDataProcessed) {
                            if (hasNewData) {
                                extras.putString("com.valtaren.MESSAGE_COUNT", getString(R.string.new_message));
                            }
                            broadcastSyncStatus(100, extras);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Re-dates the messages just inserted. For each one it takes the later of the message's own
     * creation time and the reply time from resolveParentMessageVersion, reduced to plain digits,
     * and writes that with updateMessageDateTime. messageId is the comma-joined id list built by
     * the caller. Example on the same day: a message at 09:30:00 reduces to digits ending 093000,
     * and a reply at 10:05:00 to digits ending 100500; the reply's value is larger, so it is
     * stored.
     */
    private void fixMessageTimestamps(String studentId, String messageId) {
        DefaultContextBase defaultContextBase = new DefaultContextBase(this);
        // The query is limited to the student and the ids just inserted, so older messages keep
        // their stored times.
        Cursor cursor = defaultContextBase.getLatestMessages(studentId, messageId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String serverId = cursor.getString(cursor.getColumnIndex("MessageServerID"));
                    String date = cursor.getString(cursor.getColumnIndex("MessageCreatedOn"));

                    // Element 1 of the returned array, when not null, is the time compared with
                    // the message's own creation time; when it is null, the creation time is used
                    // for both sides.
                    String maxLastModifiedDate = defaultContextBase.resolveParentMessageVersion(serverId + "", studentId, date)[1];
                    String replyDate = "";
                    if (maxLastModifiedDate == null) {
                        // Removing '-', ' ', ':' and 'T' turns a yyyy-MM-ddTHH:mm:ss text into
                        // fourteen digits, with the most significant field first.
                        replyDate = date.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").replaceAll("T", "");
                    } else {
                        replyDate = maxLastModifiedDate.replaceAll("-", "").replaceAll("T", "").replaceAll(":", "").replaceAll(" ", "");
                    }
                    // Everything from the first dot, meaning the fraction of a second, is cut, so
                    // Long.parseLong sees digits only. Any other stray character makes parseLong
                    // throw; the exception leaves this method and lands in the caller's catch.
                    if (replyDate.contains(".")) {
                        replyDate = replyDate.substring(0, replyDate.indexOf("."));
                    }
                    String messageDate = date.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").replaceAll("T", "");
                    if (messageDate.contains(".")) {
                        messageDate = messageDate.substring(0, messageDate.indexOf("."));
                    }
                    // Comparing the values as numbers orders the times correctly because both
                    // strings have the same field order and width. An equal or earlier reply keeps
                    // the message's own time.
                    if (Long.parseLong(replyDate) > Long.parseLong(messageDate)) {
                        defaultContextBase.updateMessageDateTime(serverId, replyDate, studentId);
                    } else {
                        defaultContextBase.updateMessageDateTime(serverId, messageDate, studentId);
                    }

                } while (cursor.moveToNext());
            }
            // The cursor is closed only after the loop finishes normally; a parse failure inside
            // the loop exits before this line is reached.
            cursor.close();
        }
    }

    /**
     * Collects the locally counted view and click figures for the student's advertisements and
     * their attachments into the array sent as AdvtXML with the combined request and the
     * advertisement category request. A null or empty cursor gives an empty array. An exception
     * while reading stops the loop but keeps the rows already added.
     */
    private JSONArray buildAdvertisementJson(String studentId) {
        JSONArray advertisementArray = new JSONArray();

        DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());

        Cursor advtCursor = defaultContextBase.getAdvertisementForSync(studentId);
        if (advtCursor != null && advtCursor.moveToFirst()) {
            try {
                do {
                    JSONObject advertisement = new JSONObject();
                    advertisement.put("AdvtID", advtCursor.getString(advtCursor.getColumnIndex("Advt_ID")));
                    advertisement.put("AdvtClickCount", advtCursor.getString(advtCursor.getColumnIndex("AdvtUser_ClickCount")));
                    advertisement.put("AdvtViewCount", advtCursor.getString(advtCursor.getColumnIndex("AdvtUser_ViewCount")));
                    advertisement.put("AdvtAttachID", advtCursor.getString(advtCursor.getColumnIndex("AdvtAttach_ID")));
                    advertisement.put("AdvtAttachClickCount", advtCursor.getString(advtCursor.getColumnIndex("AdvtAttachStatistics_Count")));
                    advertisementArray.put(advertisement);
                } while (advtCursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (advtCursor != null) {
            advtCursor.close();
        }
        return advertisementArray;
    }

    /**
     * System.gc only asks the runtime for a collection and guarantees nothing. The whole pass
     * bundle travels as pushBundle, and MESSAGE_COUNT is repeated at the top level of the intent
     * for listeners that read only that key.
     */
    private void broadcastSyncStatus(int status, Bundle pushBundle) {
        System.gc();
        Intent intent = new Intent("com.myly.kps.SYNC_BROADCAST");
        intent.putExtra("com.valtaren.STATUS", status);
        if (pushBundle != null) {
            intent.putExtra("pushBundle", pushBundle);
            intent.putExtra("com.valtaren.MESSAGE_COUNT", pushBundle.getString("com.valtaren.MESSAGE_COUNT"));
        }
        sendBroadcast(intent);
    }

    /**
     * Every broadcast from this class uses the same intent action. This one, like the logout and
     * data-reset broadcasts, carries an Action extra and no STATUS extra.
     */
    private void broadcastBaseDataUpdated() {
        Intent intent = new Intent("com.myly.kps.SYNC_BROADCAST");
        intent.putExtra("com.valtaren.Action", "BaseDataUpdated");
        sendBroadcast(intent);
    }

    /**
     * Sent only from unregisterMember, after the server call and after every preference has been
     * cleared.
     */
    public void broadcastLogout() {
        Intent intent = new Intent("com.myly.kps.SYNC_BROADCAST");
        intent.putExtra("com.valtaren.Action", "Logout");
        sendBroadcast(intent);
    }

    /**
     * This is sent after a server data reset has cleared the local data, before the pass restarts,
     * with Action set to "DataReset".
     */
    private void broadcastDataReset() {
        Intent intent = new Intent("com.myly.kps.SYNC_BROADCAST");
        intent.putExtra("com.valtaren.Action", "DataReset");
        sendBroadcast(intent);
    }

    /**
     * Opens a database helper on the service context and returns getStudentSyncInfo's array
     * unchanged; onStartCommand depends on its index layout.
     */
    private String[] getLastSyncInfo(String studentID) {
        DefaultContextBase dbHelper = new DefaultContextBase(this);
        return dbHelper.getStudentSyncInfo(studentID);
    }

    /**
     * Downloads one gallery cover image into DIR_PATH on the calling thread, so the images of a
     * gallery sync are fetched one after another. If a file of that name already exists, no
     * request is made. In both cases updateGalleryImageLocal then records the local path for the
     * gallery. Any failure is printed, no path is recorded, and the finally block closes whatever
     * stream is still open.
     */
    private void downloadFile(String DIR_PATH, String fileUrl, String targetFileName, DefaultContextBase defaultContextBase, int galleryId, String studentId) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Despite its name, dir is the target file. A name such as ../x resolves outside
            // DIR_PATH, fails isInsideDirectory, and the method returns without downloading or
            // recording anything.
            File dir = new File(DIR_PATH + targetFileName);
            if (!isInsideDirectory(DIR_PATH, dir)) {
                return;
            }
            if (!dir.exists()) {
                URL url = new URL(fileUrl);
                // Rebuilding the URL through the multi-argument URI constructor percent-encodes
                // characters the URL class leaves raw, such as spaces in the path or query, before
                // the connection is opened.
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                url = uri.toURL();
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                in = new BufferedInputStream(url.openStream());
                out = new FileOutputStream(DIR_PATH + targetFileName);
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                byte data[] = new byte[1024];
                int count;
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.flush();
                out.close();
                in.close();
                // The path is recorded only after the file has been fully written and both streams
                // have been closed.
                defaultContextBase.updateGalleryImageLocal(galleryId+"",studentId,DIR_PATH + targetFileName);
            } else {
                // A file already on disk is trusted as is: only its path is recorded, with no size
                // or content check.
                defaultContextBase.updateGalleryImageLocal(galleryId+"",studentId,DIR_PATH + targetFileName);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing a second time after a normal run is harmless; the empty catches keep cleanup
            // errors from hiding the outcome of the download.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Same download rules as downloadFile, but each call starts its own thread and no database row
     * is updated. The returned true reports only that the thread was started, not whether the file
     * arrived.
     */
    private boolean downloadFileAsync(final String DIR_PATH, final String fileUrl, final String targetFileName) {
        // Creates the Advertisement subfolder, and any missing parents through mkdirs, before the
        // thread starts.
        createAdvertisementDirectory();
        new Thread() {
            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                try {
                    File dir = new File(DIR_PATH + targetFileName);
                    // Runs on the download thread. An IOException from getCanonicalPath lands in
                    // the catch below and is printed.
                    if (!isInsideDirectory(DIR_PATH, dir)) {
                        return;
                    }
                    // File names are built from the advertisement id and the student id, so a
                    // later sync that sees the same advertisement again finds the file and makes
                    // no request.
                    if (!dir.exists()) {
                        URL url = new URL(fileUrl);
                        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                        url = uri.toURL();
                        URLConnection urlConnection = url.openConnection();
                        urlConnection.connect();
                        in = new BufferedInputStream(url.openStream());
                        out = new FileOutputStream(DIR_PATH + targetFileName);
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = in.read(data)) != -1) {
                            out.write(data, 0, count);
                        }
                        out.flush();
                        out.close();
                        in.close();
                    }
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
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
        return true;
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. A separator is
     * appended to the base so that a sibling folder sharing the prefix does not count as inside:
     * for base /d/app, the target /d/app2/f fails because it does not start with /d/app/. The
     * target itself equal to the base also fails.
     */
    private static boolean isInsideDirectory(String dirPath, File file) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * mkdirs creates every missing parent; its return value is ignored, so a failure shows up
     * later, when the file is opened for writing.
     */
    private void createAdvertisementDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/Advertisement/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Called first in every pass, before any download thread starts.
     */
    private void uploadPendingQuizResults(String databaseId, String studentId) {
        postQuizResults(databaseId, studentId);
    }

    /**
     * Sends every completed, not yet synced quiz result of the student in one
     * PostSaveUpdateQuizResult request, each with its answer rows, and lets
     * processQuizSaveResponse apply the reply. No request is made when the cursor is empty. The
     * call blocks, so the coordinator waits for the server before starting any downloads.
     */
    public void postQuizResults(String databaseId, String studentId) {
        DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
        Cursor cursor = defaultContextBase.getUnsyncedCompletedQuizResults(studentId, databaseId);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    JSONObject root = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONArray quizResultDetails = new JSONArray();
                    do {
                        JSONObject jsonObject = new JSONObject();
                        // The value read from the QuizResultServerId column is what
                        // getQuizResultDetails is queried with to find this result's answer rows.
                        long quizResultIdLocal = cursor.getLong(cursor.getColumnIndex("QuizResultServerId"));
                        int quizMasterId = cursor.getInt(cursor.getColumnIndex("QuizMasterID"));
                        jsonObject.put("QuizMasterID", quizMasterId);
                        jsonObject.put("StudentMasterID", studentId);
                        jsonObject.put("IsQuizStarted", cursor.getInt(cursor.getColumnIndex("IsQuizStarted")));
                        jsonObject.put("QuizStartAppDateTime", cursor.getString(cursor.getColumnIndex("QuizStartAppDateTime")));
                        jsonObject.put("IsQuizCompleted", cursor.getInt(cursor.getColumnIndex("IsQuizCompleted")));
                        jsonObject.put("QuizCompleteAppDateTime", cursor.getString(cursor.getColumnIndex("QuizCompleteAppDateTime")));
                        jsonObject.put("QuizCompletionType", cursor.getInt(cursor.getColumnIndex("QuizCompletionType")));
                        jsonObject.put("TotalQuestion", cursor.getInt(cursor.getColumnIndex("TotalQuestion")));
                        jsonObject.put("TotalAttempted", cursor.getInt(cursor.getColumnIndex("TotalAttempted")));
                        jsonObject.put("TotalCorrectAnswer", cursor.getInt(cursor.getColumnIndex("TotalCorrectAnswer")));
                        jsonObject.put("Percentage", cursor.getString(cursor.getColumnIndex("Percentage")));
                        // Each result carries its own answer array; a failure while building it
                        // yields an empty or partial array rather than skipping the result.
                        quizResultDetails = buildQuizResultDetails(defaultContextBase, quizMasterId + "", quizResultIdLocal);
                        jsonObject.put("QuizResultDetail", quizResultDetails);
                        jsonArray.put(jsonObject);
                    } while (cursor.moveToNext());
                    // The body holds the result array, the database id and the app version; the
                    // student id travels inside each result object.
                    root.put("QuizResult", jsonArray);
                    root.put("DatabaseID", databaseId);
                    root.put("AppVersion", getString(R.string.appversion));
                    JsonHttpClient client = new JsonHttpClient();
                    // The raw reply text, or null, goes straight to processQuizSaveResponse, which
                    // ignores null.
                    String res = client.postJsonSync(getString(R.string.web_service_new) + "PostSaveUpdateQuizResult", root.toString());
                    processQuizSaveResponse(defaultContextBase, res, studentId, databaseId);

                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the answer array for one stored result: each row gives its question id and chosen
     * option. ID is added only when the stored QuisResultDetailServerId is above zero, so rows
     * with zero or a negative value go without it. Errors are printed, and whatever was built so
     * far is returned.
     */
    public JSONArray buildQuizResultDetails(DefaultContextBase defaultContextBase, String quizId, long quizResultDetailId) {
        JSONArray quizDetailArray = new JSONArray();
        try {

            Cursor cursor = defaultContextBase.getQuizResultDetails(quizResultDetailId + "");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        JSONObject jsonObject = new JSONObject();
                        int quizResultServerId = cursor.getInt(cursor.getColumnIndex("QuisResultDetailServerId"));
                        if (quizResultServerId > 0) {
                            jsonObject.put("ID", quizResultServerId);
                        }
                        jsonObject.put("QuizDetailID", cursor.getInt(cursor.getColumnIndex("QuizDetailID")));
                        jsonObject.put("SelectedOption", cursor.getInt(cursor.getColumnIndex("SelectedOption")));
                        quizDetailArray.put(jsonObject);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quizDetailArray;
    }

    /**
     * Returns, without starting it, a thread that runs the selected categories in a fixed order:
     * events, messages, advertisements, newsletters, notices, assignments, attendance, holidays,
     * timetable, exams, fees. Each process method does its own request, parse, insert and date
     * update, and catches its own errors, so a failed category does not stop the ones after it.
     */
    public Thread createFileDownloadThread(final String messageType, final String databaseId, final String lastSyncDate, final String studentId, final Bundle extras) {
        return new Thread() {
            @Override
            public void run() {
                super.run();
                // mkdir creates only the last folder of the path, so this step depends on the
                // public Downloads folder already existing.
                String DIR_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";
                File dir = new File(DIR_PATH);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Every test first accepts "All"; the others look for a token in the message type,
                // lower-cased except where noted.
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("event")) {
                    processEventData(studentId, databaseId);
                }
                // Any type containing "message" already includes "parent message"; the admin,
                // special request and leave tokens add push types that lack that word.
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("admin") || messageType.toLowerCase().contains("parent message")
                        || messageType.toLowerCase().contains("message") || messageType.toLowerCase().contains("special request") || messageType.toLowerCase().contains("leave")) {
                    processMessageData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("advertisement")) {
                    processAdvertisementData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("newsletter")) {
                    processNewsletterData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("notice")) {
                    processNoticeData(studentId, databaseId);
                }
                // These two tests are case-sensitive: "COURSEWORK" must appear in capitals and
                // "courseworkreminder" in lower case, so other casings do not start assignment
                // sync.
                if (messageType.equalsIgnoreCase("All") || messageType.contains("COURSEWORK") || messageType.contains("courseworkreminder")) {
                    processAssignmentData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("attendance")) {
                    processAttendanceData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("holiday")) {
                    processHolidayData(studentId, databaseId);
                }
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("timetable")) {
                    processTimeTableData(studentId, databaseId);
                }
                // Besides the names the exam thread accepts, the space-separated "result
                // published" and "other result published" types also start exam sync here; they do
                // not contain "resultpublish".
                if (messageType.equalsIgnoreCase("All") || messageType.equalsIgnoreCase("resultpublishV2") || messageType.equalsIgnoreCase("coresultpublishV2") || messageType.equalsIgnoreCase("batchresultpublish")
                        || messageType.toLowerCase().contains("resultpublish") || messageType.equalsIgnoreCase("Examcreate") || messageType.equalsIgnoreCase("ExamUpdate") || messageType.equalsIgnoreCase("examcancelled")
                        || messageType.equalsIgnoreCase("ExamcreateV2") || messageType.equalsIgnoreCase("ExamUpdateV2") || messageType.equalsIgnoreCase("examcancelledV2") || messageType.equalsIgnoreCase("examreminderV2")
                        || messageType.equalsIgnoreCase("other result published") || messageType.equalsIgnoreCase("result published")) {
                    processExamData(studentId, databaseId);
                }
                // Lower-cased, FeesCancel, FeesReceipt and feesreminder all contain "fees", so any
                // of them starts fee sync.
                if (messageType.equalsIgnoreCase("All") || messageType.toLowerCase().contains("fees") || messageType.toLowerCase().contains("feesreminder")
                        || messageType.equals("FeesCancel") || messageType.equals("FeesReceipt")) {
                    processFeesData(studentId, databaseId);
                }
            }
        };
    }

    /**
     * Returns an unstarted thread that posts one PostSyncDataWithDate request carrying the pass's
     * last sync date, the device id, the app name, the database id and the advertisement counters,
     * then gives the raw reply and the pass bundle to processUncompressedSync. A null reply is
     * ignored there.
     */
    public Thread createSyncRequestThread(final String databaseId, final String lastSyncDate, final String studentId, final Bundle extras) {
        return new Thread() {
            @Override
            public void run() {
                super.run();
                JSONObject pushRequest = new JSONObject();
                try {
                    AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
                    pushRequest.put("StudentID", studentId);
                    pushRequest.put("LastSyncdate", lastSyncDate);
                    pushRequest.put("AppVersion", getString(R.string.appversion));
                    pushRequest.put("MMI_UUID", appPreferences.getDeviceId());
                    pushRequest.put("AppName", getString(R.string.app_request));
                    pushRequest.put("DatabaseID", databaseId);
                    // The counters are read from the local advertisement table while the request
                    // is being built, on this worker thread.
                    pushRequest.put("AdvtXML", buildAdvertisementJson(studentId));
                    pushRequest.put("AppVersion", getString(R.string.appversion));
                    JsonHttpClient client = new JsonHttpClient();
                    // This call blocks the worker until the reply arrives; the coordinator's join
                    // waits on it.
                    String response = client.postJsonSync(getString(R.string.web_service_new) + "PostSyncDataWithDate", pushRequest.toString());
                    processUncompressedSync(response, extras);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns an unstarted thread that requests quiz masters, questions and results changed since
     * the date stored under "quiz", then passes the reply to processQuizResponse, which stores the
     * rows and a new "quiz" date.
     */
    public Thread createQuizSyncThread(String databaseId, String studentId) {
        return new Thread() {
            @Override
            public void run() {
                super.run();
                DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                // Read on the worker, after uploadPendingQuizResults has run, so any date that
                // processQuizSaveResponse stored under "quiz" is already in place.
                String lastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, "quiz");
                JSONObject jsonRequest = new JSONObject();
                try {
                    jsonRequest.put("StudentMasterID", studentId);
                    jsonRequest.put("LastSyncdate", lastSyncDate);
                    jsonRequest.put("DatabaseID", databaseId);
                    jsonRequest.put("AppVersion", getString(R.string.appversion));
                    Log.e("Quiz ", "param  " + jsonRequest);
                    JsonHttpClient jsonHttpClient = new JsonHttpClient();
                    String response = jsonHttpClient.postJsonSync(getString(R.string.web_service_new) + "GetStudentQuizCompressed", jsonRequest.toString());
                    processQuizResponse(response, studentId, databaseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Same shape as the quiz thread, keyed by "gallery". The request key here is spelled
     * LastSyncDate, unlike the LastSyncdate key in the quiz and category requests.
     */
    public Thread createGallerySyncThread(String databaseId, String studentId) {
        return new Thread() {
            @Override
            public void run() {
                super.run();
                DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                String lastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, "gallery");
                JSONObject jsonRequest = new JSONObject();
                try {
                    jsonRequest.put("StudentMasterID", studentId);
                    jsonRequest.put("LastSyncDate", lastSyncDate);
                    jsonRequest.put("DatabaseID", databaseId);
                    jsonRequest.put("AppVersion", getString(R.string.appversion));
                    Log.e("Gallery ", "param  " + jsonRequest);
                    JsonHttpClient jsonHttpClient = new JsonHttpClient();
                    String response = jsonHttpClient.postJsonSync(getString(R.string.web_service_new) + "GetStudentGalleryCompressed", jsonRequest.toString());
                    processGallerySyncResponse(response, studentId, databaseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Keyed by "FeeReceipt". Unlike the quiz and gallery threads, it catches every exception, not
     * only JSONException.
     */
    public Thread createFeeReceiptSyncThread(String databaseId, String studentId) {
        return new Thread() {
            @Override
            public void run() {
                DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                // The fee receipt date is kept apart from the "PostSyncDataWithDateFeesData" date,
                // so receipts and fee rows advance separately.
                String lastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, "FeeReceipt");
                JSONObject jsonRequest = new JSONObject();
                try {
                    jsonRequest.put("StudentMasterID", studentId);
                    jsonRequest.put("LastSyncDate", lastSyncDate);
                    jsonRequest.put("DatabaseID", databaseId);
                    jsonRequest.put("AppVersion", getString(R.string.appversion));
                    JsonHttpClient jsonHttpClient = new JsonHttpClient();
                    String response = jsonHttpClient.postJsonSync(getString(R.string.web_service_new) + "GetFeeReceiptsCompressed", jsonRequest.toString());
                    processFeeReceiptResponse(response, studentId, databaseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Keyed by "ExamData", a date kept apart from the per-category "PostSyncDataWithDateExamData"
     * one, so the two exam requests advance independently. It also sends the branch id from
     * getStudentBranchId.
     */
    public Thread createExamSyncThread(String databaseId, String studentId) {
        return new Thread() {
            @Override
            public void run() {

                DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                String lastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, "ExamData");
                int branchMasterId = defaultContextBase.getStudentBranchId(studentId);
                JSONObject pushRequest = new JSONObject();
                try {
                    pushRequest.put("StudentID", studentId);
                    pushRequest.put("LastSyncdate", lastSyncDate);
                    pushRequest.put("AppVersion", getString(R.string.appversion));
                    pushRequest.put("MMI_UUID", AppPreferences.getInstance(getApplicationContext()).getDeviceId());
                    pushRequest.put("AppName", getString(R.string.app_request));
                    pushRequest.put("DatabaseID", databaseId);
                    pushRequest.put("BranchMasterID", branchMasterId);
                    pushRequest.put("AppVersion", getString(R.string.appversion));
                    JsonHttpClient client = new JsonHttpClient();
                    // The reply is stored by processExamSyncResponse in the database-id-aware exam
                    // tables.
                    String response = client.postJsonSync(getString(R.string.web_service_new) + "SyncExamDataCompressed", pushRequest.toString());
                    processExamSyncResponse(response, studentId, databaseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Shared by processMasterData and every per-category method. The service name is both the
     * endpoint suffix and the key the last sync date is read under, so each category resumes from
     * its own date. Any failure is printed and returns null, which every caller treats like an
     * empty reply.
     */
    public String requestSyncData(String databaseId, String studentId, String serviceName) {
        String response = null;
        try {
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String lastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, serviceName);
            JSONObject pushRequest = new JSONObject();
            // A category with no stored date yet is sent an empty string instead of null.
            if (lastSyncDate == null) {
                lastSyncDate = "";
            }
            pushRequest.put("StudentID", studentId);
            pushRequest.put("LastSyncdate", lastSyncDate);
            pushRequest.put("AppVersion", getString(R.string.appversion));
            pushRequest.put("MMI_UUID", AppPreferences.getInstance(getApplicationContext()).getDeviceId());
            pushRequest.put("AppName", getString(R.string.app_request));
            pushRequest.put("DatabaseID", databaseId);
            pushRequest.put("AppVersion", getString(R.string.appversion));
            // Only the advertisement category request also reports the local view and click
            // counters.
            if (serviceName.equals("PostSyncDataWithDateAdvtData")) {
                pushRequest.put("AdvtXML", buildAdvertisementJson(studentId));
            }
            JsonHttpClient client = new JsonHttpClient();
            response = client.postJsonSync(getString(R.string.web_service_new) + serviceName, pushRequest.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Fetches and stores the master data for the per-category mode and tells the coordinator
     * whether to stop. Every path that neither logs out nor resets, including a null reply, a
     * non-1 code and any exception, returns false, so the pass goes on with whatever master data
     * is already stored.
     */
    protected boolean processMasterData(String databaseId, String studentId, String lastSyncDate, String messageType, Bundle extras) {
        try {
            AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateMasterData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                // The reply body is a JSON string whose content is itself JSON: JsonParser unwraps
                // the string, and Gson then maps the inner text onto SyncResponse. A ResponseCode
                // of 1 is the only value treated as success.
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    // SyncData is Base64 text of gzip-compressed JSON. If decompression fails, the
                    // reader is null and Gson throws into the outer catch, so nothing is stored
                    // and false is returned.
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    MasterDataResponse masterDataResponse = gson.fromJson(reader, MasterDataResponse.class);
                    if (masterDataResponse != null) {
                        String newLastSyncDate, resetDate = null;
                        int lastDataId = 0;
                        // Only the first sync row is read; a missing or empty list throws into the
                        // outer catch before anything is stored.
                        SyncDate syncDate = masterDataResponse.getSyncDate().get(0);    //get sync info
                        resetDate = syncDate.getLogoutDateTime();
                        newLastSyncDate = syncDate.getLastSyncdate();
                        lastDataId = syncDate.getDatabaseID();
                        // A non-empty logout time is normalised to yyyy-MM-dd HH:mm:ss by turning
                        // 'T' into a space and cutting the fraction: a value ending T10:15:30.250
                        // ends up ending 10:15:30.
                        if (resetDate != null && resetDate.trim().length() > 0) {
                            resetDate = resetDate.replace("T", " ");
                            if (resetDate.contains(".")) {
                                resetDate = resetDate.substring(0, resetDate.indexOf("."));
                            }

                            // With no logout time stored yet, the first one the server sends logs
                            // this device out at once; the pass then stops, because true is
                            // returned.
                            String lastResetDate = appPreferences.getLogoutDateTime();
                            if (lastResetDate == null || lastResetDate.trim().length() == 0) {
                                appPreferences.setLogoutDateTime(resetDate);
                                unregisterMember(appPreferences);
                                return true;
                            }
                            // Otherwise a logout happens only when compareDates of the stored time
                            // against the new one is negative. The new time is stored first, so
                            // the next pass compares the same server value with itself.
                            if (DateUtils.compareDates(lastResetDate, resetDate, "yyyy-MM-dd HH:mm:ss") < 0) {
                                appPreferences.setLogoutDateTime(resetDate);
                                unregisterMember(appPreferences);
                                return true;
                            }
                        }
                        // Copies the server's database id into preferences only in a pass that
                        // began with isNewApi false; an id of zero or less is ignored.
                        if (lastDataId > 0 && initialSync == false) {
                            appPreferences.setNewApi(true);
                            appPreferences.setDataId(lastDataId + "");
                        }
                        // The same sync row also carries the data reset time. It is stored without
                        // normalising; 'T' is replaced only for the comparison below.
                        resetDate = syncDate.getResetDateTime();
                        // A reset is acted on only when master data was synced before for this
                        // student; on a first sync the reset time is just recorded below. The
                        // local copy is wiped when no reset time is stored yet, or when
                        // compareDates gives a negative result for the stored time against the
                        // server's, both with a space in place of the 'T'.
                        if (resetDate != null && resetDate.trim().length() > 1) {
                            String lastResetDate = appPreferences.getDataResetDate(studentId);
                            // Read before updateOrInsertSync at the end of this method, so it
                            // reflects the previous master sync, not this one.
                            String masterLastSyncDate = defaultContextBase.getLastSyncDateTime(studentId, databaseId, "PostSyncDataWithDateMasterData");
                            Log.e("Sync ", "Data reset " + lastResetDate + "  -  new Date " + resetDate);
                            if (masterLastSyncDate != null && masterLastSyncDate.trim().length() > 0) {
                                if (lastResetDate == null || lastResetDate.trim().length() < 1) {
                                    Log.e("Sync ", "Data reset " + lastResetDate + "  -  new Date " + resetDate);
                                    // The server's reset time is saved before the wipe, so the
                                    // restarted pass compares against this value rather than the
                                    // older one.
                                    appPreferences.setDataResetDate(studentId, resetDate);
                                    defaultContextBase.clearUserData();
                                    defaultContextBase.updateLastSyncDate("");
                                    defaultContextBase.clearSyncDateTime();
                                    broadcastDataReset();
                                    // The new pass starts on its own thread with an empty last
                                    // sync date. Returning true ends this pass without a status
                                    // broadcast.
                                    startSyncThread(messageType, extras, "", studentId);
                                    return true;
                                } else {
                                    // Both sides have 'T' replaced by a space to fit the
                                    // yyyy-MM-dd HH:mm:ss pattern. A stored time that compares
                                    // lower than the server's triggers the same wipe and restart
                                    // as a missing stored time.
                                    if (DateUtils.compareDates(lastResetDate.replace("T", " "), resetDate.replace("T", " "), "yyyy-MM-dd HH:mm:ss") < 0) {
                                        Log.e("Sync ", "Data reset " + lastResetDate + "  -  new Date " + resetDate);

                                        appPreferences.setDataResetDate(studentId, resetDate);
                                        defaultContextBase.clearUserData();
                                        defaultContextBase.updateLastSyncDate("");
                                        defaultContextBase.clearSyncDateTime();
                                        broadcastDataReset();
                                        startSyncThread(messageType, extras, "", studentId);
                                        return true;
                                    }
                                }
                            }
                        }
                        // Reached only when no reset was started. The server's reset time, null
                        // included, becomes the stored one, so a first master sync records it
                        // without wiping anything.
                        appPreferences.setDataResetDate(studentId, resetDate);

                        // The raw table variable is reused for lists of several element types.
                        // Each block inserts its list only when it is present and non-empty, then
                        // clears it; a null list skips only its own block.
                        ArrayList table = masterDataResponse.getStudentSettingDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertStudentSettings(table, studentId);
                            Log.e("Sync ", "StudentSettings count " + result);

                            // updateStudentStatus runs once per settings row with its picture,
                            // name, active and soft-delete flags. BranchIsPremium counts as
                            // premium only when it equals 1.
                            for (StudentSettings studentSettings : (ArrayList<StudentSettings>) table) {
                                boolean branchIsPremium = false;
                                if (studentSettings.getBranchIsPremium() == 1) {
                                    branchIsPremium = true;
                                }
                                long r = defaultContextBase.updateStudentStatus(studentId, studentSettings.getProfilePicture(), studentSettings.getStudentName(), studentSettings.isStudentIsActive(), studentSettings.isStudentSoftDelete(), branchIsPremium);
                                Log.e("Sync ", "Student info count " + r);
                            }
                            table.clear();
                        }
                        table = masterDataResponse.getStudentBranchContactDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertContactUs(table, studentId);
                            Log.e("Sync ", "ContactUs count " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getBranchDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertSchoolLogos(table);
                            Log.e("Sync ", "SchoolLogo count " + result);
                            table.clear();
                        }
                        // Student migration rows are the only master data that set hasNewData and
                        // so can add MESSAGE_COUNT to the final broadcast.
                        ArrayList<StudentMigration> studentMigrations = masterDataResponse.getStudentTCDetail();
                        if (studentMigrations != null && !studentMigrations.isEmpty()) {
                            long result = defaultContextBase.insertStudentMigrations(studentMigrations, studentId);
                            Log.e("Sync ", "StudentMigration count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            studentMigrations.clear();
                        }
                        table = masterDataResponse.getEmployeeDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertEmployees(table, studentId);
                            Log.e("Sync ", "EmployeeInfo count " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getEmpAssociationDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertEmployeeDetails(table, studentId);
                            Log.e("Sync ", "TeacherInfo count " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getStudentInfoDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertStudentInfo(table);
                            Log.e("Sync ", "StudentInfo count " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getClubDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertClubs(table, studentId);
                            Log.e("Sync ", "Club count " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getClubStuDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertClubClasses(table, studentId);
                            Log.e("Sync ", "ClubClass " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getPeremiumFeatureDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertBranchAssociations(table);
                            Log.e("Sync ", "BranchAssociation " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getGroupDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertGroups(table);
                            Log.e("Sync ", "GroupMaster " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getGroupStudentDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertStudentGroups(table, studentId);
                            Log.e("Sync ", "StudentGroup " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getStaffFeatureDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertMenus(table, studentId);
                            Log.e("Sync ", "Menu " + result);
                            table.clear();
                        }
                        table = masterDataResponse.getGpsClubData();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertGpsClubData(table, studentId, databaseId + "");
                            Log.e("Sync ", "GpsClubData " + result);
                            table.clear();
                        }
                        // The medium priority attempt count arrives as a string and is parsed as
                        // an int. A non-numeric value throws into the outer catch before the
                        // config data and the master sync date are saved.
                        if (masterDataResponse.getConfigData() != null) {
                            if (masterDataResponse.getConfigData().getMediumPriorityParentAppAttempt() != null) {
                                appPreferences.setMediumPriorityAttempt(Integer.parseInt(masterDataResponse.getConfigData().getMediumPriorityParentAppAttempt()));
                            }
                        }
                        // Called even when the reply has no config data, in which case null is
                        // passed on.
                        defaultContextBase.insertConfigData(masterDataResponse.getConfigData(), studentId, databaseId + "");
                        // The new master date is saved last, so a failure anywhere above leaves
                        // the old date in place, and the next pass asks again from it.
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateMasterData", studentId, databaseId + "");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each per-category method follows the same steps: request by service name, unwrap the JSON
     * string, require ResponseCode 1, decompress, parse into its own response type, insert each
     * list, then save the server's new last sync date under the same service name. Any exception
     * is printed and leaves the stored date unchanged, so the next pass requests the same range
     * again.
     */
    protected void processEventData(String studentId, String databaseId) {
        try {
            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateEventData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    EventResponse eventResponse = gson.fromJson(reader, EventResponse.class);
                    if (eventResponse != null) {
                        ArrayList<Event> table = eventResponse.getEventDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertEvents(table);
                            Log.e("Sync ", "Event count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        // Only the first sync detail row is read; a missing or empty list throws
                        // into the catch after the inserts, so the rows are kept but the date is
                        // not advanced.
                        newLastSyncDate = eventResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateEventData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void processMessageData(String studentId, String databaseId) {
        try {
            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateMessageData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());

                    MessageDataResponse messageResponse = gson.fromJson(reader, MessageDataResponse.class);
                    if (messageResponse != null) {
                        ArrayList<Message> table = messageResponse.getMessagesDetail();
                        String messageId = null;
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertMessages(table, studentId);
                            Log.e("Sync ", "Message count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            // Joins the ids with commas and drops the trailing one: ids 12, 15 and
                            // 20 give "12,15,20". The table is never empty here, so the substring
                            // always has at least one id.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Message message : table) {
                                stringBuilder.append(message.getMessageID()).append(",");
                            }
                            messageId = stringBuilder.substring(0, stringBuilder.length() - 1);
                            table.clear();
                        }
                        // Parent replies, employees and parent attachments do not set hasNewData;
                        // message attachments do.
                        ArrayList parentReplies = messageResponse.getParentMessagesDetail();
                        if (parentReplies != null && !parentReplies.isEmpty()) {
                            long result = defaultContextBase.insertParentReplies(parentReplies, studentId);
                            Log.e("Sync ", "ParentReply count " + result);
                            parentReplies.clear();
                        }
                        ArrayList<Attachment> messageAttachments = messageResponse.getMessageAttachmentDetail();
                        if (messageAttachments != null && !messageAttachments.isEmpty()) {
                            long result = defaultContextBase.insertAttachments(messageAttachments, "image");
                            Log.e("Sync ", "Attachment count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            messageAttachments.clear();
                        }
                        ArrayList parentMessageEmployees = messageResponse.getParentMessagesEmpDetail();
                        if (parentMessageEmployees != null && !parentMessageEmployees.isEmpty()) {
                            long result = defaultContextBase.insertParentMessageEmployees(parentMessageEmployees);
                            Log.e("Sync ", "ParentMessageEmp count " + result);
                            parentMessageEmployees.clear();
                        }
                        ArrayList parentMessageAttachments = messageResponse.getParentMsgAttachDetail();
                        if (parentMessageAttachments != null && !parentMessageAttachments.isEmpty()) {
                            long result = defaultContextBase.insertParentMessageAttachments(parentMessageAttachments, studentId);
                            Log.e("Sync ", "ParentMessageAttachment " + result);
                            parentMessageAttachments.clear();
                        }
                        // Runs only when new messages arrived, and after all lists of this reply
                        // are stored. The sync date is saved only after it returns.
                        if (messageId != null) {
                            fixMessageTimestamps(studentId + "", messageId);
                        }
                        newLastSyncDate = messageResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateMessageData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the advertisements, starts a background download for each logo and image, and
     * records the expected local paths at once with updateAdvtDownloadStatus, then stores the
     * attachment rows and the new date.
     */
    protected void processAdvertisementData(String studentId, String databaseId) {
        try {
            String newLastSyncDate = null;
            String DIR_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateAdvtData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    AdvtDataResponse advtDataResponse = gson.fromJson(reader, AdvtDataResponse.class);
                    if (advtDataResponse != null) {

                        ArrayList<Advertisement> table = advtDataResponse.getAdvtDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertAdvertisements(table, studentId);
                            Log.e("Sync ", "Advertisement count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            for (Advertisement advertisement : table) {
                                boolean logoDownloaded = false, imageDownloaded = false;
                                String logoPath = null, imagePath = null;
                                try {
                                    if (advertisement.Advt_Logo != null && advertisement.Advt_Logo.trim().length() > 0) {
                                        // The local name is "Logo" or "Image", the advertisement
                                        // id, an underscore, the student id and the URL's
                                        // extension taken from its last dot. Example: id 7,
                                        // student 42 and a logo URL ending in /a.png give
                                        // Logo7_42.png. A URL with no dot makes substring throw,
                                        // and the per-advertisement catch skips that
                                        // advertisement's status update.
                                        String logo = "Logo" + advertisement.Advt_ID + "_" + studentId + advertisement.Advt_Logo.substring(advertisement.Advt_Logo.lastIndexOf("."), advertisement.Advt_Logo.length());
                                        logoDownloaded = downloadFileAsync(DIR_PATH, advertisement.Advt_Logo, logo);
                                        logoPath = DIR_PATH + logo;
                                    }
                                    if (advertisement.Advt_Image != null && advertisement.Advt_Image.trim().length() > 0) {
                                        String image = "Image" + advertisement.Advt_ID + "_" + studentId + advertisement.Advt_Image.substring(advertisement.Advt_Image.lastIndexOf("."), advertisement.Advt_Image.length());
                                        imageDownloaded = downloadFileAsync(DIR_PATH, advertisement.Advt_Image, image);
                                        imagePath = DIR_PATH + image;
                                    }
                                    // The downloaded flags are true whenever a download thread was
                                    // started, since downloadFileAsync does not wait for the
                                    // transfer.
                                    defaultContextBase.updateAdvtDownloadStatus(studentId, advertisement.getAdvt_ID() + "", logoPath, imagePath, imageDownloaded, logoDownloaded);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            table.clear();
                        }
                        ArrayList advertisementAttachments = advtDataResponse.getAdvtAttachDetail();
                        if (advertisementAttachments != null && !advertisementAttachments.isEmpty()) {
                            long result = defaultContextBase.insertAdvertisementAttachments(advertisementAttachments, studentId);
                            Log.e("Sync ", "AdvertisementAttachments count " + result);
                            advertisementAttachments.clear();
                        }

                        // Saved after the download threads have been started but without waiting
                        // for them, so the date can advance before the files exist.
                        newLastSyncDate = advtDataResponse.getSyncDetail().get(0).getLastSyncdate();

                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateAdvtData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores newsletters and their attachments; only new newsletters set hasNewData.
     */
    protected void processNewsletterData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateNewsletterData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    NewsletterDataResponse newsletterDataResponse = gson.fromJson(reader, NewsletterDataResponse.class);
                    // There is no null check on the parsed reply here; a null parse result throws
                    // into the catch and leaves the date unchanged.
                    ArrayList<NewsLetter> table = newsletterDataResponse.getNewsletterDetail();
                    if (table != null && !table.isEmpty()) {
                        long result = defaultContextBase.insertNewsLetters(table, studentId);
                        Log.e("Sync ", "newsLetter count " + result);
                        if (result > 0) {
                            hasNewData = true;
                        }
                        table.clear();
                    }
                    ArrayList newsLetterAttachments = newsletterDataResponse.getAttachmentDetail();
                    if (newsLetterAttachments != null && !newsLetterAttachments.isEmpty()) {
                        long result = defaultContextBase.insertNewsLetterAttachments(newsLetterAttachments);
                        Log.e("Sync ", "newsLetterAttachment count " + result);
                        newsLetterAttachments.clear();
                    }
                    newLastSyncDate = newsletterDataResponse.getSyncDetail().get(0).getLastSyncdate();
                    defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateNewsletterData", studentId, databaseId + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores assignments and their attachments under the student id; only new assignments set
     * hasNewData.
     */
    protected void processAssignmentData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateAssignmentData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    AssignmentDataResponse assignmentDataResponse = gson.fromJson(reader, AssignmentDataResponse.class);
                    if (assignmentDataResponse != null) {

                        ArrayList<Assignment> table = assignmentDataResponse.getAssignmentDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertAssignments(table, studentId);
                            Log.e("Sync ", "Assignment count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        ArrayList assignmentAttachments = assignmentDataResponse.getAttachmentDetail();
                        if (assignmentAttachments != null && !assignmentAttachments.isEmpty()) {
                            long result = defaultContextBase.insertAssignmentAttachments(assignmentAttachments);
                            Log.e("Sync ", "AssignmentAttachment count " + result);
                            assignmentAttachments.clear();
                        }
                        newLastSyncDate = assignmentDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateAssignmentData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The attendance reply has a single list, stored as attendance messages for the student; new
     * rows set hasNewData.
     */
    protected void processAttendanceData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateAttendanceData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    AttendanceDataResponse attendanceDataResponse = gson.fromJson(reader, AttendanceDataResponse.class);
                    if (attendanceDataResponse != null) {
                        ArrayList<MessageQueue> table = attendanceDataResponse.getAttendanceDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertAttendanceMessages(table, studentId);
                            Log.e("Sync ", "MessageQueue count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        newLastSyncDate = attendanceDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateAttendanceData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores holidays for the student; new rows set hasNewData.
     */
    protected void processHolidayData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateHolidayData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    HolidayDataResponse holidayDataResponse = gson.fromJson(reader, HolidayDataResponse.class);
                    if (holidayDataResponse != null) {
                        ArrayList<HolidayMaster> table = holidayDataResponse.getHolidayDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertHolidays(table, studentId);
                            Log.e("Sync ", "HolidayMaster count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        newLastSyncDate = holidayDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateHolidayData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the timetable rows together with subjects, periods, day-offs and timetable status
     * rows; only new timetable rows set hasNewData.
     */
    protected void processTimeTableData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateTimeTableData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    TimeTableDataResponse timeTableDataResponse = gson.fromJson(reader, TimeTableDataResponse.class);
                    if (timeTableDataResponse != null) {
                        ArrayList<TimeTable> table = timeTableDataResponse.getTimeTableDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertTimeTables(table, studentId);
                            Log.e("Sync ", "TimeTable count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        ArrayList subjects = timeTableDataResponse.getSubjectDetail();
                        if (subjects != null && !subjects.isEmpty()) {
                            long result = defaultContextBase.insertSubjects(subjects, studentId);
                            Log.e("Sync ", "Subject count " + result);
                            subjects.clear();
                        }
                        ArrayList periods = timeTableDataResponse.getPeriodDetail();
                        if (periods != null && !periods.isEmpty()) {
                            long result = defaultContextBase.insertPeriods(periods, studentId);
                            Log.e("Sync ", "Period count " + result);
                            periods.clear();
                        }
                        ArrayList timeTableDayOffs = timeTableDataResponse.getTimeTableDayOffDetail();
                        // deleteStudentRecords runs on every successful parse, before the day-off
                        // insert, and even when the day-off list is empty or null.
                        defaultContextBase.deleteStudentRecords(studentId);
                        if (timeTableDayOffs != null && !timeTableDayOffs.isEmpty()) {
                            long result = defaultContextBase.insertTimeTableDayOffs(timeTableDayOffs, studentId);
                            Log.e("Sync ", "TimeTableDayOff count " + result);
                            timeTableDayOffs.clear();
                        }
                        ArrayList timeTableMasters = timeTableDataResponse.getTimeTableStatusDetail();
                        if (timeTableMasters != null && !timeTableMasters.isEmpty()) {
                            long result = defaultContextBase.insertTimeTableMasters(timeTableMasters, studentId);
                            Log.e("Sync ", "TimeTableMaster count " + result);
                            timeTableMasters.clear();
                        }
                        newLastSyncDate = timeTableDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateTimeTableData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores exams, subjects, results, subject results, terms, types, the other-subject and skill
     * lists, student results and attachments. New exams, exam results and other results set
     * hasNewData.
     */
    protected void processExamData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateExamData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    ExamDataResponse examDataResponse = gson.fromJson(reader, ExamDataResponse.class);
                    if (examDataResponse != null) {
                        ArrayList<Exam> table = examDataResponse.getExamDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertExams(table, studentId);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "Exam count " + result);
                            table.clear();
                        }
                        ArrayList examSubjects = examDataResponse.getExamSubjectDetail();
                        if (examSubjects != null && !examSubjects.isEmpty()) {
                            long result = defaultContextBase.insertExamSubjects(examSubjects, studentId);
                            Log.e("Sync ", "Exam Subject count " + result);
                            examSubjects.clear();
                        }
                        ArrayList<ExamResult> examResults = examDataResponse.getExamResultDetail();
                        if (examResults != null && !examResults.isEmpty()) {
                            long result = defaultContextBase.insertExamResults(examResults, studentId);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "ExamResult count " + result);
                            examResults.clear();
                        }
                        ArrayList examSubjectResults = examDataResponse.getExamSubjectResultDetail();
                        if (examSubjectResults != null && !examSubjectResults.isEmpty()) {
                            long result = defaultContextBase.insertExamSubjectResults(examSubjectResults, studentId);
                            Log.e("Sync ", "ExamSubjectResult count " + result);
                            examSubjectResults.clear();
                        }
                        ArrayList examTerms = examDataResponse.getExamTermDetail();
                        if (examTerms != null && !examTerms.isEmpty()) {
                            long result = defaultContextBase.insertExamTerms(examTerms, studentId);
                            Log.e("Sync ", "ExamTerm count " + result);
                            examTerms.clear();
                        }
                        ArrayList examTypes = examDataResponse.getExamTypeDetail();
                        if (examTypes != null && !examTypes.isEmpty()) {
                            long result = defaultContextBase.insertExamTypes(examTypes, studentId);
                            Log.e("Sync ", "ExamType count " + result);
                            examTypes.clear();
                        }
                        ArrayList examOtherSubTypes = examDataResponse.getExamOtherSubjectTypeDetail();
                        if (examOtherSubTypes != null && !examOtherSubTypes.isEmpty()) {
                            long result = defaultContextBase.insertExamOtherSubTypes(examOtherSubTypes, studentId);
                            Log.e("Sync ", "ExamOtherSubType count " + result);
                            examOtherSubTypes.clear();
                        }
                        ArrayList examOtherSkills = examDataResponse.getExamOtherSkillTypeDetail();
                        if (examOtherSkills != null && !examOtherSkills.isEmpty()) {
                            long result = defaultContextBase.insertExamOtherSkills(examOtherSkills, studentId);
                            Log.e("Sync ", "ExamOtherSkills count " + result);
                            examOtherSkills.clear();
                        }
                        ArrayList examOtherResultSkillDetails = examDataResponse.getExamOtherResultSkillTypeDetail();
                        if (examOtherResultSkillDetails != null && !examOtherResultSkillDetails.isEmpty()) {
                            long result = defaultContextBase.insertExamOtherResultSkillDetails(examOtherResultSkillDetails, studentId);
                            Log.e("Sync ", "ExamOtherResultSkill count " + result);
                            examOtherResultSkillDetails.clear();
                        }
                        ArrayList<ExamOtherResultDetail> examOtherResultDetails = examDataResponse.getExamOtherResultDetail();
                        if (examOtherResultDetails != null && !examOtherResultDetails.isEmpty()) {
                            long result = defaultContextBase.insertExamOtherResultDetails(examOtherResultDetails, studentId);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "ExamOtherResult count " + result);
                            examOtherResultDetails.clear();
                        }
                        ArrayList studentExamResults = examDataResponse.getStudentExamResultDetail();
                        if (studentExamResults != null && !studentExamResults.isEmpty()) {
                            long result = defaultContextBase.insertStudentExamResults(studentExamResults, studentId);
                            Log.e("Sync ", "StudentExamResult " + result);
                            studentExamResults.clear();
                        }
                        ArrayList studentResultAttachments = examDataResponse.getStudentResultUploadDetail();
                        if (studentResultAttachments != null && !studentResultAttachments.isEmpty()) {
                            long result = defaultContextBase.insertStudentResultAttachments(studentResultAttachments);
                            Log.e("Sync ", "StudentResultAttachment " + result);
                            studentResultAttachments.clear();
                        }
                        ArrayList examAttachments = examDataResponse.getExamAttachmentDetail();
                        if (examAttachments != null && !examAttachments.isEmpty()) {
                            long result = defaultContextBase.insertExamAttachments(examAttachments, studentId);
                            Log.e("Sync ", "ExamAttachment " + result);
                            examAttachments.clear();
                        }
                        // This date is separate from the "ExamData" date that the exam thread
                        // keeps.
                        newLastSyncDate = examDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateExamData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fee rows are inserted without a student id and payment rows with one; both kinds set
     * hasNewData when anything is new.
     */
    protected void processFeesData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateFeesData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    FeesDataResponse feesDataResponse = gson.fromJson(reader, FeesDataResponse.class);
                    if (feesDataResponse != null) {
                        // The fee rows come from the reply's activity fee detail list.
                        ArrayList<FeeManagement> table = feesDataResponse.getActivityFeeDetail();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertFees(table);
                            Log.e("Sync ", "FeeManagement count " + result);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            table.clear();
                        }
                        ArrayList<PaymentDetails> paymentDetails = feesDataResponse.getPaymentDetails();
                        if (paymentDetails != null && !paymentDetails.isEmpty()) {
                            long result = defaultContextBase.insertPayments(paymentDetails, studentId);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "PaymentDetails count " + result);
                            paymentDetails.clear();
                        }
                        newLastSyncDate = feesDataResponse.getSyncDetail().get(0).getLastSyncdate();
                        defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateFeesData", studentId, databaseId + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores notices and their attachments. As with newsletters, a null parse result throws into
     * the catch before anything is stored.
     */
    protected void processNoticeData(String studentId, String databaseId) {
        try {

            String newLastSyncDate = null;
            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
            String response = requestSyncData(databaseId, studentId, "PostSyncDataWithDateNoticeData");
            if (response != null && response.trim().length() > 0) {
                Gson gson = new Gson();
                SyncResponse syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString(), SyncResponse.class);
                if (syncResponse != null && syncResponse.getResponseCode() == 1) {
                    Reader reader = decompressToReader(syncResponse.getSyncData());
                    NoticeDataResponse noticeDataResponse = gson.fromJson(reader, NoticeDataResponse.class);
                    // Only new notices set hasNewData; attachments do not.
                    ArrayList<Notice> table = noticeDataResponse.getNoticeDetail();
                    if (table != null && !table.isEmpty()) {
                        long result = defaultContextBase.insertNotices(table, studentId);
                        Log.e("Sync ", "Notice count " + result);
                        if (result > 0) {
                            hasNewData = true;
                        }
                        table.clear();
                    }
                    ArrayList noticeAttachments = noticeDataResponse.getAttachmentDetail();
                    if (noticeAttachments != null && !noticeAttachments.isEmpty()) {
                        long result = defaultContextBase.insertNoticeAttachments(noticeAttachments);
                        Log.e("Sync ", "NoticeAttachment count " + result);
                        noticeAttachments.clear();
                    }
                    newLastSyncDate = noticeDataResponse.getSyncDetail().get(0).getLastSyncdate();
                    defaultContextBase.updateOrInsertSync(newLastSyncDate, "PostSyncDataWithDateNoticeData", studentId, databaseId + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the reply to the quiz result upload. With Status 1, each returned result goes one of
     * two ways. A conflicted result is written over the local copy with its answers, and the user
     * is notified with the quiz title. Any other result gets its server ID recorded, is marked
     * synced, and moves the "quiz" sync date to its own date.
     */
    public void processQuizSaveResponse(DefaultContextBase defaultContextBase, String finalResponse, String studentId, String databaseId) {
        if (finalResponse != null) {
            try {
                QuizSaveResponse quizSaveResponse = null;
                Gson gson = new GsonBuilder().create();

                try {
                    // This reply is parsed directly, not unwrapped from a JSON string. A reply
                    // Gson cannot parse is printed and then skipped, leaving the local result rows
                    // untouched.
                    quizSaveResponse = gson.fromJson(finalResponse.toString(), QuizSaveResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (quizSaveResponse != null) {
                    if (quizSaveResponse.getStatus() == 1) {
                        // Only the first Result element of the reply is read.
                        ArrayList<QuizResult> quizResultArrayList = ((Result) quizSaveResponse.getResult().get(0)).getQuizResult();
                        if (quizResultArrayList != null && !quizResultArrayList.isEmpty()) {
                            for (QuizResult quizResult : quizResultArrayList) {
                                // A conflicted result leaves the "quiz" sync date as it was.
                                if (quizResult.isQuizConflicted()) {
                                    defaultContextBase.saveQuizResult(quizResult, studentId, databaseId, quizResult.getLastSyncDate());
                                    defaultContextBase.insertQuizResultDetails(quizResult.getQuizResultDetail(), studentId);
                                    Cursor quizDetailCursor = defaultContextBase.getQuizDetail(studentId, quizResult.getQuizMasterID() + "", databaseId);
                                    String title = "";
                                    if (quizDetailCursor != null) {
                                        if (quizDetailCursor.moveToFirst()) {
                                            title = quizDetailCursor.getString(quizDetailCursor.getColumnIndex("Message_Title"));
                                        }
                                        quizDetailCursor.close();
                                    }
                                    Bundle extras = new Bundle();
                                    extras.putString("MemberID", studentId);
                                    // The title is Message_Title from getQuizDetail; when no row
                                    // is found it stays empty, and the topic is just the prefix.
                                    extras.putString("topic", "Duplicate submission in " + title);
                                    // The same MessageType string makes the per-category mode run
                                    // quiz sync, and showNotification puts this bundle into the
                                    // notification's intent.
                                    extras.putString("MessageType", "QuizResultConflict");
                                    extras.putString("serverID", quizResult.getQuizMasterID() + "");
                                    showNotification(extras);
                                } else {
                                    // updateQuizResultId gets the current QuizResultServerId value
                                    // of the local row together with the server's ID.
                                    Cursor cursor = defaultContextBase.getQuizResult(quizResult.getQuizMasterID() + "", studentId, databaseId);
                                    if (cursor != null) {
                                        if (cursor.moveToFirst()) {
                                            defaultContextBase.updateQuizResultId("" + cursor.getString(cursor.getColumnIndex("QuizResultServerId")), quizResult.getID());
                                        }
                                        cursor.close();
                                    }
                                    defaultContextBase.updateQuizResultSync(quizResult.getQuizMasterID() + "", studentId, databaseId, quizResult.getID(), quizResult.getLastSyncDate());
                                    // Dates are applied result by result, so after the loop the
                                    // "quiz" date is the last non-conflicted result's date.
                                    defaultContextBase.updateOrInsertSync(quizResult.getLastSyncDate(), "quiz", studentId, databaseId);
                                }
                            }
                            quizResultArrayList.clear();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the quiz sync reply. The status object holds a compressed list of Result objects, of
     * which only the first is used. Its quiz masters, questions, results and answers are stored,
     * and the "quiz" date is set to its LastSyncDate. Errors are sent to Crashlytics as well as
     * printed.
     */
    public void processQuizResponse(String finalResponse, String studentId, String databaseId) {
        if (finalResponse != null) {
            try {
                // Parsed directly, without the JSON-string unwrapping the category replies need.
                QuizResponse quizSaveResponse = new Gson().fromJson(finalResponse, QuizResponse.class);
                if (quizSaveResponse != null) {
                    if (quizSaveResponse.getStatus() == 1) {
                        // The compressed field uses the same Base64 and gzip format as the other
                        // replies.
                        Reader reader = decompressToReader(quizSaveResponse.getCompressedResult());
                        Type type = new TypeToken<List<com.valtaren.model.sync.Result>>() {
                        }.getType();
                        List<com.valtaren.model.sync.Result> results = new Gson().fromJson(reader, type);
                        if (results != null) {
                            if (!results.isEmpty()) {
                                com.valtaren.model.sync.Result result = results.get(0);
                                if (result != null) {
                                    DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                                    String newLastSyncDate = result.getLastSyncDate();
                                    ArrayList<QuizMaster> table = result.getQuizMaster();
                                    if (table != null && !table.isEmpty()) {
                                        long res = defaultContextBase.insertQuizMasters(table, studentId);
                                        if (res > 0) {
                                            hasNewData = true;
                                        }
                                        table.clear();
                                    }
                                    Log.e("Sync ", "QuizMaster Done");
                                    ArrayList<QuizDetail> quizDetails = result.getQuizDetail();
                                    if (quizDetails != null && !quizDetails.isEmpty()) {
                                        long res = defaultContextBase.insertQuizDetails(quizDetails, studentId);
                                        if (res > 0) {
                                            hasNewData = true;
                                        }
                                        quizDetails.clear();
                                    }
                                    Log.e("Sync ", "QuizDetail Done");
                                    ArrayList<com.valtaren.model.sync.QuizResult> quizResults = result.getQuizResult();
                                    if (quizResults != null && !quizResults.isEmpty()) {
                                        // insertQuizResults also receives the new sync date with
                                        // the rows. Results and answers do not set hasNewData;
                                        // only new masters and questions do.
                                        defaultContextBase.insertQuizResults(quizResults, studentId, newLastSyncDate);
                                        quizResults.clear();
                                    }
                                    Log.e("Sync ", "QuizResult Done");
                                    ArrayList<QuizResultDetail> quizResultDetails = result.getQuizResultDetail();
                                    if (quizResultDetails != null && !quizResultDetails.isEmpty()) {
                                        defaultContextBase.insertQuizResultDetails(quizResultDetails, studentId);
                                        quizResultDetails.clear();
                                    }
                                    // Saved even when every list was empty, as long as the first
                                    // Result element is present.
                                    defaultContextBase.updateOrInsertSync(newLastSyncDate, "quiz", studentId, databaseId + "");
                                    Log.e("Sync ", "QuizResult Done");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Crashlytics.log(e.getMessage() + "");
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the gallery sync reply, parsed directly. Galleries are inserted, then every cover
     * image is downloaded on this thread, and only then are the detail, like and comment lists
     * stored and the "gallery" date saved. A slow image delays the date update, and an exception
     * anywhere skips it.
     */
    public void processGallerySyncResponse(String response, String studentId, String databaseId) {
        try {
            if (response != null) {
                GallerySyncResponse gallerySyncResponse = new Gson().fromJson(response, GallerySyncResponse.class);
                if (gallerySyncResponse != null) {
                    if (gallerySyncResponse.getResponseCode() == 1) {
                        Reader reader = decompressToReader(gallerySyncResponse.getData());
                        Gson newgson = new Gson();
                        Type type = new TypeToken<List<GallerySyncResult>>() {
                        }.getType();
                        ArrayList<GallerySyncResult> arrList = newgson.fromJson(reader, type);
                        if (arrList != null && !arrList.isEmpty()) {
                            DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                            GallerySyncResult gallerySyncResult = arrList.get(0);
                            String newLastSyncDate = gallerySyncResult.getLastSyncDate();
                            ArrayList<Gallery> arrGallery = gallerySyncResult.getGalleryMaster();
                            // Built the same way as the other download paths, so gallery images
                            // and advertisement files share one folder.
                            String DIR_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";
                            File dir = new File(DIR_PATH);
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            if (arrGallery != null && !arrGallery.isEmpty()) {
                                long rs = defaultContextBase.insertGalleries(arrGallery, studentId, databaseId);
                                Log.e("Sync ", "Gallery count " + rs);
                                if (rs > 0) {
                                    hasNewData = true;
                                }
                                for (Gallery gallery : arrGallery) {
                                    // The local name is the URL's last path segment: a URL ending
                                    // in /img/a.jpg gives a.jpg. Galleries whose URLs end in the
                                    // same name map to the same file, and the later one is not
                                    // downloaded again because the file exists. A null URL throws
                                    // here and ends the method in the catch.
                                    String fileUrl = gallery.getGallaryImage();
                                    downloadFile(DIR_PATH, fileUrl, fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length()), defaultContextBase, gallery.getGallaryID(), studentId);
                                }
                                arrGallery.clear();
                            }

                            // The raw galleryItems variable is reused for each of the detail, like
                            // and comment lists that follow.
                            ArrayList galleryItems = gallerySyncResult.getGalleryDetail();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryImages(galleryItems, studentId, databaseId);
                                Log.e("Sync ", "GalleryImage count " + res);
                                galleryItems.clear();
                            }

                            galleryItems = gallerySyncResult.getGalleryMasterLikes();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryLikes(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Like count " + res);
                                galleryItems.clear();
                            }
                            galleryItems = gallerySyncResult.getGalleryMasterComments();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryComments(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Comment count " + res);
                                galleryItems.clear();
                            }
                            galleryItems = gallerySyncResult.getMasterLikeComments();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryLikeComments(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Like Comment count " + res);
                                galleryItems.clear();
                            }
                            galleryItems = gallerySyncResult.getGalleryDetailLikes();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryDetailLikes(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Detail Like count " + res);
                                galleryItems.clear();
                            }
                            galleryItems = gallerySyncResult.getGalleryDetailComments();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryDetailComments(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Detail Comment count " + res);
                                galleryItems.clear();
                            }
                            galleryItems = gallerySyncResult.getDetailLikeComments();
                            if (galleryItems != null && !galleryItems.isEmpty()) {
                                long res = defaultContextBase.insertGalleryDetailLikeComments(galleryItems, databaseId);
                                Log.e("Sync ", "Gallery Detail LikeComment count " + res);
                                galleryItems.clear();
                            }

                            // Saved only after every list is stored and every image download has
                            // finished or failed.
                            defaultContextBase.updateOrInsertSync(newLastSyncDate, "gallery", studentId, databaseId + "");
                            Log.e("Sync ", "Gallery Done");
                            arrList.clear();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.log(e.getMessage() + "");
            e.printStackTrace();
        }
    }

    /**
     * Applies the fee receipt reply, which is unwrapped from a JSON string like the category
     * replies. A parse failure is printed and nothing else happens. On code 1 the receipts are
     * stored and the "FeeReceipt" date is saved.
     */
    public void processFeeReceiptResponse(String response, String studentId, String databaseId) {
        try {
            if (response != null) {
                FeesSyncResponse feesSyncResponse = null;
                Gson gson = new GsonBuilder().create();
                try {
                    // An unparseable reply leaves feesSyncResponse null, so the method ends
                    // without touching the database.
                    feesSyncResponse = gson.fromJson(new JsonParser().parse(response).getAsString().toString(), FeesSyncResponse.class);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                if (feesSyncResponse != null) {
                    if (feesSyncResponse.getResponseCode() == 1) {
                        DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                        Reader reader = decompressToReader(feesSyncResponse.getData());
                        Type type = new TypeToken<List<ReceiptData>>() {
                        }.getType();
                        List<ReceiptData> result = gson.fromJson(reader, type);
                        if (result != null) {
                            if (!result.isEmpty()) {
                                long count = defaultContextBase.insertReceipts(result, studentId, databaseId);
                                Log.e("Sync ", "FeeReceipt count " + count);
                                result.clear();
                            }
                        }
                        // Saved whenever ResponseCode is 1, even when the receipt list is null or
                        // empty, so the date still moves forward.
                        defaultContextBase.updateOrInsertSync(feesSyncResponse.getLastSyncDate(), "FeeReceipt", studentId, databaseId + "");
                        Log.e("Sync ", "FeeReceipt Done");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the exam thread's reply. It stores exams, subjects, attribute, co-scholastic and
     * activity masters, co-scholastic details, term masters, result masters and details,
     * attachments and batch files, all keyed by the database id, then saves the "ExamData" date.
     * Only new exams set hasNewData. A failed decompress makes Gson throw into the catch, and
     * nothing is stored.
     */
    public void processExamSyncResponse(String response, String studentId, String databaseId) {
        try {
            if (response != null) {
                SyncResponse syncResponse = null;
                Gson gson = new GsonBuilder().create();
                try {
                    syncResponse = gson.fromJson(new JsonParser().parse(response).getAsString().toString(), SyncResponse.class);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                if (syncResponse != null) {
                    if (syncResponse.getResponseCode() == 1) {
                        Reader reader = decompressToReader(syncResponse.getSyncData());
                        DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());
                        ExamSyncData examSyncData = gson.fromJson(reader, ExamSyncData.class);

                        // There is no null check on the parsed data; a null result throws into the
                        // catch before any insert.
                        ArrayList<Exam> table = examSyncData.getExams();
                        if (table != null && !table.isEmpty()) {
                            long result = defaultContextBase.insertExamsWithDatabase(table, studentId, databaseId);
                            if (result > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "Exam new count " + result);
                            table.clear();
                        }
                        ArrayList examSubjects = examSyncData.getExamSubjects();
                        if (examSubjects != null && !examSubjects.isEmpty()) {
                            long result = defaultContextBase.insertExamSubjectsWithDatabase(examSubjects, studentId, databaseId);
                            Log.e("Sync ", "Exam Subject NEW count " + result);
                            examSubjects.clear();
                        }
                        ArrayList examAttributeMasters = examSyncData.getAttributeMaster();
                        if (examAttributeMasters != null && !examAttributeMasters.isEmpty()) {
                            long result = defaultContextBase.insertExamAttributeMasters(examAttributeMasters, studentId, databaseId);
                            Log.e("Sync ", "ExamAttributeMaster count " + result);
                            examAttributeMasters.clear();
                        }
                        ArrayList coScholasticMasters = examSyncData.getCoScholasticMaster();
                        if (coScholasticMasters != null && !coScholasticMasters.isEmpty()) {
                            long result = defaultContextBase.insertCoScholasticMasters(coScholasticMasters, studentId, databaseId);
                            Log.e("Sync ", "Exam CoScholasticMaster count " + result);
                            coScholasticMasters.clear();
                        }
                        ArrayList examActivityMasters = examSyncData.getActivityMaster();
                        if (examActivityMasters != null && !examActivityMasters.isEmpty()) {
                            long result = defaultContextBase.insertExamActivityMasters(examActivityMasters, studentId, databaseId);
                            Log.e("Sync ", "ExamActivityMaster count " + result);
                            examActivityMasters.clear();
                        }
                        ArrayList examCoScholasticDetails = examSyncData.getExamCoscholasticeDetail();
                        if (examCoScholasticDetails != null && !examCoScholasticDetails.isEmpty()) {
                            long result = defaultContextBase.insertExamCoScholasticDetails(examCoScholasticDetails, studentId, databaseId);
                            Log.e("Sync ", "ExamCoscholasticeDetail count " + result);
                            examCoScholasticDetails.clear();
                        }
                        ArrayList examTermMasters = examSyncData.getExamTermMasterArrayList();
                        if (examTermMasters != null && !examTermMasters.isEmpty()) {
                            long result = defaultContextBase.insertExamTermMasters(examTermMasters, studentId, databaseId);
                            Log.e("Sync ", "resultMasterArrayList count " + result);
                            examTermMasters.clear();
                        }
                        ArrayList scholasticResultMasters = examSyncData.getResultMasterArrayList();
                        if (scholasticResultMasters != null && !scholasticResultMasters.isEmpty()) {
                            long result = defaultContextBase.insertScholasticResultMasters(scholasticResultMasters, studentId, databaseId);
                            Log.e("Sync ", "resultMasterArrayList count " + result);
                            scholasticResultMasters.clear();
                        }

                        ArrayList scholasticResultDetails = examSyncData.getResultDetailArrayList();
                        if (scholasticResultDetails != null && !scholasticResultDetails.isEmpty()) {
                            long result = defaultContextBase.insertScholasticResultDetails(scholasticResultDetails, studentId, databaseId);
                            Log.e("Sync ", "resultMasterArrayList count " + result);
                            scholasticResultDetails.clear();
                        }

                        ArrayList examAttachments = examSyncData.getExamAttachmentArrayList();
                        if (examAttachments != null && !examAttachments.isEmpty()) {
                            long result = defaultContextBase.insertExamAttachmentsForDatabase(examAttachments, studentId, databaseId);
                            Log.e("Sync ", "ExamAttachment " + result);
                            examAttachments.clear();
                        }
                        ArrayList examBatchFileDetails = examSyncData.getExamBatchFileDetailArrayList();
                        if (examBatchFileDetails != null && !examBatchFileDetails.isEmpty()) {
                            long result = defaultContextBase.insertCbseExamBatchFiles(examBatchFileDetails, studentId, databaseId);
                            Log.e("Sync ", "ExamAttachment " + result);
                            examBatchFileDetails.clear();
                        }
                        // Saved last, so a failure above leaves the previous "ExamData" date in
                        // place.
                        defaultContextBase.updateOrInsertSync(examSyncData.getLastSyncDate(), "ExamData", studentId, databaseId + "");
                        Log.e("Sync ", "ExamData Done");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the Base64 text, gunzips it, and reads the whole result as UTF-8 into memory,
     * returning a StringReader over it. Gson then parses from memory, not from a live stream. Any
     * error, such as null input, bad Base64 or data that is not gzip, is printed and null is
     * returned; callers then fail inside Gson and land in their own catch.
     */
    public Reader decompressToReader(String objectData64) {
        Reader reader = null;
        try {
            // NO_WRAP is a flag for the Base64 decode call; the input is the text field straight
            // from the reply.
            byte[] buffer = Base64.decode(objectData64, Base64.NO_WRAP);
            GZIPInputStream gs = new GZIPInputStream(new ByteArrayInputStream(buffer));
            Reader in = new InputStreamReader(gs, "UTF-8");
            try {
                StringBuilder sb = new StringBuilder();
                // Reads 4096 characters at a time until read returns -1.
                char[] chunk = new char[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    sb.append(chunk, 0, n);
                }
                reader = new StringReader(sb.toString());
            } finally {
                // Closing the reader also closes the gzip and byte-array streams beneath it, even
                // when reading failed.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reader;
    }

    /**
     * Tells the server to drop this device's registration, then clears every preference and
     * broadcasts Logout. The device id, UUID and database id are read before resetAll, which is
     * why the request must be built first. The reply is not read; the reset and the broadcast
     * follow once the call returns.
     */
    public void unregisterMember(AppPreferences prefs) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("MMI_MobileID", prefs.getDeviceId());
            jsonRequest.put("MMI_UUID", prefs.getDeviceUuid());
            // DatabaseID comes from the stored data id, which the sync parsers may have updated
            // earlier in the pass.
            jsonRequest.put("DatabaseID", prefs.getDataId());
            jsonRequest.put("AppName", getString(R.string.app_request));
            jsonRequest.put("AppVersion", getString(R.string.appversion));
            JsonHttpClient client = new JsonHttpClient();
            client.postJsonSync(getString(R.string.web_service_new) + "PostUnRegisterMemberMobileInformation", jsonRequest.toString());
            // Clears the stored logout time along with everything else, so the next logout time
            // from the server is treated as the first one seen.
            prefs.resetAll();
            broadcastLogout();
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Posts a notification that reopens MainActivity with the bundle as pushBundle. The id is the
     * current time in milliseconds cast to int, which keeps only its low 32 bits. It serves as
     * both the notification id and the PendingIntent request code, so each notification gets its
     * own intent, and FLAG_ONE_SHOT lets that intent be used once.
     */
    public void showNotification(Bundle pushBundle) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is also written into the bundle as notId, so the opened activity receives it.
        int notId = (int) System.currentTimeMillis();
        pushBundle.putInt("notId", notId);


        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("pushBundle", pushBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(this, notId, intent, PendingIntent.FLAG_ONE_SHOT);
        // Falls back to -1, which asks for every default alert, when the bundle has no defaults
        // value or one that is not a number.
        int defauls = -1;
        if (pushBundle.getString("defaults") == null) {
            defauls = -1;
        } else {
            try {
                defauls = Integer.parseInt(pushBundle.getString("defaults"));
            } catch (NumberFormatException e) {
            }
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setDefaults(defauls)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(pushBundle.getString("topic"))
                        .setTicker(pushBundle.getString("topic"))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

        // "<br/>" markers become spaces so the text fits one line. A missing message leaves the
        // content text null.
        String message = pushBundle.getString("message");
        if (message != null) {
            message = message.replace("<br/>", " ");
            mBuilder.setContentText(message);
        }


        mBuilder.setContentText(message);
        mNotificationManager.notify(notId, mBuilder.build());
    }

    /**
     * Writes every table of the combined reply for the student in the pass bundle. Table11 carries
     * the sync row: logout time, reset time, last sync date and database id. The other numbered
     * tables are named by the inline notes. The logout and reset checks run first and may return
     * early; otherwise each non-empty list is inserted, the last sync date and database id are
     * saved together, and new message times are fixed.
     */
    public void processUncompressedSync(String result, Bundle pushBundle) {
        if (result != null) {
            AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());
            // Read from the pass bundle, where onStartCommand stored it.
            String studentId = pushBundle.getString("com.valtaren.service.extra.StudentId");
            try {
                String newLastSyncDate = "", logoutDate = null;
                // Unwrapped from a JSON string once, as in the category path. This reply's
                // SyncData is parsed as plain objects and is not compressed.
                String response = new JsonParser().parse(result).getAsString();
                int lastDataId = 0;
                Gson gson = new Gson();
                SyncUncompressResponse syncResponse = gson.fromJson(response, SyncUncompressResponse.class);
                if (syncResponse != null) {
                    if (syncResponse.getResponseCode() == 1) {
                        // A reply whose SyncData is null throws on the first table access and is
                        // caught at the end, so nothing is stored.
                        final SyncData syncData = syncResponse.getSyncData();
                        DefaultContextBase defaultContextBase = new DefaultContextBase(getApplicationContext());

                        String resetDate = null;     //reset date
                        // 1. config data

                        ArrayList<SyncDate> configTable = syncData.getTable11();
                        ArrayList table = null;
                        // Without a config row, the logout and reset checks are skipped,
                        // newLastSyncDate stays "" and lastDataId stays 0, and those are the
                        // values updateStudentLastSync saves.
                        if (configTable != null && !configTable.isEmpty()) {
                            SyncDate configData = configTable.get(0);
                            logoutDate = configData.getLogoutDateTime();
                            if (logoutDate != null && logoutDate.trim().length() > 0) {
                                // As in the master data path, the 'T' separator becomes a space
                                // and the fraction is cut.
                                logoutDate = logoutDate.replace("T", " ");
                                if (logoutDate.contains(".")) {
                                    logoutDate = logoutDate.substring(0, logoutDate.indexOf("."));
                                }
                                String lastLogoutDate = appPreferences.getLogoutDateTime();
                                // As in the master data path, the first logout time ever seen logs
                                // out at once, after being stored.
                                if (lastLogoutDate == null || lastLogoutDate.trim().length() == 0) {
                                    appPreferences.setLogoutDateTime(logoutDate);
                                    unregisterMember(appPreferences);
                                    return;
                                }
                                // Unlike the master data path, the stored time also has 'T'
                                // replaced by a space before compareDates runs.
                                if (DateUtils.compareDates(lastLogoutDate.replace("T", " "), logoutDate, "yyyy-MM-dd HH:mm:ss") < 0) {
                                    appPreferences.setLogoutDateTime(logoutDate);
                                    unregisterMember(appPreferences);
                                    return;
                                }
                            }

                            newLastSyncDate = configData.getLastSyncdate();
                            lastDataId = configData.getDatabaseID();
                            // Saves the server's database id only in a pass that began with
                            // isNewApi false, and only when the id is above zero.
                            if (configData.getDatabaseID() > 0 && initialSync == false) {
                                appPreferences.setNewApi(true);
                                appPreferences.setDataId(lastDataId + "");
                            }
                            resetDate = configData.getResetDateTime();
                            // A reset here fires on any difference from the stored reset time,
                            // ignoring case, not only on a later one. It also requires a non-empty
                            // last sync date in the bundle, so the first sync after login only
                            // records the time.
                            if (resetDate != null) {
                                String resetDatePreference = appPreferences.getDataResetDate(studentId);
                                String lastSyncDate = pushBundle.getString("com.valtaren.service.extra.LastSyncDate");
                                if (lastSyncDate != null && lastSyncDate.trim().length() > 0 && (resetDatePreference == null || (!resetDatePreference.equalsIgnoreCase(resetDate)))) {
                                    appPreferences.setDataResetDate(studentId, resetDate);
                                    defaultContextBase.clearUserData();
                                    defaultContextBase.updateLastSyncDate("");
                                    defaultContextBase.clearSyncDateTime();
                                    broadcastDataReset();
                                    // The flag stops this pass's coordinator from broadcasting.
                                    // The new pass reuses this bundle, whose LastSyncDate is still
                                    // the old non-empty value, but the stored reset time now
                                    // equals the server's, so the new pass does not reset again
                                    // while the server sends the same value.
                                    resetPending = true;
                                    // The restart always uses message type "All" and an empty
                                    // date, whatever push started this pass.
                                    startSyncThread("All", pushBundle, "", studentId);
                                    return;
                                } else {
                                    resetPending = false;
                                }
                            }
                            // Stores the server's reset time, null included, on every pass that
                            // gets a config row and does not reset.
                            appPreferences.setDataResetDate(studentId, resetDate);
                        }

                        // 2. event data
                        ArrayList<Event> events = syncData.getTable();
                        if (events != null && !events.isEmpty()) {
                            long eventCount = defaultContextBase.insertEvents(events);
                            Log.e("Sync ", "Event count " + eventCount);
                            if (eventCount > 0) {
                                hasNewData = true;
                            }
                            events.clear();
                        }

                        // StudyPlanner
                        ArrayList studyPlanners = syncData.getTable1();
                        if (studyPlanners != null && !studyPlanners.isEmpty()) {
                            long studyPlannerCount = defaultContextBase.insertStudyPlanners(studyPlanners);
                            Log.e("Sync ", "StudyPlanner count " + studyPlannerCount);
                            studyPlanners.clear();
                        }


                        // 3. message data

                        ArrayList<Message> messages = syncData.getTable2();
                        String messageId = null;
                        if (messages != null && !messages.isEmpty()) {

                            long messageCount = defaultContextBase.insertMessages(messages, studentId);

                            Log.e("Sync ", "Message count " + messageCount);
                            if (messageCount > 0) {
                                hasNewData = true;
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Message message : messages) {
                                stringBuilder.append(message.getMessageID()).append(",");
                            }
                            // Joins the ids with commas and drops the trailing comma, as in the
                            // per-category message path.
                            messageId = stringBuilder.substring(0, stringBuilder.length() - 1);
                            messages.clear();
                        }


                        // 4. parent message data

                        ArrayList parentReplies = syncData.getTable3();
                        if (parentReplies != null && !parentReplies.isEmpty()) {
                            long parentReplyCount = defaultContextBase.insertParentReplies(parentReplies, studentId);
                            Log.e("Sync ", "ParentReply count " + parentReplyCount);
                            parentReplies.clear();
                        }

                        // Upcoming Tests
                        ArrayList upcomingTests = syncData.getTable4();
                        if (upcomingTests != null && !upcomingTests.isEmpty()) {
                            long upcomingTestCount = defaultContextBase.insertUpcomingTests(upcomingTests, studentId);
                            Log.e("Sync ", "UpcomingTests count " + upcomingTestCount);
                            upcomingTests.clear();
                        }

                        // Results & Grades
                        ArrayList resultsAndGrades = syncData.getTable5();
                        if (resultsAndGrades != null && !resultsAndGrades.isEmpty()) {
                            long resultsAndGradesCount = defaultContextBase.insertResultsAndGrades(resultsAndGrades, studentId);
                            Log.e("Sync ", "ResultsAndGrades count " + resultsAndGradesCount);
                            resultsAndGrades.clear();
                        }

                        // Grade grid
                        ArrayList gradeGrid = syncData.getTable6();
                        if (gradeGrid != null && !gradeGrid.isEmpty()) {
                            long gradeGridCount = defaultContextBase.insertGradeGrid(gradeGrid, studentId);
                            Log.e("Sync ", "GradeGridData count " + gradeGridCount);
                            gradeGrid.clear();
                        }

                        // table7 - student settings
                        table = syncData.getTable7();
                        if (table != null && !table.isEmpty()) {
                            long studentSettingsCount = defaultContextBase.insertStudentSettings(table, studentId);
                            Log.e("Sync ", "StudentSettings count " + studentSettingsCount);

                            // Same per-row status update as in processMasterData: premium only
                            // when BranchIsPremium is 1.
                            for (StudentSettings studentSettings : (ArrayList<StudentSettings>) table) {
                                boolean branchIsPremium = false;
                                if (studentSettings.getBranchIsPremium() == 1) {
                                    branchIsPremium = true;
                                }
                                long r = defaultContextBase.updateStudentStatus(studentId, studentSettings.getProfilePicture(), studentSettings.getStudentName(), studentSettings.isStudentIsActive(), studentSettings.isStudentSoftDelete(), branchIsPremium);
                                Log.e("Sync ", "Student info count " + r);
                            }

                            table.clear();
                        }


                        // table8 - student branch contact
                        table = syncData.getTable8();
                        if (table != null && !table.isEmpty()) {
                            long contactUsCount = defaultContextBase.insertContactUs(table, studentId);
                            Log.e("Sync ", "ContactUs count " + contactUsCount);
                            table.clear();
                        }


                        // Attendance
                        ArrayList attendance = syncData.getTable9();
                        if (attendance != null && !attendance.isEmpty()) {
                            long attendanceCount = defaultContextBase.insertAttendance(attendance, studentId);
                            Log.e("Sync ", "Attendance count " + attendanceCount);
                            attendance.clear();
                        }


                        // Created before the advertisement downloads start; mkdir does not create
                        // missing parents.
                        String DIR_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";
                        File dir = new File(DIR_PATH);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }

                        // table14 - attachment
                        ArrayList<Attachment> attachments = syncData.getTable14();
                        if (attachments != null && !attachments.isEmpty()) {
                            long attachmentCount = defaultContextBase.insertAttachments(attachments, "image");
                            Log.e("Sync ", "Attachment count " + attachmentCount);
                            if (attachmentCount > 0) {
                                hasNewData = true;
                            }
                            attachments.clear();
                        }


                        // table18 - employee info
                        ArrayList employees = syncData.getTable18();
                        if (employees != null && !employees.isEmpty()) {
                            long employeeCount = defaultContextBase.insertEmployees(employees, studentId);
                            Log.e("Sync ", "EmployeeInfo count " + employeeCount);
                            employees.clear();
                        }


                        // table19 - Fees Management
                        ArrayList<FeeManagement> fees = syncData.getTable19();
                        if (fees != null && !fees.isEmpty()) {
                            long feeCount = defaultContextBase.insertFees(fees);
                            Log.e("Sync ", "FeeManagement count " + feeCount);
                            if (feeCount > 0) {
                                hasNewData = true;
                            }
                            fees.clear();
                        }


                        // table20 - School Logo
                        ArrayList schoolLogos = syncData.getTable20();
                        if (schoolLogos != null && !schoolLogos.isEmpty()) {
                            long schoolLogoCount = defaultContextBase.insertSchoolLogos(schoolLogos);
                            Log.e("Sync ", "SchoolLogo count " + schoolLogoCount);
                            schoolLogos.clear();
                        }

                        // Student Migration
                        ArrayList<StudentMigration> studentMigrations = syncData.getTable21();
                        if (studentMigrations != null && !studentMigrations.isEmpty()) {
                            long studentMigrationCount = defaultContextBase.insertStudentMigrations(studentMigrations, studentId);
                            Log.e("Sync ", "StudentMigration count " + studentMigrationCount);
                            if (studentMigrationCount > 0) {
                                hasNewData = true;
                            }
                            studentMigrations.clear();
                        }


                        // 6. advertisement data
                        final String DIR_PATH_ADVT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";


                        ArrayList<Advertisement> advertisements = syncData.getTable22();
                        if (advertisements != null && !advertisements.isEmpty()) {
                            long advertisementCount = defaultContextBase.insertAdvertisements(advertisements, studentId);


                            Log.e("Sync ", "Advertisement count " + advertisementCount);
                            if (advertisementCount > 0) {
                                hasNewData = true;
                            }
                            // Files are named and started as in processAdvertisementData, and
                            // their paths are recorded before any download finishes. A URL without
                            // a dot skips only that advertisement's update.
                            for (Advertisement advt : advertisements) {
                                boolean logoDownloaded = false, imageDownloaded = false;
                                String logoPath = null, imagePath = null;
                                String logo = "";
                                String image = "";
                                try {
                                    if (advt.Advt_Logo != null && advt.Advt_Logo.trim().length() > 0) {
                                        logo = "Logo" + advt.Advt_ID + "_" + studentId + advt.Advt_Logo.substring(advt.Advt_Logo.lastIndexOf("."), advt.Advt_Logo.length());
                                        logoDownloaded = downloadFileAsync(DIR_PATH_ADVT, advt.Advt_Logo, logo);
                                        logoPath = DIR_PATH_ADVT + logo;
                                    }
                                    if (advt.Advt_Image != null && advt.Advt_Image.trim().length() > 0) {
                                        image = "Image" + advt.Advt_ID + "_" + studentId + advt.Advt_Image.substring(advt.Advt_Image.lastIndexOf("."), advt.Advt_Image.length());
                                        imageDownloaded = downloadFileAsync(DIR_PATH_ADVT, advt.Advt_Image, image);
                                        imagePath = DIR_PATH_ADVT + image;
                                    }
                                    defaultContextBase.updateAdvtDownloadStatus(studentId, advt.getAdvt_ID() + "", logoPath, imagePath, imageDownloaded, logoDownloaded);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            advertisements.clear();
                        }


                        // table23 -  AdvertisementAttachments
                        ArrayList advertisementAttachments = syncData.getTable23();
                        if (advertisementAttachments != null && !advertisementAttachments.isEmpty()) {
                            long advertisementAttachmentCount = defaultContextBase.insertAdvertisementAttachments(advertisementAttachments, studentId);
                            Log.e("Sync ", "AdvertisementAttachments count " + advertisementAttachmentCount);
                            advertisementAttachments.clear();
                        }

                        // PaymentDetails
                        ArrayList<PaymentDetails> paymentDetails = syncData.getTable24();
                        if (paymentDetails != null && !paymentDetails.isEmpty()) {
                            long paymentCount = defaultContextBase.insertPayments(paymentDetails, studentId);
                            if (paymentCount > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "PaymentDetails count " + paymentCount);
                            paymentDetails.clear();
                        }

                        // TeacherInfo
                        ArrayList employeeDetails = syncData.getTable25();
                        if (employeeDetails != null && !employeeDetails.isEmpty()) {
                            long employeeDetailCount = defaultContextBase.insertEmployeeDetails(employeeDetails, studentId);
                            Log.e("Sync ", "TeacherInfo count " + employeeDetailCount);
                            employeeDetails.clear();
                        }

                        // ParentMessageEmp
                        ArrayList parentMessageEmployees = syncData.getTable27();
                        if (parentMessageEmployees != null && !parentMessageEmployees.isEmpty()) {
                            long parentMessageEmployeeCount = defaultContextBase.insertParentMessageEmployees(parentMessageEmployees);
                            Log.e("Sync ", "ParentMessageEmp count " + parentMessageEmployeeCount);
                            parentMessageEmployees.clear();
                        }

                        // newsLetter
                        ArrayList<NewsLetter> newsLetters = syncData.getTable28();
                        if (newsLetters != null && !newsLetters.isEmpty()) {
                            long newsLetterCount = defaultContextBase.insertNewsLetters(newsLetters, studentId);


                            Log.e("Sync ", "newsLetter count " + newsLetterCount);

                            if (newsLetterCount > 0) {
                                hasNewData = true;
                            }


                            newsLetters.clear();
                        }


                        // newsLetter Attachment
                        ArrayList newsLetterAttachments = syncData.getTable29();
                        if (newsLetterAttachments != null && !newsLetterAttachments.isEmpty()) {
                            long newsLetterAttachmentCount = defaultContextBase.insertNewsLetterAttachments(newsLetterAttachments);
                            Log.e("Sync ", "newsLetterAttachment count " + newsLetterAttachmentCount);
                            newsLetterAttachments.clear();
                        }


                        // Assignment
                        ArrayList<Assignment> assignments = syncData.getTable30();
                        if (assignments != null && !assignments.isEmpty()) {
                            long assignmentCount = defaultContextBase.insertAssignments(assignments, studentId);


                            Log.e("Sync ", "Assignment count " + assignmentCount);

                            if (assignmentCount > 0) {
                                hasNewData = true;
                            }


                            assignments.clear();
                        }


                        // Assignment Attachment
                        ArrayList assignmentAttachments = syncData.getTable31();
                        if (assignmentAttachments != null && !assignmentAttachments.isEmpty()) {
                            long assignmentAttachmentCount = defaultContextBase.insertAssignmentAttachments(assignmentAttachments);
                            Log.e("Sync ", "AssignmentAttachment count " + assignmentAttachmentCount);
                            assignmentAttachments.clear();
                        }


                        //Holiday master

                        ArrayList<HolidayMaster> holidays = syncData.getTable32();
                        if (holidays != null && !holidays.isEmpty()) {
                            long holidayCount = defaultContextBase.insertHolidays(holidays, studentId);
                            Log.e("Sync ", "HolidayMaster count " + holidayCount);

                            if (holidayCount > 0) {
                                hasNewData = true;
                            }

                            holidays.clear();
                        }


                        //TimeTable
                        ArrayList<TimeTable> timeTables = syncData.getTable33();
                        if (timeTables != null && !timeTables.isEmpty()) {
                            long timeTableCount = defaultContextBase.insertTimeTables(timeTables, studentId);
                            Log.e("Sync ", "TimeTable count " + timeTableCount);
                            if (timeTableCount > 0) {
                                hasNewData = true;
                            }
                            timeTables.clear();
                        }

                        //Subject
                        ArrayList subjects = syncData.getTable34();
                        if (subjects != null && !subjects.isEmpty()) {
                            long subjectCount = defaultContextBase.insertSubjects(subjects, studentId);
                            Log.e("Sync ", "Subject count " + subjectCount);
                            subjects.clear();
                        }


                        //Period
                        ArrayList periods = syncData.getTable35();
                        if (periods != null && !periods.isEmpty()) {
                            long periodCount = defaultContextBase.insertPeriods(periods, studentId);
                            Log.e("Sync ", "Period count " + periodCount);
                            periods.clear();
                        }

                        //TimeTableDayOff
                        ArrayList timeTableDayOffs = syncData.getTable36();
                        // As in the timetable category, deleteStudentRecords runs on every
                        // successful combined reply, before the day-off insert, even with no
                        // day-off rows.
                        defaultContextBase.deleteStudentRecords(studentId);
                        if (timeTableDayOffs != null && !timeTableDayOffs.isEmpty()) {
                            long timeTableDayOffCount = defaultContextBase.insertTimeTableDayOffs(timeTableDayOffs, studentId);
                            Log.e("Sync ", "TimeTableDayOff count " + timeTableDayOffCount);
                            timeTableDayOffs.clear();
                        }


                        //TimeTableMaster
                        ArrayList timeTableMasters = syncData.getTable37();
                        if (timeTableMasters != null && !timeTableMasters.isEmpty()) {
                            long timeTableMasterCount = defaultContextBase.insertTimeTableMasters(timeTableMasters, studentId);
                            Log.e("Sync ", "TimeTableMaster count " + timeTableMasterCount);
                            timeTableMasters.clear();
                        }


                        //Exam
                        ArrayList<Exam> exams = syncData.getTable38();
                        if (exams != null && !exams.isEmpty()) {
                            long examCount = defaultContextBase.insertExams(exams, studentId);
                            if (examCount > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "Exam count " + examCount);
                            exams.clear();
                        }


                        //Exam Subject
                        ArrayList examSubjects = syncData.getTable39();
                        if (examSubjects != null && !examSubjects.isEmpty()) {
                            long examSubjectCount = defaultContextBase.insertExamSubjects(examSubjects, studentId);
                            Log.e("Sync ", "Exam Subject count " + examSubjectCount);
                            examSubjects.clear();
                        }


                        //Exam Result
                        ArrayList<ExamResult> examResults = syncData.getTable40();
                        if (examResults != null && !examResults.isEmpty()) {
                            long examResultCount = defaultContextBase.insertExamResults(examResults, studentId);
                            if (examResultCount > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "ExamResult count " + examResultCount);
                            examResults.clear();
                        }


                        //Exam Subject Result
                        ArrayList examSubjectResults = syncData.getTable41();
                        if (examSubjectResults != null && !examSubjectResults.isEmpty()) {
                            long examSubjectResultCount = defaultContextBase.insertExamSubjectResults(examSubjectResults, studentId);
                            Log.e("Sync ", "ExamSubjectResult count " + examSubjectResultCount);
                            examSubjectResults.clear();
                        }


                        //Exam Term
                        ArrayList examTerms = syncData.getTable42();
                        if (examTerms != null && !examTerms.isEmpty()) {
                            long examTermCount = defaultContextBase.insertExamTerms(examTerms, studentId);
                            Log.e("Sync ", "ExamTerm count " + examTermCount);
                            examTerms.clear();
                        }


                        //Exam Type
                        ArrayList examTypes = syncData.getTable43();
                        if (examTypes != null && !examTypes.isEmpty()) {
                            long examTypeCount = defaultContextBase.insertExamTypes(examTypes, studentId);
                            Log.e("Sync ", "ExamType count " + examTypeCount);
                            examTypes.clear();
                        }


                        //Exam Other Subject Type
                        ArrayList examOtherSubTypes = syncData.getTable44();
                        if (examOtherSubTypes != null && !examOtherSubTypes.isEmpty()) {
                            long examOtherSubTypeCount = defaultContextBase.insertExamOtherSubTypes(examOtherSubTypes, studentId);
                            Log.e("Sync ", "ExamOtherSubType count " + examOtherSubTypeCount);
                            examOtherSubTypes.clear();
                        }

                        //Exam Other Skills
                        ArrayList examOtherSkills = syncData.getTable45();
                        if (examOtherSkills != null && !examOtherSkills.isEmpty()) {
                            long examOtherSkillCount = defaultContextBase.insertExamOtherSkills(examOtherSkills, studentId);
                            Log.e("Sync ", "ExamOtherSkills count " + examOtherSkillCount);
                            examOtherSkills.clear();
                        }


                        //Exam Other Result Skill
                        ArrayList examOtherResultSkillDetails = syncData.getTable46();
                        if (examOtherResultSkillDetails != null && !examOtherResultSkillDetails.isEmpty()) {
                            long examOtherResultSkillDetailCount = defaultContextBase.insertExamOtherResultSkillDetails(examOtherResultSkillDetails, studentId);
                            Log.e("Sync ", "ExamOtherResultSkill count " + examOtherResultSkillDetailCount);
                            examOtherResultSkillDetails.clear();
                        }

                        //Exam Other Result
                        ArrayList<ExamOtherResultDetail> examOtherResultDetails = syncData.getTable47();
                        if (examOtherResultDetails != null && !examOtherResultDetails.isEmpty()) {
                            long examOtherResultCount = defaultContextBase.insertExamOtherResultDetails(examOtherResultDetails, studentId);
                            if (examOtherResultCount > 0) {
                                hasNewData = true;
                            }
                            Log.e("Sync ", "ExamOtherResult count " + examOtherResultCount);
                            examOtherResultDetails.clear();
                        }


                        //StudentInfo
                        ArrayList studentInfo = syncData.getTable48();
                        if (studentInfo != null && !studentInfo.isEmpty()) {
                            long studentInfoCount = defaultContextBase.insertStudentInfo(studentInfo);
                            Log.e("Sync ", "StudentInfo count " + studentInfoCount);
                            studentInfo.clear();
                        }


                        // MessageQueue
                        ArrayList<MessageQueue> attendanceMessages = syncData.getTable49();
                        if (attendanceMessages != null && !attendanceMessages.isEmpty()) {
                            long attendanceMessageCount = defaultContextBase.insertAttendanceMessages(attendanceMessages, studentId);


                            Log.e("Sync ", "MessageQueue count " + attendanceMessageCount);

                            if (attendanceMessageCount > 0) {
                                hasNewData = true;
                            }

                            attendanceMessages.clear();
                        }


                        //Club
                        ArrayList clubs = syncData.getTable50();
                        if (clubs != null && !clubs.isEmpty()) {
                            long clubCount = defaultContextBase.insertClubs(clubs, studentId);
                            Log.e("Sync ", "Club count " + clubCount);
                            clubs.clear();
                        }


                        //Branch Association
                        ArrayList branchAssociations = syncData.getTable51();
                        if (branchAssociations != null && !branchAssociations.isEmpty()) {
                            long branchAssociationCount = defaultContextBase.insertBranchAssociations(branchAssociations);
                            Log.e("Sync ", "BranchAssociation " + branchAssociationCount);
                            branchAssociations.clear();
                        }


                        //Group Master
                        ArrayList groups = syncData.getTable52();
                        if (groups != null && !groups.isEmpty()) {
                            long groupCount = defaultContextBase.insertGroups(groups);
                            Log.e("Sync ", "GroupMaster " + groupCount);
                            groups.clear();
                        }


                        //Student Group
                        ArrayList studentGroups = syncData.getTable53();
                        if (studentGroups != null && !studentGroups.isEmpty()) {
                            long studentGroupCount = defaultContextBase.insertStudentGroups(studentGroups, studentId);
                            Log.e("Sync ", "StudentGroup " + studentGroupCount);
                            studentGroups.clear();
                        }


                        //Club Class
                        ArrayList clubClasses = syncData.getTable54();
                        if (clubClasses != null && !clubClasses.isEmpty()) {
                            long clubClassCount = defaultContextBase.insertClubClasses(clubClasses, studentId);
                            Log.e("Sync ", "ClubClass " + clubClassCount);
                            clubClasses.clear();
                        }


                        //Student Exam Result
                        ArrayList studentExamResults = syncData.getTable55();
                        if (studentExamResults != null && !studentExamResults.isEmpty()) {
                            long studentExamResultCount = defaultContextBase.insertStudentExamResults(studentExamResults, studentId);
                            Log.e("Sync ", "StudentExamResult " + studentExamResultCount);
                            studentExamResults.clear();
                        }


                        //Student Result Attachment
                        ArrayList studentResultAttachments = syncData.getTable56();
                        if (studentResultAttachments != null && !studentResultAttachments.isEmpty()) {
                            long studentResultAttachmentCount = defaultContextBase.insertStudentResultAttachments(studentResultAttachments);
                            Log.e("Sync ", "StudentResultAttachment " + studentResultAttachmentCount);
                            studentResultAttachments.clear();
                        }

                        //Exam Attachment
                        ArrayList examAttachments = syncData.getTable57();
                        if (examAttachments != null && !examAttachments.isEmpty()) {
                            long examAttachmentCount = defaultContextBase.insertExamAttachments(examAttachments, studentId);
                            Log.e("Sync ", "ExamAttachment " + examAttachmentCount);
                            examAttachments.clear();
                        }

                        //Parent Message Attachment
                        ArrayList parentMessageAttachments = syncData.getTable58();
                        if (parentMessageAttachments != null && !parentMessageAttachments.isEmpty()) {
                            long parentMessageAttachmentCount = defaultContextBase.insertParentMessageAttachments(parentMessageAttachments, studentId);
                            Log.e("Sync ", "ParentMessageAttachment " + parentMessageAttachmentCount);
                            parentMessageAttachments.clear();
                        }

                        //Menu
                        ArrayList menus = syncData.getTable59();
                        if (menus != null && !menus.isEmpty()) {
                            long menuCount = defaultContextBase.insertMenus(menus, studentId);
                            Log.e("Sync ", "Menu " + menuCount);
                            menus.clear();
                        }

                        // Saves the date and id taken from the config row in one call. Reaching
                        // this line means no logout or reset happened in this reply.
                        defaultContextBase.updateStudentLastSync(newLastSyncDate, studentId, lastDataId);
                        // Message times are fixed last, after Table3 parent replies and Table58
                        // parent attachments are stored.
                        if (messageId != null) {
                            fixMessageTimestamps(studentId + "", messageId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
