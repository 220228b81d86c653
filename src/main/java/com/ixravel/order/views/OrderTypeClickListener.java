/*
 * Runs the address-choice clicks on OrderTypeActivity, and the action code picks which control was
 * clicked. The stroke width of the current-location card doubles as its selected state: exactly 2
 * dp means chosen, any other width means not. The three saved-address adapters each keep their own
 * selected index, with -1 meaning none. Code 0 clears the search box, 1 toggles the current
 * location, 2 switches to map search, and any other code sends the chosen location to the
 * activity's OrderLocationPresenter.
 */
package com.ixravel.order.views;

import app.core.AppUtils;
import app.menuitem.load.OrderLocationPresenter;

import android.graphics.Color;
import android.view.View;

import com.ixravel.solosdk.api.models.objects.Address;

public final class OrderTypeClickListener implements View.OnClickListener {
  public final int action;
  public final OrderTypeActivity activity;

  public OrderTypeClickListener(OrderTypeActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        OrderTypeActivity targetView = activity;
        String vEmpty = "";
        targetView.search.setText(vEmpty);
        targetView.search.requestFocus();
        return;
      }
      case 1: {
        OrderTypeActivity targetView = activity;
        // Selecting the current location clears all three adapter selections, so only one source
        // stays chosen. Deselecting restores the plain border and hides the continue button.
        if (targetView.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(targetView, 2)) {
          targetView.addressesContinue.setVisibility(View.GONE);
          targetView.currentLocationContainer.setStrokeWidth(1);
          targetView.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
          targetView.currentLocationIcon.setImageResource(2131231054);
        } else {
          targetView.addressesContinue.setVisibility(View.VISIBLE);
          targetView.currentLocationContainer.setStrokeWidth(AppUtils.dpToPx(targetView, 2));
          targetView.currentLocationContainer.setStrokeColor(AppUtils.getThemeColor(targetView));
          targetView.currentLocationIcon.setImageResource(2131230848);
          targetView.homeAddressesAdapter.setSelected(-1);
          targetView.workAddressesAdapter.setSelected(-1);
          targetView.otherAddressesAdapter.setSelected(-1);
        }
        return;
      }
      case 2: {
        OrderTypeActivity targetView = activity;
        targetView.searchContainer.setVisibility(View.VISIBLE);
        targetView.confirmLocation.setVisibility(View.VISIBLE);
        targetView.marker.setVisibility(View.VISIBLE);
        targetView.deliveryLocation.setVisibility(View.VISIBLE);
        // Clears the current-location choice and every list row before the map search appears, so
        // nothing chosen in the list view stays selected.
        targetView.currentLocationContainer.setStrokeWidth(1);
        targetView.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        targetView.currentLocationIcon.setImageResource(2131231054);
        targetView.homeAddressesAdapter.setSelected(-1);
        targetView.workAddressesAdapter.setSelected(-1);
        targetView.otherAddressesAdapter.setSelected(-1);
        targetView.addressesNestedScrollView.setVisibility(View.GONE);
        targetView.addressesContinue.setVisibility(View.GONE);
        return;
      }
      default: {
        OrderTypeActivity targetView = activity;
        targetView.showLoadingDialog();
        // A selected current location wins. Otherwise the home, work and other adapters are tried
        // in that order, and only the first with an index of 0 or more is used. Home and work
        // indexes both read presenter.deliveryAddresses, while other reads
        // presenter.otherAddresses. An index past the end of its list passes null to
        // selectAddress; for example, a work index of 3 with two delivery addresses gives
        // selectAddress(null). If nothing is selected, only the loading dialog is shown and the
        // presenter is not called.
        if (targetView.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(targetView, 2)) {
          targetView.showLoadingDialog();
          ((OrderLocationPresenter) targetView.presenter).useCurrentLocation();
        } else {
          int position = targetView.homeAddressesAdapter.selectedIndex;
          Address address = null;
          if (position >= 0) {
            OrderLocationPresenter presenter = (OrderLocationPresenter) targetView.presenter;
            Address selected = position < presenter.deliveryAddresses.size() ? (Address) presenter.deliveryAddresses.get(position) : address;
            targetView.showLoadingDialog();
            ((OrderLocationPresenter) targetView.presenter).selectAddress(selected);
          } else {
            int secondaryPosition = targetView.workAddressesAdapter.selectedIndex;
            if (secondaryPosition >= 0) {
              OrderLocationPresenter presenter = (OrderLocationPresenter) targetView.presenter;
              Address selected = secondaryPosition < presenter.deliveryAddresses.size() ? (Address) presenter.deliveryAddresses.get(secondaryPosition) : address;
              targetView.showLoadingDialog();
              ((OrderLocationPresenter) targetView.presenter).selectAddress(selected);
            } else {
              int otherPosition = targetView.otherAddressesAdapter.selectedIndex;
              if (otherPosition >= 0) {
                OrderLocationPresenter presenter = (OrderLocationPresenter) targetView.presenter;
                Address selected = otherPosition < presenter.otherAddresses.size() ? (Address) presenter.otherAddresses.get(otherPosition) : address;
                targetView.showLoadingDialog();
                ((OrderLocationPresenter) targetView.presenter).selectAddress(selected);
              }
            }
          }
        }
        return;
      }
    }
  }
}
