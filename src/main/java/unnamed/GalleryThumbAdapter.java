/*
 * Shows a gallery's images as a grid of thumbnails loaded from local paths with Glide. bindHolder
 * tags the image view with its position under the gallery_imageview key, clears the holder's
 * previous Glide target and starts a bitmap load into a new SimpleTarget. When the bitmap is
 * ready, the target sets it and sizes the view to a centered square whose side comes from
 * gallery_grid_item_height. Tapping a thumbnail passes the tagged position and the view to the
 * WallPostListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.myly.kps.R;
import com.valtaren.model.wall.GalleryInfo;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class GalleryThumbAdapter extends RecyclerView.Adapter {
    private final ArrayList<GalleryInfo> items;
    private final Context context;
    private final WallPostListener listener;
    /**
     * Side of a loaded thumbnail in pixels. getDimension returns a float, which is truncated to an
     * int when the layout params are built.
     */
    private final float thumbSize;

    public GalleryThumbAdapter(Context context, ArrayList<GalleryInfo> items, WallPostListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.thumbSize = context.getResources().getDimension(R.dimen.gallery_grid_item_height);
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;
        final WallPostListener listener;
        /**
         * The Glide target of the current load, kept so the next bind can clear it before reusing
         * the holder.
         */
        SimpleTarget thumbTarget;

        public ThumbHolder(View itemView, WallPostListener listener) {
            super(itemView);
            this.listener = listener;
            this.imageView = (ImageView) itemView.findViewById(R.id.gallery_imageview);

            this.imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is stored under a resource-id key, so it is read with the same key and
            // not through the plain tag.
            int index = (int) v.getTag(R.id.gallery_imageview);
            listener.onWallViewClicked(index, v);
        }
    }

    public ThumbHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item_gallery_detail, viewGroup, false);
        return new ThumbHolder(view, listener);
    }

    public void bindHolder(ThumbHolder holder, int position) {
        GalleryInfo info = this.items.get(position);
        VolleyManager.getInstance(context).getImageLoader();

        Drawable drawable = holder.imageView.getDrawable();
        // If the view still holds an AnimationDrawable, it is center-cropped and stopped then
        // started, so the animation plays again from its first frame while the thumbnail loads.
        if(drawable instanceof AnimationDrawable) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
            animationDrawable.start();
        }
        holder.imageView.setTag(R.id.gallery_imageview, position);

        if (holder.thumbTarget != null) {
            // Clearing the old target cancels its pending load, so a bitmap requested for an
            // earlier row cannot land in this reused view.
            Glide.clear(holder.thumbTarget);
            holder.thumbTarget = null;
        }

        // Only a non-blank local thumbnail path is loaded. Otherwise the view's drawable is
        // cleared.
        if (info.gallaryImageThumbLocal != null && info.gallaryImageThumbLocal.trim().length() != 0) {
            // The target is stored on the holder before the load starts, so the next bind can
            // always find and clear it.
            SimpleTarget target = createThumbTarget(holder.imageView);
            holder.thumbTarget = target;
            // asBitmap makes the result a Bitmap for the SimpleTarget, dontAnimate skips the
            // fade-in, and centerCrop crops the image before it is delivered.
            Glide.with(context)
                    .load(info.gallaryImageThumbLocal)
                    .asBitmap()
                    .dontAnimate()
                    .centerCrop()
                    .into(target);
        } else {
            // Removing the drawable stops a recycled view from showing the previous row's
            // thumbnail.
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    private SimpleTarget createThumbTarget(final ImageView imageView) {
        return new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if(resource != null) {
                    // The params are FrameLayout params, so the image view's parent must be a
                    // FrameLayout. FIT_XY is used because the bitmap was already center-cropped by
                    // Glide.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) thumbSize, (int) thumbSize);
                    params.gravity = Gravity.CENTER;
                    imageView.setImageBitmap(resource);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ThumbHolder) viewHolder, i);
    }
}
