/*
 * Feeds two profile pages to a ViewPager, with personal info at position 0 and institution info at
 * position 1. Each fragment is built on first request, receives the same ProfileFragment given to
 * the constructor, and is then cached for later getItem calls.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtaren.fragment.ProfileFragment;
import com.valtaren.fragment.StudentInstitutionInfoFragment;
import com.valtaren.fragment.StudentPersonalInfoFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * This is the parent fragment handed to both child pages, and it stays fixed for the adapter's
     * lifetime.
     */
    private final ProfileFragment               profileFragment;
    private StudentInstitutionInfoFragment      institutionFragment;
    private StudentPersonalInfoFragment         personalFragment;

    public ProfilePagerAdapter(FragmentManager fm, final ProfileFragment profileFragment) {
        super(fm);
        this.profileFragment = profileFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if(personalFragment == null) {
                    personalFragment = StudentPersonalInfoFragment.newInstance(this.profileFragment);
                }
                fragment = personalFragment;
                 break;
            case 1:
                if(institutionFragment == null) {
                    institutionFragment =
                            StudentInstitutionInfoFragment.newInstance(this.profileFragment);
                }
                fragment = institutionFragment;
                break;
        }
        // Any position other than 0 or 1 returns null.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets the same title, whatever its position.
        return "Profile";
    }
}
