/*
 * Click listener for a place row that reports to the place search view through the holder's
 * presenter. When built with clearRecents true, a click passes -1 to showErrorResId. Otherwise it
 * passes the row position, after first reading the place id of that recent address when the
 * position is above 0.
 */
package places.ui;

import android.view.View;

import app.search.PlaceSearchPresenter;
import app.search.PlaceSearchView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.ixravel.addresses.viewholders.PlaceViewHolder;

public final class PlaceClickListener implements View.OnClickListener {
   public PlaceClickListener(PlaceViewHolder viewHolder, boolean clearRecents, int position) {
      this.viewHolder = viewHolder;
      this.clearItem = clearRecents;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (!clearItem) {
         PlaceSearchPresenter presenter = (PlaceSearchPresenter) this.viewHolder.presenter;
         if (this.position > 0) {
            ((AutocompletePrediction) presenter.recentAddresses.get(this.position)).getPlaceId();
         }
         ((PlaceSearchView) presenter.view).showErrorResId(this.position);
         return;
      }
      ((PlaceSearchView) ((PlaceSearchPresenter) this.viewHolder.presenter).view).showErrorResId(-1);
   }

   public final PlaceViewHolder viewHolder;
   public final boolean clearItem;
   public final int position;
}
