/*
 * Starts a menu search whenever the fragment's search text changes to a non-empty value, first
 * resetting the category selection, the old results and the item list.
 */
package com.ixravel.menu.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher
{
    public final MenuFragment fragment;

    public SearchTextWatcher(MenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Empty text starts no search and leaves the views as they are, so clearing the field
        // reloads nothing here.
        if (s.length() > 0)
        {
            fragment.menuItemsRecyclerView.setVisibility(View.GONE);
            // Position -1 selects no category. The previous results are cleared before the new
            // search so that old matches are not mixed with new ones.
            fragment.menuCategoriesAdapter.selectedPosition = -1;
            fragment.menuCategoriesAdapter.notifyDataSetChanged();
            fragment.presenter.searchResults.clear();
            fragment.menuItemsAdapter.setCategory(null);

            fragment.menuItemsShimmer.setVisibility(View.VISIBLE);
            fragment.presenter.searchForItem(s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
