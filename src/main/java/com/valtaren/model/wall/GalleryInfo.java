/*
 * Serializable holder for one gallery image's ids, compressed and thumbnail paths, and comment and
 * like counts, all as public fields.
 */
package com.valtaren.model.wall;

import java.io.Serializable;

public class GalleryInfo  implements Serializable{

	public boolean isSoftDeleted;
	public int galleryId,gallaryDetailID,commentGalleryDetailId,likeGalleryDetailId;

	public String gallaryImageCompress,gallaryImageCompressLocal,gallaryImageThumb,gallaryImageThumbLocal;

	public int totalComment,totalLike;



}
