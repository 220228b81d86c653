/*
 * Pages the two sign-in tabs, sign in and register, taking fragments from a list set by the owner
 * and titling them with translated text.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.core.AppPreferences;

public final class SignInPagerAdapter extends FragmentStatePagerAdapter {

    // Assigned by the owner before the pager asks for pages
    public ArrayList<Fragment> fragments;

    public SignInPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at two whatever the list size; getItem returns null for an index the list does not
        // hold.
        return 2;
    }

    @Override
    public Fragment getItem(int index) {
        if (index < fragments.size()) {
            return fragments.get(index);
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppPreferences.getInstance().translate("sign_in");
            case 1:
                return AppPreferences.getInstance().translateOrDefault("register", "REGISTER");
        }
        return null;
    }
}
