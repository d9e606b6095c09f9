// Small replacement for com.amazonaws.mobileconnectors.s3.transferutility.TransferState (AWS S3
// transfer utility; S3 can't be had here): the states a transfer reports.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
