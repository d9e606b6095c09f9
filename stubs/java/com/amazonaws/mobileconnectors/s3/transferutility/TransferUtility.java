// Small replacement for com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility (AWS S3
// transfer utility; S3 can't be had here). An upload copies the file, on a worker thread, to
// <folder>/<bucket>/<key> in one folder on this machine, which the school server replacement
// (schoolserver.*) reads too: the system property s3.dir, default <java.io.tmpdir>/kps-s3. It
// reports its states (IN_PROGRESS, then COMPLETED, or an error and FAILED) to the observer's
// listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final AmazonS3Client s3;
    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TransferObserver> transfers = new ConcurrentHashMap<>();

    public TransferUtility(AmazonS3Client s3, Context context) {
        this.s3 = s3;
        // The same setting as schoolserver.SchoolData's s3 folder.
        this.root = new File(System.getProperty("s3.dir", new File(System.getProperty("java.io.tmpdir"), "kps-s3").getPath()));
    }

    /**
     * Unlike the SDK, which sends the file to the S3 bucket over the network, this stub copies it
     * on a new thread to root/bucket/key. It reports progress once, as bytes of bytes, rather than
     * in running updates.
     */
    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), bucket, key, file);
        transfers.put(observer.getId(), observer);
        start(observer);
        return observer;
    }

    /** Starts a failed transfer again; a transfer in progress or completed is left as it is. */
    public TransferObserver resume(int id) {
        TransferObserver observer = transfers.get(id);
        // Only a FAILED transfer is restarted here. The SDK's resume also restarts paused
        // transfers.
        if (observer != null && observer.state == TransferState.FAILED) {
            start(observer);
        }
        return observer;
    }

    private void start(final TransferObserver observer) {
        observer.state = TransferState.IN_PROGRESS;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                reportState(observer, TransferState.IN_PROGRESS);
                try {
                    final long bytes = copy(observer.file, new File(new File(root, observer.bucket), observer.key));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TransferListener listener = observer.getTransferListener();
                            if (listener != null) {
                                listener.onProgressChanged(observer.getId(), bytes, bytes);
                            }
                        }
                    });
                    observer.state = TransferState.COMPLETED;
                    reportState(observer, TransferState.COMPLETED);
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TransferListener listener = observer.getTransferListener();
                            if (listener != null) {
                                listener.onError(observer.getId(), e);
                            }
                        }
                    });
                    observer.state = TransferState.FAILED;
                    reportState(observer, TransferState.FAILED);
                }
            }
        }, "s3-transfer-" + observer.getId());
        worker.setDaemon(true);
        worker.start();
    }

    private void reportState(final TransferObserver observer, final TransferState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TransferListener listener = observer.getTransferListener();
                if (listener != null) {
                    listener.onStateChanged(observer.getId(), state);
                }
            }
        });
    }

    private static long copy(File source, File destination) throws IOException {
        File folder = destination.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        long total = 0;
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return total;
    }
}
