// Small replacement for com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver (AWS S3
// transfer utility; S3 can't be had here): one transfer's id, state and listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import java.io.File;

public class TransferObserver {

    private final int id;
    final String bucket;
    final String key;
    final File file;
    volatile TransferState state = TransferState.IN_PROGRESS;
    private volatile TransferListener listener;

    TransferObserver(int id, String bucket, String key, File file) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    TransferListener getTransferListener() {
        return listener;
    }
}
