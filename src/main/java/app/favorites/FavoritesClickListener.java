/*
 * Handles a click on the favorites screen by popping the back stack of the fragment's navigation
 * controller. The stored type picks a branch, but type 0 and every other value do the same thing.
 */
package app.favorites;

import android.view.View;

import com.ixravel.favorites.FavoritesFragment;

import app.navigation.NavigationHelper;

public final class FavoritesClickListener implements View.OnClickListener {
    public final int type;
    public final FavoritesFragment fragment;

    public FavoritesClickListener(FavoritesFragment favoritesFragment, int type) {
        this.type = type;
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NavigationHelper.findNavController(this.fragment).popBackStack();
                return;
            default:
                NavigationHelper.findNavController(this.fragment).popBackStack();
        }
    }
}
