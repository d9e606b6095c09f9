/*
 * Pages through gallery images in a ViewPager, with one inflated slider view per GalleryInfo
 * entry. instantiateItem inflates the view, adds it to the container, loads the compressed image
 * into it with Glide and returns the view itself as the page key. isViewFromObject checks that key
 * by identity, and destroyItem removes it. Tapping an image asks the owning GallerySliderFragment
 * to toggle its controls.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.myly.kps.R;
import com.valtaren.fragment.GallerySliderFragment;
import com.valtaren.model.wall.GalleryInfo;

import java.util.List;

public class GallerySliderAdapter extends PagerAdapter {

    private Context                     context;
    private LayoutInflater              inflater;
    private List<GalleryInfo>           galleryImages;
    private GallerySliderFragment       fragment;

    public GallerySliderAdapter(Context context,
                                List<GalleryInfo> galleryImages,
                                GallerySliderFragment fragment) {
        this.context        = context;
        this.galleryImages  = galleryImages;
        this.fragment       = fragment;
        this.inflater       = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.galleryImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View       interestLayout = inflater.inflate(R.layout.list_item_image_slider,
                container,
                false);
        ImageView  imageView      = (ImageView) interestLayout.findViewById(R.id.imageView);
        GalleryInfo galleryInfo = galleryImages.get(position);

        // The view has to be added to the container here, because inflate was told not to attach
        // it.
        container.addView(interestLayout);
        // Loads the image as a bitmap, without Glide's fade animation, cropped to fill the
        // ImageView.
        Glide
                .with(this.context)
                .load(galleryInfo.gallaryImageCompress)
                .asBitmap()
                .dontAnimate()
                .centerCrop()
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.toggleControls();
            }
        });
        return interestLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the slider layout's root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
