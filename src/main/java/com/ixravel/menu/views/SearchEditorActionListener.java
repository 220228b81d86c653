/*
 * Hides the soft keyboard when the search field's IME search action fires, and reports that action
 * as handled.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{

    public final MenuFragment fragment;

    public SearchEditorActionListener(MenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {

        // Any other action returns false, so the TextView's default editor handling still runs.
        boolean consumed = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // hide virtual keyboard
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // The window token of the fragment's search field tells the input manager which
            // window's keyboard to close.
            imm.hideSoftInputFromWindow(fragment.search.getWindowToken(), 0);
            consumed = true;
        }

        return consumed;

    }
}
