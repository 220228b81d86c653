package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.MenuPresenterContract;

import butterknife.ButterKnife;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.R;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;
import com.ixravel.menu.views.MenuItemActivity;

/**
 * Builds the image row for the menu item screen, giving the holder the activity, the presenter and
 * the shared PullZoomRecyclerView.
 */
public final class MenuItemImageViewHolderFactory implements ViewHolderFactory {
    public final MenuItemActivity activity;
    /**
     * The list that contains this row, passed to each created holder.
     */
    public final PullZoomRecyclerView pullZoomRecyclerView;
    public final MenuPresenterContract listener;

    public MenuItemImageViewHolderFactory(MenuItemActivity menuItemActivity, PullZoomRecyclerView pullZoomRecyclerView, MenuPresenterContract listener) {
        super();
        this.activity = menuItemActivity;
        this.pullZoomRecyclerView = pullZoomRecyclerView;
        this.listener = listener;
    }

    @Override
    public final BindableViewHolder createViewHolder(final ViewGroup parent) {
        final MenuItemActivity activity = this.activity;
        final View view = LayoutInflater.from(activity).inflate(R.layout.menu_item_layout_image, parent, false);
        // The activity is the inflation context, while parent only supplies layout params since
        // attachToRoot is false.
        final MenuItemImageViewHolder imageViewHolder = new MenuItemImageViewHolder(view);
        // ButterKnife fills the holder's view fields before the other references are assigned.
        ButterKnife.bind(imageViewHolder, view);
        imageViewHolder.activity = activity;
        imageViewHolder.pullZoomRecyclerView = this.pullZoomRecyclerView;
        imageViewHolder.presenter = this.listener;
        return imageViewHolder;
    }
}
