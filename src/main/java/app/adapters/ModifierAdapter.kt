/*
 * Feeds a RecyclerView from one of four sources, picked by which constructor runs: each
 * constructor fixes viewType (0 for the modifier groups of the presenter's current item, 1 for the
 * items of one modifier group, 2 for combo modifier items shown as cards, 3 for ratings) and
 * stores its arguments in the untyped owner, source, data and listener fields. getItemCount,
 * onCreateViewHolder and onBindViewHolder all switch on viewType and cast those fields back to the
 * types that the matching constructor stored. Reading a field as another mode's type would throw a
 * ClassCastException. Card rows send clicks back to this adapter through ModifierItemClickListener
 * and ClickHandler. The itemViewType that RecyclerView passes is never read, so all rows of one
 * adapter share one layout.
 */
package app.adapters

import util.ViewUtils
import androidx.viewbinding.ViewBindings
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CardBinding
import dialogs.DialogBuilder
import app.callbacks.ComboSelectionManager
import app.core.AppHelper
import app.core.AppUtils
import app.loyalty.ClickHandler
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.dispatch2.DispatchLambda
import presenters.RatingsPresenter
import app.ui.holders.CardViewHolder
import app.ui.holders.ModifierItemClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.ixravel.menu.viewholders.ModifierGroupViewHolder
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew
import com.ixravel.ratings.views.RatingViewHolder
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Rating
import menu.listeners.ModifierSelectionListener
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ModifierAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the ratings and combo constructors set this, so in modes 0 and 1 the holder gets
     * whatever was assigned here before onCreateViewHolder runs, or null.
     */
    @JvmField
    var listener: Any? = null
    /**
     * Holds a different object in each mode: an empty shared HashMap for ratings, the
     * ComboSelectionManager for cards, a position-to-Boolean map for groups, or the single
     * ModifierGroup for items.
     */
    @JvmField
    val data: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val source: Any?
    @JvmField
    val viewType: Int

    /**
     * Ratings mode. The map created here is later handed to every RatingViewHolder as
     * selectedRatings, so all rating rows share one selection map.
     */
    constructor(activity: FragmentActivity?, ratingsPresenter: RatingsPresenter?, adapterCallback: Any?) : super() {
        this.viewType = 3
        this.data = HashMap<Any?, Any?>()
        this.owner = activity
        this.source = ratingsPresenter
        this.listener = adapterCallback
    }

    /**
     * Card mode for combos. Rows come from modifierItems, and the price display reads groupStates
     * on comboPresenter, keyed by the id of modifierGroup.
     */
    constructor(modifierGroup: ModifierGroup?, modifierItems: ArrayList<*>?, comboPresenter: ComboSelectionManager, clickListener: DispatchLambda?) : super() {
        this.viewType = 2
        this.owner = modifierGroup
        this.source = modifierItems
        this.data = comboPresenter
        this.listener = clickListener
    }

    /**
     * Group mode. groupFlags must hold a Boolean under each position as an Int key, because
     * onBindViewHolder casts the lookup to Boolean and a missing key makes that cast fail.
     */
    constructor(activity: FragmentActivity?, presenter: MenuPresenterContract?, groupFlags: HashMap<*, *>?) : super() {
        this.viewType = 0
        HashMap<Any?, Any?>()
        this.owner = activity
        this.source = presenter
        this.data = groupFlags
    }

    /**
     * Item mode for one modifier group. Rows are counted by the presenter but bound from the
     * group's own modifierItems list.
     */
    constructor(activity: FragmentActivity?, presenter: MenuPresenterContract?, modifierGroup: ModifierGroup?) : super() {
        this.viewType = 1
        this.owner = activity
        this.source = presenter
        this.data = modifierGroup
    }

    /**
     * In mode 1 the count comes from countModifierItems, while binding indexes
     * modifierGroup.modifierItems directly, so both must agree or binding goes out of range.
     */
    override fun getItemCount(): Int {
        return when (this.viewType) {
            0 -> (this.source as MenuPresenterContract as MenuPresenter).currentItem.modifierGroups.size
            1 -> (this.source as MenuPresenterContract as MenuPresenter).countModifierItems(this.data as ModifierGroup?)
            2 -> (this.source as ArrayList<*>).size
            else -> (this.source as RatingsPresenter).ratings.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var str = ""
        when (this.viewType) {
            0 -> (holder as ModifierGroupViewHolder).apply {
                // Per-position flag from the map given to the group constructor.
                val isFree = (this@ModifierAdapter.data as HashMap<*, *>)[position] as Boolean
                val menuPresenter = this@ModifierAdapter.source as MenuPresenterContract as MenuPresenter
                // The group is treated as free when it offers no free modifiers count or its flag
                // is set; e.g. freeModifiersCount 2 with a false flag passes false.
                bindModifierGroup(position, menuPresenter.currentItem.modifierGroups[position], menuPresenter.currentItem.modifierGroups[position].attributes.freeModifiersCount == 0 || isFree)
            }
            1 -> (holder as ModifierItemViewHolderNew).apply {
                this@ModifierAdapter.source as MenuPresenterContract as MenuPresenter
                val modifierGroup = this@ModifierAdapter.data as ModifierGroup
                // Casts the list entry to ModifierItem, so the group's list must hold only
                // ModifierItem objects.
                bindModifier(modifierGroup, modifierGroup.modifierItems[position] as ModifierItem, position)
            }
            2 -> {
                holder as CardViewHolder
                val binding = holder.binding
                val modifierItem = (this@ModifierAdapter.source as ArrayList<*>)[position] as ModifierItem
                // Decides which of the two select icons is shown.
                val selected = modifierItem.attributes.isSelected
                with(binding) {
                    if (selected) {
                        (selectIcon as ImageView).setImageResource(2131231547)
                    } else {
                        (selectIcon as ImageView).setImageResource(2131231548)
                    }
                    (itemContainer as LinearLayout).setOnClickListener(ModifierItemClickListener(modifierItem, this@ModifierAdapter, holder, 0))
                    // The image is hidden for null, for the text "null" in any case, for an empty
                    // string, and for any URL that contains default-image.png when lowercased with
                    // the default locale, such as one ending in Default-Image.PNG.
                    val image = modifierItem.attributes.image
                    val imageView = itemImage as ImageView
                    if (image == null || image.equals("null", ignoreCase = true) || image.length == 0) {
                        imageView.visibility = View.GONE
                    } else {
                        val locale = Locale.getDefault()
                        val lowerImage = image.lowercase(locale)
                        if (!lowerImage.contains("default-image.png")) {
                            // Glide loads the URL with the context of the card root, using its
                            // automatic disk cache strategy, and only then shows the view.
                            Glide.with((root as CardView).context).load(image).apply(RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView)
                            imageView.visibility = View.VISIBLE
                        } else {
                            imageView.visibility = View.GONE
                        }
                    }
                    if ("1rxNKNuk2rf" == "1") {
                        str = "+" + AppUtils.formatPriceSpanned(modifierItem.attributes.price)
                    } else if (AppHelper.getInstance().isArabic) {
                        str = AppUtils.formatPriceSpanned(modifierItem.attributes.price).toString() + "+"
                    } else {
                        str = "+" + AppUtils.formatPriceSpanned(modifierItem.attributes.price)
                    }
                    // The price is hidden when it is not positive or when the combo marks the group as not priced
                    if (modifierItem.attributes.price <= 0.0 || (((this@ModifierAdapter.data as ComboSelectionManager).groupStates as HashMap<*, *>).containsKey((this@ModifierAdapter.owner as ModifierGroup).id) && ((this@ModifierAdapter.data as ComboSelectionManager).groupStates as HashMap<*, *>)[(this@ModifierAdapter.owner as ModifierGroup).id] == false)) {
                        str = ""
                    }
                    (nameText as TextView).setText(Html.fromHtml(ViewUtils.localize(modifierItem.attributes.translatedName) + " " + str), TextView.BufferType.SPANNABLE)
                    (quantityText as TextView).setText(AppUtils.toWesternDigits(modifierItem.attributes.quantity.toString()))
                    (quantityLayout as ConstraintLayout).visibility = if ((this@ModifierAdapter.owner as ModifierGroup).attributes.maximum > 1 && modifierItem.attributes.isSelected && modifierItem.attributes.maximum > 1) 0 else 8
                    val minus = minusButton as ImageButton
                    // At quantity 1 the minus button gets the other icon, so one unit is shown as
                    // the floor.
                    minus.isClickable = modifierItem.attributes.quantity != 1
                    val plus = plusButton as ImageButton
                    if (modifierItem.attributes.quantity != 1) {
                        minus.setImageResource(2131231528)
                    } else {
                        minus.setImageResource(2131231527)
                    }
                    // Minus goes through ClickHandler with code 9, while plus and the row use
                    // ModifierItemClickListener with modes 1 and 0, all passing this adapter back.
                    minus.setOnClickListener(ClickHandler(9, modifierItem, this@ModifierAdapter))
                    // Plus is limited by the item's own maximum; e.g. quantity 3 with maximum 3
                    // gives the second icon.
                    plus.isClickable = modifierItem.attributes.quantity < modifierItem.attributes.maximum
                    if (modifierItem.attributes.quantity < modifierItem.attributes.maximum) {
                        plus.setImageResource(2131231528)
                    } else {
                        plus.setImageResource(2131231527)
                    }
                    plus.setOnClickListener(ModifierItemClickListener(modifierItem, this@ModifierAdapter, holder, 1))
                }
            }
            else -> (holder as RatingViewHolder).bindRating((this.source as RatingsPresenter).ratings[position] as Rating)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // Group rows bind their views with ButterKnife, then get the activity, the
                // presenter and the selection listener from this adapter's fields.
                val view = LayoutInflater.from(parent.context).inflate(2131558715, parent, false)
                return ModifierGroupViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    this.activity = this@ModifierAdapter.owner as FragmentActivity?
                    this.presenter = this@ModifierAdapter.source as MenuPresenterContract?
                    this.modifierSelectionListener = this@ModifierAdapter.listener as ModifierSelectionListener?
                }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558716, parent, false)
                // The item holder's presenter slot receives the listener field cast to
                // DialogBuilder, not the menu presenter held in source.
                return ModifierItemViewHolderNew(view).apply {
                    ButterKnife.bind(this, view)
                    this.activity = this@ModifierAdapter.owner as FragmentActivity?
                    this.presenter = this@ModifierAdapter.listener as DialogBuilder?
                }
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558681, parent, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131362233
                // Lookups are nested, so each id is tried only after every earlier one was found,
                // and missingId always names the one about to be looked up.
                val selectIcon = ViewBindings.findChildViewById<View>(view, 2131362233) as ImageView?
                if (selectIcon != null) {
                    missingId = 2131362237
                    // This FrameLayout and the ConstraintLayout below are checked only for
                    // presence and are not kept in CardBinding.
                    if ((ViewBindings.findChildViewById<View>(view, 2131362237) as FrameLayout?) != null) {
                        missingId = 2131362261
                        val itemContainer = ViewBindings.findChildViewById<View>(view, 2131362261) as LinearLayout?
                        if (itemContainer != null) {
                            missingId = 2131362330
                            if ((ViewBindings.findChildViewById<View>(view, 2131362330) as ConstraintLayout?) != null) {
                                missingId = 2131362774
                                val itemImage = ViewBindings.findChildViewById<View>(view, 2131362774) as ImageView?
                                if (itemImage != null) {
                                    missingId = 2131363107
                                    val nameText = ViewBindings.findChildViewById<View>(view, 2131363107) as TextView?
                                    if (nameText != null) {
                                        missingId = 2131363497
                                        val quantityText = ViewBindings.findChildViewById<View>(view, 2131363497) as TextView?
                                        if (quantityText != null) {
                                            missingId = 2131363500
                                            val quantityLayout = ViewBindings.findChildViewById<View>(view, 2131363500) as ConstraintLayout?
                                            if (quantityLayout != null) {
                                                missingId = 2131363498
                                                val minusButton = ViewBindings.findChildViewById<View>(view, 2131363498) as ImageButton?
                                                if (minusButton != null) {
                                                    missingId = 2131363499
                                                    val plusButton = ViewBindings.findChildViewById<View>(view, 2131363499) as ImageButton?
                                                    if (plusButton != null) {
                                                        // The inflated root must itself be a CardView, or
                                                        // this cast throws.
                                                        val root = view as CardView
                                                        val binding = CardBinding(root, selectIcon, itemContainer, itemImage, nameText,
                                                            quantityText, quantityLayout, minusButton, plusButton)
                                                        return CardViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; the message gives the resource name
                // of the first missing id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // This is the map created by the ratings constructor, so every rating holder
                // receives the same instance.
                val ratingsMap = this.data as HashMap<*, *>?
                val view = LayoutInflater.from(parent.context).inflate(2131558733, parent, false)
                return RatingViewHolder(view).apply {
                    this.selectedRatings = HashMap<Any?, Any?>()
                    ButterKnife.bind(this, view)
                    this.activity = this@ModifierAdapter.owner as FragmentActivity?
                    this.adapter = this@ModifierAdapter.source as RatingsPresenter?
                    this.selectedRatings = ratingsMap
                    // The holder's owner receives the adapterCallback passed to the ratings
                    // constructor.
                    this.owner = this@ModifierAdapter.listener
                    // setupViews and setupFonts are called last, after ButterKnife binding and
                    // after every field on the holder is assigned.
                    setupViews()
                    setupFonts()
                }
            }
        }
    }
}
