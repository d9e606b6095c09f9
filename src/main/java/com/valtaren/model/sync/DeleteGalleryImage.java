package com.valtaren.model.sync;

/**
 * Element type of SyncData.Table16; no member of it is read.
 */
public class DeleteGalleryImage {
}
