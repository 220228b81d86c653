package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import widgets.LanguageSelectorBinding

/**
 * The views of MainActivity's drawer (the sidebar of activity_main), in the order MainActivity
 * looks them up.
 */
class DrawerContentBinding(
    val accountText: TextView,
    val activeSubscriptionText: TextView,
    val brandsText: TextView,
    val cmsPageText: TextView,
    val headerLayout: ConstraintLayout,
    val logoImage: ImageView,
    val contactSupportText: TextView,
    val customerNameText: TextView,
    val favoritesText: TextView,
    val feedbackText: TextView,
    val guestSignInText: TextView,
    val orderHistoryText: TextView,
    val drawerIcon: ImageView,
    val brandingLogoImage: ImageView,
    val facebookImage: ImageView,
    val instagramImage: ImageView,
    val profileNotificationArc: ImageView,
    val twitterImage: ImageView,
    val websiteImage: ImageView,
    val youtubeImage: ImageView,
    val languageSelector: LanguageSelectorBinding,
    val menuItemsLayout: LinearLayout,
    val liveChatText: TextView,
    val whatsappLayout: LinearLayout,
    val loyaltyText: TextView,
    val notificationsText: TextView,
    val promotionsText: TextView,
    val quickOrderLayout: LinearLayout,
    val quickOrderCard: MaterialCardView,
    val quickOrderText: TextView,
    val registerText: TextView,
    val secondaryMenuLayout: LinearLayout,
    val signInText: TextView,
    val subscriptionsLayout: LinearLayout,
    val subscriptionsCard: MaterialCardView,
    val subscriptionsText: TextView,
    val reachUsText: TextView,
    val versionText: TextView,
    val loginStatusText: TextView,
)
