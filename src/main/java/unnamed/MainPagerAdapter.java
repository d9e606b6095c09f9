/*
 * Supplies the four main tabs of a ViewPager, which are More, Home, Event and Gallery at positions
 * 0 to 3, and keeps a reference to each tab's fragment so other code can reach it. getItem creates
 * a fragment only when its field is empty. instantiateItem overwrites the field with whatever the
 * FragmentManager returns, so the fields point at the fragments actually shown. The update,
 * refresh and search methods forward to those fields and skip or catch the case where a tab does
 * not exist yet.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valtaren.fragment.EventFragment;
import com.valtaren.fragment.GalleryFragment;
import com.valtaren.fragment.HomeFragment;
import com.valtaren.fragment.MoreFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private MoreFragment  moreFragment;
    private HomeFragment  homeFragment;
    private EventFragment eventFragment;
    private GalleryFragment galleryFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions outside 0 to 3 return null.
        switch (position) {
            case 0:
                if(moreFragment == null){
                    moreFragment = MoreFragment.newInstance();
                }
                fragment = moreFragment;
                 break;
            case 1:
                if(homeFragment == null){
                    homeFragment = HomeFragment.newInstance();
                }
                fragment = homeFragment;
                break;
            case 2:
                if(eventFragment == null){
                    eventFragment = EventFragment.newInstance();
                }
                fragment = eventFragment;
                break;
            case 3:
                if (galleryFragment == null) {
                    galleryFragment = GalleryFragment.newInstance();
                }
                fragment = galleryFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may hand back a restored instance without calling getItem.
        Object item = super.instantiateItem(container, position);
        // Caching here, and not only in getItem, keeps the fields right after a state restore. The
        // cast for each position must match the type getItem builds for that position.
        switch (position) {
            case 0: moreFragment = (MoreFragment) item; break;
            case 1: homeFragment = (HomeFragment) item; break;
            case 2: eventFragment = (EventFragment) item; break;
            case 3: galleryFragment = (GalleryFragment) item; break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 get a null title.
        String result = null;
        switch (position) {
            case 0:
                result = "More";
                break;
            case 1:
                result = "Home";
                break;
            case 2:
                result = "Event";
                break;
            case 3:
                result = "Gallery";
        }
        return result;
    }

    /**
     * Routes a like update to the Home tab when isHome is true, and to the Gallery tab otherwise,
     * passing position and likeCount through unchanged. If that tab's field is still null, or the
     * call throws, the exception is printed and not rethrown.
     */
    public void updateFragment(final int     position,
                               final int     likeCount,
                               final boolean isUserLiked,
                               final boolean isHome) {
        try {
            if (isHome){
                this.homeFragment.updateGalleryLikeCount(position, isUserLiked, likeCount);
            }else{
                this.galleryFragment.updateLikeState(position, isUserLiked, likeCount);
            }
        }catch (final Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes each tab fragment that has been created, in the order Home, Event, Gallery, More,
     * and skips the ones still null.
     */
    public void refreshFragments(String messageType) {

        if(this.homeFragment != null) this.homeFragment.refresh();
        if(this.eventFragment != null) this.eventFragment.refresh();
        if(this.galleryFragment != null) this.galleryFragment.refresh();
        if(this.moreFragment != null) this.moreFragment.refresh();

    }

    /**
     * Passes the search text to the Event tab only if that tab exists; otherwise the search is
     * dropped.
     */
    public void searchEvents(String searchText) {
        if(eventFragment != null) this.eventFragment.showHolidayDate(searchText);
    }
}
