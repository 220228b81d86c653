/*
 * Receives app links and dynamic links, works out which link to follow, records what it targets
 * and then hands off to SplashActivity before finishing itself. onCreate asks Firebase Dynamic
 * Links for a pending link and falls back to the intent's own data. route then matches the link
 * text against the site base URL. It shares the extras through AppSession.deepLinkParams and the
 * link through AppUtils setters, logs an analytics event named after the section, and opens the
 * main flow or the home screen.
 */
package com.ixravel.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.ixravel.R
import com.ixravel.splash.SplashActivity
import session.AppSession

/**
 * Entry of the app's links (https://<website_url>/... and its dynamic links): keeps what the link
 * points at for the main screen, then starts the app through the splash.
 */
class RouterActivity : Activity() {
    var baseUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent's raw data, kept as the fallback when no dynamic link resolves or the lookup
        // fails.
        val link = intent.data
        // getDynamicLink completes with null when the intent carries no dynamic link, so the
        // success path then routes the raw data; both listeners are registered against this
        // activity, tying them to its lifecycle.
        try {
            (FirebaseDynamicLinks.getInstance() ?: throw IllegalStateException("no dynamic links component")).getDynamicLink(intent)
                .addOnSuccessListener(this) { pending -> route(pending?.link ?: link, pending?.extensions) }
                .addOnFailureListener(this) { route(link, null) }
        } catch (e: IllegalStateException) {
            // No Firebase app or dynamic-links component on this device: the link is routed as it came.
            route(link, null)
        }
    }

    /**
     * Routes a link by matching path fragments against the site's base URL; no link, an unmatched
     * link or any exception while routing all end on the home screen.
     */
    fun route(deepLink: Uri?, extras: Bundle?) {
        val routerActivity = this
        // The base URL is rebuilt on every call, so the match below always uses the current string
        // resource.
        routerActivity.baseUrl = "https://${routerActivity.resources.getString(R.string.website_url)}"

        if (deepLink != null) {
            val link = deepLink.toString()
            try {
                val params = if (extras == null) Bundle() else Bundle(extras)
                // The link's extras are copied into a new bundle and kept in the session before
                // routing, so the opened screen can read them.
                AppSession.deepLinkParams = params

                // Branch order matters because `contains` matches prefixes: "/order" would also
                // match any longer path that includes it, so more specific paths must stay above
                // it.
                when {
                    link.contains("${routerActivity.baseUrl}/home") -> {
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("home", params)
                        openHome(routerActivity)
                    }
                    link.contains("${routerActivity.baseUrl}/categories/") || link.contains("${routerActivity.baseUrl}/category") -> {
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("category", params)
                        AppUtils.setCategoryLink(link)
                        routerActivity.openMain()
                    }
                    link.contains("${routerActivity.baseUrl}/item/") || link.contains("${routerActivity.baseUrl}/item") -> {
                        // The product id is the last non-empty path segment, so "…/item/123/"
                        // yields "123"; query strings are not stripped.
                        params.putString("product_id", link.split("/").dropLastWhile { it.isEmpty() }.last())
                        // params is the same bundle stored in AppSession.deepLinkParams, so the
                        // product_id put just above is also visible through the session.
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("item", params)
                        AppUtils.setItemLink(link)
                        routerActivity.openMain()
                    }
                    link.contains("${routerActivity.baseUrl}/promotions/") || link.contains("${routerActivity.baseUrl}/promo") -> {
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("promo", params)
                        AppUtils.setPromoLink(link)
                        routerActivity.openMain()
                    }
                    link.contains("${routerActivity.baseUrl}/shoppingcart/") || link.contains("${routerActivity.baseUrl}/shopping-cart") -> {
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("cart", params)
                        // The main screen opens the cart for a pending "cart" link.
                        AppUtils.routeDeepLink(link)
                        routerActivity.openMain()
                    }
                    link.contains("${routerActivity.baseUrl}/order") -> {
                        FirebaseAnalytics.getInstance(routerActivity).logEvent("order", params)
                        AppUtils.setOrderLink(link)
                        routerActivity.openMain()
                    }
                    else -> {
                        // Reached by any link without a known path, including links to another
                        // host; the extras are already in the session by then.
                        openHome(routerActivity)
                    }
                }
            } catch (e: Exception) {
                openHome(routerActivity)
            }
        } else {
            openHome(routerActivity)
        }
    }

    /** Starts the app with the link kept for the main screen. */
    fun openMain() {
        val intent = Intent(this, SplashActivity::class.java)
        // The "router" extra is the only thing that sets this intent apart from the one openHome
        // builds.
        intent.putExtra("router", true)
        startActivity(intent)
        // finish removes this activity, so Back from the next screen does not return here.
        finish()
    }

    companion object {
        /** Starts the app on its home screen. */
        @JvmStatic
        fun openHome(activity: Activity) {
            // @JvmStatic lets Java code call RouterActivity.openHome(activity) directly; the
            // passed activity is finished right after the splash starts.
            activity.startActivity(Intent(activity, SplashActivity::class.java))
            activity.finish()
        }
    }
}
