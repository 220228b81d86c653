/*
 * Sets up the order map once it is ready: keeps the GoogleMap in the fragment's analytics field,
 * turns off the map toolbar, my-location button and zoom controls, sets the default locale, and
 * installs an OrdersRefreshListener on the map fragment as mapOverlay.
 */
package app.history.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixravel.history.views.OrderFragment
import com.ixravel.history.views.OrderSupportMapFragment
import app.core.AppHelper
import java.util.Locale

class OrderMapReadyListener(private val fragment: OrderFragment, private val mapFragment: OrderSupportMapFragment) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        val f = fragment
        f.analytics = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        f.analytics!!.uiSettings.isMyLocationButtonEnabled = false
        f.analytics!!.uiSettings.isZoomControlsEnabled = false

        //This code below will set the default language of the application to Arabic if the selected lang is Arabic
        val lang = if(AppHelper.getInstance().getSavedLanguageTag() != "ar") "en" else "ar"
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        f.requireActivity().baseContext.resources.configuration.setLocale(myLocale)

        val listener = OrdersRefreshListener(f)
        mapFragment.mapOverlay = listener
    }
}
