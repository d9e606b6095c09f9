package com.valtaren.model.sync;

/**
 * Element type of SyncData.Table15; no member of it is read.
 */
public class DeleteGallery {
}
