/*
 * Shows one promotion campaign that arrives in the navigation arguments as a JSON string. onCreate
 * parses that string into campaign. onCreateView inflates the layout and builds the binding from
 * its required child views. onViewCreated then fills the rules list, the labels, a square image
 * and the action button. The order matters: campaign must be set in onCreate and binding assigned
 * in onCreateView before onViewCreated reads either one. returnWithAction hands a chosen action
 * back under the "promotion" result key and leaves the screen.
 */
package com.ixravel.promotions.views

import androidx.viewbinding.ViewBindings
import layouts.ModifierSectionBinding
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.listeners.ImageLoadListener
import app.loyalty.ClickHandler
import app.promotions.PromotionFragmentArgs
import app.promotions.PromotionFragmentLambda
import app.promotions.PromotionRulesProvider
import app.ui.BaseFragment
import app.util.GsonProvider
import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui3.PromotionRulesAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.fragment.app.setFragmentResult
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.PromotionRules
import app.navigation.NavigationHelper
import java.util.Locale
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
class PromotionFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModifierSectionBinding
    /**
     * Stays null until onCreate runs, so every later read goes through safe calls.
     */
    var campaign: Campaign? = null
    /**
     * Despite its name, this holds the navigation arguments, read lazily from the fragment's
     * arguments bundle.
     */
    private val viewModel by navArgs<PromotionFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gson turns the argument string into a Campaign; a malformed string makes fromJson throw
        // here, and nothing catches it.
        campaign = GsonProvider.getGson().fromJson(viewModel.campaign, Campaign::class.java)
    }

    /**
     * Looks up each required child by id in a fixed order, and the first one that is missing
     * throws a NullPointerException naming that id. For example, a layout with every earlier view
     * but no recycler_view fails with a message naming recycler_view. appBar, container and
     * coordinator are checked but not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_promotion, container, false)
        val appBar = ViewBindings.findChildViewById<View>(root, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            val actionButton = ViewBindings.findChildViewById<View>(root, R.id.action_button) as MaterialButton?
            if (actionButton != null) {
                val container = ViewBindings.findChildViewById<View>(root, R.id.container) as NestedScrollView?
                if (container != null) {
                    val coordinator = ViewBindings.findChildViewById<View>(root, R.id.coordinator) as CoordinatorLayout?
                    if (coordinator != null) {
                        val descriptionText = ViewBindings.findChildViewById<View>(root, R.id.description_text) as TextView?
                        if (descriptionText != null) {
                            val nameText = ViewBindings.findChildViewById<View>(root, R.id.nameText) as TextView?
                            if (nameText != null) {
                                val imageView = ViewBindings.findChildViewById<View>(root, R.id.imageView) as ImageView?
                                if (imageView != null) {
                                    val imageContainer = ViewBindings.findChildViewById<View>(root, R.id.image_container) as ShimmerFrameLayout?
                                    if (imageContainer != null) {
                                        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recycler_view) as RecyclerView?
                                        if (recyclerView != null) {
                                            val requirementsText = ViewBindings.findChildViewById<View>(root, R.id.requirementsText) as TextView?
                                            if (requirementsText != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top view must be one, or a
                                                // ClassCastException is thrown.
                                                binding = ModifierSectionBinding(
                                                    root as ConstraintLayout,
                                                    actionButton,
                                                    descriptionText,
                                                    nameText,
                                                    imageView,
                                                    imageContainer,
                                                    recyclerView,
                                                    requirementsText,
                                                    7
                                                )
                                                return root
                                            }
                                            val resourceName = root.getResources().getResourceName(R.id.requirementsText)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                        val resourceName2 = root.getResources().getResourceName(R.id.recycler_view)
                                        throw NullPointerException("Missing required view with ID: " + resourceName2)
                                    }
                                    val resourceName3 = root.getResources().getResourceName(R.id.image_container)
                                    throw NullPointerException("Missing required view with ID: " + resourceName3)
                                }
                                val resourceName4 = root.getResources().getResourceName(R.id.imageView)
                                throw NullPointerException("Missing required view with ID: " + resourceName4)
                            }
                            val resourceName5 = root.getResources().getResourceName(R.id.nameText)
                            throw NullPointerException("Missing required view with ID: " + resourceName5)
                        }
                        val resourceName6 = root.getResources().getResourceName(R.id.description_text)
                        throw NullPointerException("Missing required view with ID: " + resourceName6)
                    }
                    val resourceName7 = root.getResources().getResourceName(R.id.coordinator)
                    throw NullPointerException("Missing required view with ID: " + resourceName7)
                }
                val resourceName8 = root.getResources().getResourceName(R.id.container)
                throw NullPointerException("Missing required view with ID: " + resourceName8)
            }
            val resourceName9 = root.getResources().getResourceName(R.id.action_button)
            throw NullPointerException("Missing required view with ID: " + resourceName9)
        }
        val resourceName10 = root.getResources().getResourceName(R.id.appBar)
        // Reached only when appBar, the first view checked, is absent.
        throw NullPointerException("Missing required view with ID: " + resourceName10)
    }

    /**
     * Built on first access by the PromotionRulesProvider.INSTANCE initializer, which here is the
     * first use in onViewCreated.
     */
    private val adapter: PromotionRulesAdapter by lazy(PromotionRulesProvider.INSTANCE)
    /**
     * Starts as an empty list and is replaced by the campaign's rules in onViewCreated.
     */
    private var rules: List<PromotionRules>? = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The safe-call chain gives null if campaign, promotion, attributes or rules is null;
            // any exception is only printed.
            rules = campaign?.promotion?.attributes?.rules
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Null is turned into an empty list, so every later step sees a non-null list.
        if (rules == null) {
            rules = ArrayList<PromotionRules>()
        }

        rules?.let{
            // The adapter receives an array copy of the rules, is notified, and is then attached
            // to the list view.
            adapter.rules = it.toTypedArray()
            adapter.notifyDataSetChanged()
            binding.recyclerView.setAdapter(adapter)
        }

        // Each label uses the stored translation for its key, or the English default when there is
        // none.
        var requirementsText: String? = AppPreferences.getInstance().translateOrDefault("requirements", " Requirements")
        binding.requirementsText.setText(requirementsText)

        var redeemText: String? = AppPreferences.getInstance().translateOrDefault("redeem_this_promo_caps", "REDEEM THIS PROMO")
        binding.actionButton.setText(redeemText)

        /* ==== Name Header ==== */
        var storeName: String? = campaign?.attributes?.name
        binding.nameText.setText(storeName)

        /* ==== Setting description  ==== */
        var description: String? = campaign?.attributes?.description
        binding.descriptionText.setText(description)

        /* ==== Image ==== */
        var image: String? = campaign?.attributes?.imageUri
        // Falls back to the fixed default image when the URI is null, the literal text "null" in
        // any case, empty, or contains default-image.png once lowercased in the default locale.
        // For example, ".../Default-Image.PNG" lowercases to a match and is replaced.
        if (image == null || image.equals("null", ignoreCase = true) || image.isEmpty() || Locale.getDefault()
                .let { it1 -> image.lowercase(it1).contains(("default-image.png")) }
        ) {
            image = "https://cdn.getsolo.io/system/default-image.png"
        }

        // requireActivity throws if the fragment is not attached, so this value is never null even
        // though it is typed nullable.
        val activity: Activity? = requireActivity()
        // If reading the display metrics fails, widthPixels keeps its initial value of 0.
        val displaymetrics = DisplayMetrics()
        try { activity?.getWindowManager()?.getDefaultDisplay()?.getMetrics(displaymetrics) } catch (e: Exception) {
            e.printStackTrace()
        }

        // The image view is made square at the full screen width; a 1080-pixel-wide screen gives
        // 1080 by 1080.
        val width = displaymetrics.widthPixels
        binding.imageView.getLayoutParams().width = width
        binding.imageView.getLayoutParams().height = width

        // The Glide request is tied to this fragment's lifecycle. It skips the disk cache but
        // still uses the memory cache, and the listener receives this fragment.
        Glide.with(this)
            .load(image)
            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(
                ImageLoadListener(
                this,
                7
            )
            )
            .into(binding.imageView)

        // Always true here, because of the earlier fallback to an empty list.
        if (rules != null) {
            // A mutable box, so the click handler shares this flag rather than a copied value.
            val applied = Ref.BooleanRef()

            // The campaign counts as applied only when a stored campaign promo exists and its id
            // equals this campaign's id; the button label then switches to the remove text.
            if (AppPreferences.getInstance().campaignPromo != null && campaign?.id == AppPreferences.getInstance().campaignPromo?.id) {
                applied.element = true

                val removeText = AppPreferences.getInstance().translateOrDefault("remove_promo_caps", "REMOVE PROMO")
                binding.actionButton.text = removeText
            }

            // With no rules, the button gets a click handler that holds the applied flag and this
            // fragment.
            if (rules!!.isEmpty()) {
                binding.actionButton
                    .setOnClickListener(
                        ClickHandler(
                            11,
                            applied,
                            this
                        )
                    )
            } else {
                // With rules present, the host activity is passed to PromotionFragmentLambda only
                // if it is a BaseActivity, and the button's click listener is cleared.
                this.activity?.let { (it as? BaseActivity)?.let(PromotionFragmentLambda(this, 0)) }

                binding.actionButton
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * Puts the action string under the "action" key of a result sent on the "promotion" key, then
     * pops this screen off the navigation back stack.
     */
    fun returnWithAction(action: String) {
        setFragmentResult("promotion",
            bundleOf(Pair("action", action))
        )
        NavigationHelper.findNavController(this).popBackStack()
    }
}
