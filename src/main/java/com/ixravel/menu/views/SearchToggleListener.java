/*
 * Switches MenuFragment between its search mode and its normal header. Code 0 hides the order type
 * and store info and shows the search box and close button; any other code undoes this, fetches
 * the menu again with false and shows the first category.
 */
package com.ixravel.menu.views;

import app.menu.MenuPresenter;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

public final class SearchToggleListener implements View.OnClickListener
{
    public final int type;
    public final MenuFragment fragment;

    public SearchToggleListener(MenuFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        switch (type)
        {
            case 0:
                MenuFragment menuFragment = fragment;

                menuFragment.orderType.setVisibility(View.INVISIBLE);
                menuFragment.storeContainer.setVisibility(View.GONE);
                menuFragment.title.setVisibility(View.VISIBLE);
                menuFragment.searchIcon.setVisibility(View.INVISIBLE);
                menuFragment.searchContainer.setVisibility(View.VISIBLE);
                menuFragment.close.setVisibility(View.VISIBLE);
                break;
            default:
                MenuFragment _fragment = fragment;

                _fragment.orderType.setVisibility(View.VISIBLE);
                ((MenuPresenter) _fragment.presenter).fetchMenu(false);
                _fragment.searchIcon.setVisibility(View.VISIBLE);
                // Clearing the text to empty does not start a search, since SearchTextWatcher
                // searches only non-empty text.
                _fragment.search.setText("");
                _fragment.searchContainer.setVisibility(View.GONE);
                _fragment.close.setVisibility(View.GONE);

                MenuPresenter presenter = (MenuPresenter) _fragment.presenter;
                // At least one category must already be loaded; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                MenuCategory category = (MenuCategory) presenter.categories.get(0);
                presenter.view.showCategory(category);
                break;
        }


    }
}
