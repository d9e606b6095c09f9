/*
 * Shows gallery albums as cards with a title, author, post date, cover image and image count, plus
 * like and comment counters whose visibility depends on two display flags. setDisplayOptions
 * stores the flags and rebinds every row, and bindHolder reads them each time it fills a card. The
 * cover is loaded through Glide when the album has a non-blank local path; otherwise it comes from
 * the remote URL through Volley's ImageLoader, and that request is kept on the holder so the next
 * bind can cancel it. Taps on the card, the like and comment icons and their counters all send the
 * row position and the tapped view to the WallPostListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.myly.kps.R;
import com.valtaren.model.sync.Gallery;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class GalleryAdapter extends RecyclerView.Adapter {
    private final ArrayList<Gallery> galleries;
    private final Context context;
    private final WallPostListener listener;
    /**
     * The two flags start off, so until setDisplayOptions is called the like and comment views are
     * hidden and the view count and share icon are shown.
     */
    private boolean showLikes = false;
    private boolean showComments = false;

    public static class GalleryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView viewCountView;
        final ImageView imageView;
        final ImageView albumIconView;
        final ImageView shareIconView;
        final ImageView commentIconView;
        final ImageView likeIconView;
        final TextView postDateView;
        final TextView titleView;
        final TextView postedByView;
        final TextView commentCountView;
        final TextView likeCountView;
        final View albumContainer;
        final View itemView;
        final WallPostListener listener;
        /**
         * The Volley request started by the last bind; it is null when nothing is pending or when
         * the cover was loaded through Glide.
         */
        ImageLoader.ImageContainer imageContainer;

        public GalleryHolder(View itemView, WallPostListener listener) {
            super(itemView);
            // find views here
            viewCountView = (TextView) itemView.findViewById(R.id.gallery_view_textview);
            imageView = (ImageView) itemView.findViewById(R.id.list_item_gallery_image_view);
            albumIconView = (ImageView) itemView.findViewById(R.id.gallery_album_icon_imageview);
            shareIconView = (ImageView) itemView.findViewById(R.id.gallery_share_imageview);
            commentIconView = (ImageView) itemView.findViewById(R.id.gallery_comment_imageview);
            likeIconView = (ImageView) itemView.findViewById(R.id.gallery_like_imageview);
            postDateView = (TextView) itemView.findViewById(R.id.gallery_album_post_date_textView);
            titleView = (TextView) itemView.findViewById(R.id.gallery_album_title_textview);
            postedByView = (TextView) itemView.findViewById(R.id.gallery_album_posted_by_textView);
            commentCountView = (TextView) itemView.findViewById(R.id.gallery_comment_count_textview);
            likeCountView = (TextView) itemView.findViewById(R.id.gallery_like_count_textview);
            albumContainer = itemView.findViewById(R.id.gallery_ablum_container);

            this.itemView = itemView;
            this.listener = listener;

            // setup click listener here
            itemView.setOnClickListener(this);
            // The icons and counters get this listener too, and bindHolder gives each of them the
            // same position tag, so the listener tells the targets apart by the view it receives.
            commentIconView.setOnClickListener(this);
            likeIconView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each clickable view has its tag set in bindHolder, so the tag is an int for every
            // view that can reach here.
            int position = (int) v.getTag();
            listener.onWallViewClicked(position, v);
        }
    }

    public GalleryAdapter(Context context, ArrayList<Gallery> galleries, WallPostListener listener) {
        this.galleries = galleries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return galleries == null ? 0 : galleries.size();
    }

    public void bindHolder(GalleryHolder holder, int position) {
        Gallery gallery = this.galleries.get(position);
        // The creation date and time are joined with a space and parsed with the "ddMMyyyy h:mm a"
        // pattern.
        String date = DateUtils.formatTimeOrDate("ddMMyyyy h:mm a", gallery.getGallaryCreatedOn() + " " + gallery.getCreatedTime());
        ImageLoader imageLoader = VolleyManager.getInstance(context).getImageLoader();
        holder.titleView.setText(gallery.getGallaryName());
        holder.postedByView.setText(gallery.getPostedBy());
        // Clears the old picture so a recycled holder does not show the previous album's cover
        // while the new one loads.
        holder.imageView.setImageResource(0);
        holder.postDateView.setText(date);

        // These blocks show the views when an option is on and hide them when it is off.
        if(showLikes) {
            holder.likeIconView.setVisibility(View.VISIBLE);
            holder.likeCountView.setVisibility(View.VISIBLE);
            // The like icon turns blue only when there is a like id above zero and that like is
            // not soft-deleted; otherwise it is gray.
            int likeColorResource = (gallery.getGalleryLikeID() > 0) && (!gallery.isGalleryLikeIsSoftDelete()) ? R.drawable.ic_like_blue : R.drawable.ic_like_gray;
            holder.likeIconView.setImageResource(likeColorResource);
            holder.likeCountView.setText(gallery.getTotalLikes() + " Likes");
        } else {
            holder.likeIconView.setVisibility(View.GONE);
            holder.likeCountView.setVisibility(View.GONE);
        }

        if(showComments) {
            holder.commentIconView.setVisibility(View.VISIBLE);
            holder.commentCountView.setVisibility(View.VISIBLE);
            // The comment icon is blue when a comment id above zero exists.
            int commentColorResource = gallery.getGalleryCommentID() > 0 ? R.drawable.ic_comment_blue : R.drawable.ic_comment_gray;
            holder.commentIconView.setImageResource(commentColorResource);
            holder.commentCountView.setText(gallery.getTotalComments() + " Comments");
        } else {
            holder.commentIconView.setVisibility(View.GONE);
            holder.commentCountView.setVisibility(View.GONE);
        }


        // Both options on or both off: view count and share are shown. Likes only: they are hidden
        // and the comment slot is reused to show the image count with the view icon. Comments
        // only: view count and share are shown as well.
        if(!showLikes || showComments) {
            // This branch runs when likes are off or comments are on, which covers both-on,
            // both-off and comments-only.
            holder.viewCountView.setVisibility(View.VISIBLE);
            holder.shareIconView.setVisibility(View.VISIBLE);
        } else if(showLikes && !showComments) {
            // Reached only when likes are on and comments are off. The comment views are made
            // visible again here even though the block above hid them, and they are then given the
            // view icon and the image count.
            holder.viewCountView.setVisibility(View.GONE);
            holder.shareIconView.setVisibility(View.GONE);
            holder.commentIconView.setVisibility(View.VISIBLE);
            holder.commentCountView.setVisibility(View.VISIBLE);
            holder.commentIconView.setImageResource(R.drawable.ic_view);
            holder.commentCountView.setText(gallery.galleryCount + " Images");
        }

        // set border stroke of views
        int borderColor = context.getResources().getColor(R.color.card_bg_gallery);
        // All four strokes share one try block, so if one background is not a GradientDrawable,
        // the strokes after it are skipped for this bind.
        try {
            GradientDrawable shareBackground = (GradientDrawable) holder.shareIconView.getBackground();
            shareBackground.setStroke((int) AppUtils.dpToPixels(1, context.getResources()), borderColor);

            GradientDrawable commentBackground = (GradientDrawable) holder.commentIconView.getBackground();
            commentBackground.setStroke((int) AppUtils.dpToPixels(1, context.getResources()), borderColor);

            GradientDrawable likeBackground = (GradientDrawable) holder.likeIconView.getBackground();
            likeBackground.setStroke((int) AppUtils.dpToPixels(1, context.getResources()), borderColor);

            GradientDrawable galleryBackground = (GradientDrawable) holder.albumContainer.getBackground();
            galleryBackground.setStroke((int) AppUtils.dpToPixels(1, context.getResources()), borderColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("galleryCount ","galleryCount "+gallery.galleryCount);
        int galleryCount = gallery.galleryCount;
        // The view-count text is set on every bind, even when the block above hides it.
        holder.viewCountView.setText(galleryCount + " Images");


        // Cancels the request from an earlier bind so a late response cannot paint the old album's
        // image into this reused holder.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
            holder.imageContainer = null;
        }
        if (gallery.GallaryImageLocal != null && gallery.GallaryImageLocal.trim().length() != 0) {
            // A non-blank local path takes priority; whitespace-only paths fall through to the
            // remote image.
            Glide.with(context)
                    .load(gallery.GallaryImageLocal)
                    .into(holder.imageView);
        } else {
            // Only spaces in the remote URL are encoded, for example "a b.jpg" becomes
            // "a%20b.jpg". Passing 0 for both resources means no placeholder and no error image
            // are shown.
            holder.imageContainer = imageLoader.get(gallery.getGallaryImage().replace(" ", "%20"), ImageLoader.getImageListener(holder.imageView, 0, 0));
        }

        // Every clickable view gets the current position so clicks from a recycled holder report
        // the row it now shows.
        holder.itemView.setTag(position);
        // set tags for each clickable item
        holder.commentIconView.setTag(position);
        holder.likeIconView.setTag(position);
        holder.commentCountView.setTag(position);
        holder.likeCountView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public GalleryHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_gallery, viewGroup, false);
        return new GalleryHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((GalleryHolder) viewHolder, i);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how the new flags reach cards that
     * are already on screen.
     */
    public void setDisplayOptions(boolean showLikes, boolean showComments) {
        this.showLikes = showLikes;
        this.showComments = showComments;
        notifyDataSetChanged();
    }
}
