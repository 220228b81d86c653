package app.history.ui

import R3.g_2
import com.google.android.gms.internal.measurement.f1_2
import com.ixravel.history.views.OrderFragment
import com.ixravel.history.views.OrderSupportMapFragment
import app.core.AppHelper
import java.util.Locale

class OrderMapReadyListener(private val fragment: OrderFragment, private val mapFragment: OrderSupportMapFragment) : g_2 {
    override fun a(googleMap: f1_2) {
        val f = fragment
        f.analytics = googleMap
        googleMap.E().k()
        f.analytics!!.E().m()
        f.analytics!!.E().l()

        //This code below will set the default language of the application to Arabic if the selected lang is Arabic
        val lang = if(AppHelper.getInstance().getSavedLanguageTag() != "ar") "en" else "ar"
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        // Changes the configuration object in place without updating resources, so only later
        // lookups may pick it up.
        f.requireActivity().baseContext.resources.configuration.setLocale(myLocale)

        val listener = OrdersRefreshListener(f)
        // The refresh listener is wired only once the map is ready.
        mapFragment.mapOverlay = listener
    }
}
