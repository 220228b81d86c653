/*
 * Builds the details row for the menu item screen: it inflates the layout, binds its views with
 * ButterKnife, hands over the activity and presenter, then runs the holder's setup.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.MenuPresenterContract;

import butterknife.ButterKnife;

import com.ixravel.R;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.views.MenuItemActivity;

public final class MenuItemDetailsViewHolderFactory implements ViewHolderFactory {
    public final MenuItemActivity activity;
    public final MenuPresenterContract listener;

    public MenuItemDetailsViewHolderFactory(MenuItemActivity menuItemActivity, MenuPresenterContract menuPresenter) {
        super();
        this.activity = menuItemActivity;
        this.listener = menuPresenter;
    }

    @Override
	public final BindableViewHolder createViewHolder(final ViewGroup parent) {
        final MenuItemActivity activity = this.activity;
        // The activity is the inflation context and parent supplies only the layout params,
        // because attachToRoot is false.
        final View view = LayoutInflater.from(activity).inflate(R.layout.menu_item_layout_details, parent, false);
        final MenuItemDetailsViewHolder detailsViewHolder = new MenuItemDetailsViewHolder(view);
        // Binding comes first, so the holder's view fields are filled before setupViews and
        // setupFonts are called.
        ButterKnife.bind(detailsViewHolder, view);
        detailsViewHolder.activity = activity;
        detailsViewHolder.presenter = this.listener;
        detailsViewHolder.setupViews();
        detailsViewHolder.setupFonts();
        return detailsViewHolder;
    }
}
