// Small replacement for com.amazonaws.mobileconnectors.s3.transferutility.TransferListener (AWS S3
// transfer utility; S3 can't be had here): told of a transfer's states, progress and error, on
// the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
