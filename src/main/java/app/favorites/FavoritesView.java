package app.favorites;

import app.ui.ScreenView;

/**
 * Marker type for the favorites screen, adding nothing to ScreenView.
 */
public interface FavoritesView extends ScreenView {
}
