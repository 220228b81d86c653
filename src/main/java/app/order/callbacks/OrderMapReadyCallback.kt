/*
 * Prepares the map for the order fragment once it is ready. It stores the map on the fragment and
 * hides the zoom controls, toolbar and my-location button. It sets the default locale, then
 * attaches marker and my-location listeners.
 */
package app.order.callbacks

import app.core.AppHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixravel.order.views.OrderTypeFragment
import java.util.Locale

class OrderMapReadyCallback(private val fragment: OrderTypeFragment): OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {

        fragment.googleMap = googleMap

        fragment.googleMap?.uiSettings?.isZoomControlsEnabled = false
        fragment.googleMap?.uiSettings?.isMapToolbarEnabled = false
        fragment.googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        // Any saved tag other than "ar", including null, selects "en".
        val languageToLoad = if (AppHelper.getInstance().getSavedLanguageTag() == "ar") "ar" else "en"

        val locale = Locale(languageToLoad)
        // Locale.setDefault changes the default for the whole process, not just this map.
        Locale.setDefault(locale)

        fragment.resources.configuration.setLocale(locale)

        // Each listener gets its own OrderLocationCallbacks instance; they share nothing except
        // the fragment.
        fragment.googleMap?.setOnMarkerClickListener(OrderLocationCallbacks(fragment))
        fragment.googleMap?.setOnMyLocationButtonClickListener(OrderLocationCallbacks(fragment))

    }

}
