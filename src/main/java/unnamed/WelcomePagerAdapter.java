/*
 * Supplies the pages of a welcome ViewPager from a fixed array of five drawable images, plus one
 * extra page at the end. Each page is inflated, added to the container and returned as its own
 * key, which isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myly.kps.R;

public class WelcomePagerAdapter extends PagerAdapter {

    private final Context          context;
    private final LayoutInflater   inflater;
    private final int              images[] = {R.drawable.one_students_and_parents,
                                               R.drawable.two_assignments,
                                               R.drawable.three_calendar,
                                               R.drawable.four_images_and_video,
                                               R.drawable.five_attendance};

    public WelcomePagerAdapter(final Context context) {
        this.context  = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // There is one more page than images: five images give six pages, and position 5 gets no
        // image set.
        return this.images.length + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View      interestLayout = this.inflater.inflate(R.layout.list_item_welcome,
                                                                container,
                                                                false);
        final ImageView imageView      =
                                     (ImageView) interestLayout.findViewById(R.id.imageView);
        // Only positions inside the array get an image, so the extra last page keeps whatever the
        // layout's ImageView already shows.
        if(position < this.images.length) {
            imageView.setImageResource(this.images[position]);
        }
        container.addView(interestLayout);
        return interestLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the welcome layout's root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
