package app.order.callbacks

import app.core.AppHelper
import com.google.android.gms.internal.measurement.f1_2
import com.ixravel.order.views.OrderTypeFragment
import maplisteners.OnMapReadyListener
import java.util.Locale

/**
 * Stores the map, applies its settings, forces the app locale and registers the click and location
 * callbacks.
 */
class OrderMapReadyCallback(private val fragment: OrderTypeFragment): OnMapReadyListener {

    override fun onMapReady(googleMap: f1_2) {

        fragment.googleMap = googleMap

        fragment.googleMap?.E()?.sendCommandTwo()
        fragment.googleMap?.E()?.sendCommandOne()
        fragment.googleMap?.E()?.sendCommandEighteen()

        // Only Arabic is kept; every other saved tag falls back to English.
        val languageToLoad = if (AppHelper.getInstance().getSavedLanguageTag() == "ar") "ar" else "en"

        val locale = Locale(languageToLoad)
        // Changes the process-wide default locale, not only the map's.
        Locale.setDefault(locale)

        fragment.resources.configuration.setLocale(locale)

        // Two separate callback instances are registered; they keep no state of their own.
        fragment.googleMap?.L(OrderLocationCallbacks(fragment))
        fragment.googleMap?.M(OrderLocationCallbacks(fragment))

    }

}
