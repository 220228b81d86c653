package app.login;

import androidx.fragment.app.E_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q0_2;

import java.util.ArrayList;

import app.core.AppPreferences;

/**
 * Pager holding the sign-in and register pages; the page count is fixed at two whatever the list
 * holds.
 */
public final class SignInPagerAdapter extends q0_2 {

    // Assigned by the owner before the pager asks for pages
    public ArrayList<E_2> fragments;

    public SignInPagerAdapter(h0_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 2;
    }

    /**
     * Returns null for an index past the list, so a list shorter than two leaves that page empty.
     */
    @Override
    public E_2 l(int index) {
        if (index < fragments.size()) {
            return fragments.get(index);
        }

        return null;
    }

    /**
     * Titles only positions 0 and 1; any other position gets a null title.
     */
    @Override
    public CharSequence e(int position) {
        switch (position) {
            case 0:
                return AppPreferences.getInstance().translate("sign_in");
            case 1:
                return AppPreferences.getInstance().translateOrDefault("register", "REGISTER");
        }
        return null;
    }
}
