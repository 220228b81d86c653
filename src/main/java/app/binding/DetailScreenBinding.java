/*
 * Groups references to a screen's views so code can reach each one as a typed field instead of
 * looking it up by id. There are no methods: the constructor copies each argument into the field
 * of the same name with no checks, so a null argument is stored as null. One field, noteBar, is
 * itself a binding rather than a view, and no root view is kept.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import notebinding.NoteBarBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A plain holder of views of the cart screen (fragment_cart_main), with every reference final and fixed at
 * construction.
 */
public final class DetailScreenBinding {
  public final MaterialButton applyButton;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  public final View promoTopDivider;

  public final AppCompatTextView showPromos;

  public final ConstraintLayout showPromosLayout;

  public final AppCompatTextView showPromosBadge;

  /**
   * A RecyclerView shows nothing until an adapter is set on it.
   */
  public final RecyclerView cartList;

  public final TextView changeVehicle;

  /**
   * A CircleImageView, which draws its image clipped to a circle.
   */
  public final CircleImageView colorView;

  public final CardView cartCard;

  public final LinearLayout promoButton;

  public final LinearLayout promoContainer;

  public final AppCompatTextView carTitle;

  public final TextView carHint;

  public final CardView carLayout;

  /**
   * Plain View like the dividers; only its visibility and layout are available without a cast.
   */
  public final View carSpacer;

  public final View totalsCard;

  public final AppCompatTextView promoText;

  public final ConstraintLayout promoBanner;

  public final AppCompatTextView promoBannerText;

  /**
   * A LottieAnimationView; starting and stopping the animation goes through that class's own
   * methods.
   */
  public final LottieAnimationView promoBannerAnimation;

  public final LinearLayout emptyLayout;

  public final AppCompatTextView emptyText;

  public final AppCompatTextView noOrderLabel;

  public final MaterialButton goToMenuButton;

  public final FrameLayout loadingFrame;

  public final AppCompatTextView itemsLabel;

  public final ConstraintLayout makerImageLayout;

  public final CircleImageView makerImageView;

  public final TextView makerNameText;

  public final TextView mokafaaText;

  public final LinearLayout mokafaaLayout;

  public final TextView removeButton;

  public final TextView mokafaaAmount;

  /**
   * A plain EditText, unlike promoInput; read its text through getText().
   */
  public final EditText notesField;

  public final CardView notesInput;

  public final AppCompatTextView notesLabel;

  public final TextView orderTypeIcon;

  public final TextView orderTypeLabel;

  public final AppCompatTextView totalPrice;

  public final MaterialButton placeOrderButton;

  public final TextView plateText;

  /**
   * An AppCompatEditText, so it picks up AppCompat tinting while still being read through
   * getText().
   */
  public final AppCompatEditText promoInput;

  public final AppCompatTextView promoHint;

  /**
   * A nested binding, not a view; its views are reached through that binding's own fields.
   */
  public final NoteBarBinding noteBar;

  public final CardView totalsSection;

  public final FrameLayout promoLayout;

  public final ImageView changeButton;

  /**
   * A second RecyclerView, independent of cartList; each needs its own adapter.
   */
  public final RecyclerView suggestionsList;

  public final AppCompatTextView scheduleAt;

  public final AppCompatTextView scheduleDate;

  public final AppCompatTextView scheduleLabel;

  public final AppCompatTextView scheduleTime;

  public final AppCompatTextView subtotalText;

  public final AppCompatTextView subtotalValue;

  public final AppCompatTextView tableText;

  public final CardView tableLayout;

  public final AppCompatTextView tableLabel;

  public final View totalDivider;

  public final AppCompatTextView totalText;

  /**
   * A second Lottie view, separate from promoBannerAnimation, so each animation is controlled on
   * its own.
   */
  public final LottieAnimationView totalAnimation;

  public final AppCompatTextView totalValue;

  public final AppCompatTextView vatText;

  public final View bottomDivider;

  public final CardView scheduleClear;

  /**
   * Arguments follow the field declaration order; with many parameters of the same type, swapping
   * two views of one type still compiles, so call sites must keep this order exactly.
   */
  public DetailScreenBinding(MaterialButton applyButton, View promoTopDivider, AppCompatTextView showPromos,
      ConstraintLayout showPromosLayout, AppCompatTextView showPromosBadge, RecyclerView cartList, TextView changeVehicle,
      CircleImageView colorView, CardView cartCard, LinearLayout promoButton, LinearLayout promoContainer,
      AppCompatTextView carTitle, TextView carHint, CardView carLayout, View carSpacer,
      View totalsCard, AppCompatTextView promoText, ConstraintLayout promoBanner,
      AppCompatTextView promoBannerText, LottieAnimationView promoBannerAnimation, LinearLayout emptyLayout,
      AppCompatTextView emptyText, AppCompatTextView noOrderLabel, MaterialButton goToMenuButton,
      FrameLayout loadingFrame, AppCompatTextView itemsLabel, ConstraintLayout makerImageLayout,
      CircleImageView makerImageView, TextView makerNameText, TextView mokafaaText, LinearLayout mokafaaLayout,
      TextView removeButton, TextView mokafaaAmount, EditText notesField, CardView notesInput,
      AppCompatTextView notesLabel, TextView orderTypeIcon, TextView orderTypeLabel,
      AppCompatTextView totalPrice, MaterialButton placeOrderButton, TextView plateText,
      AppCompatEditText promoInput, AppCompatTextView promoHint, NoteBarBinding noteBar,
      CardView totalsSection, FrameLayout promoLayout, ImageView changeButton,
      RecyclerView suggestionsList, AppCompatTextView scheduleAt, AppCompatTextView scheduleDate,
      AppCompatTextView scheduleLabel, AppCompatTextView scheduleTime, AppCompatTextView subtotalText,
      AppCompatTextView subtotalValue, AppCompatTextView tableText, CardView tableLayout,
      AppCompatTextView tableLabel, View totalDivider, AppCompatTextView totalText,
      LottieAnimationView totalAnimation, AppCompatTextView totalValue, AppCompatTextView vatText,
      View bottomDivider, CardView scheduleClear) {
    this.applyButton = applyButton;
    this.promoTopDivider = promoTopDivider;
    this.showPromos = showPromos;
    this.showPromosLayout = showPromosLayout;
    this.showPromosBadge = showPromosBadge;
    this.cartList = cartList;
    this.changeVehicle = changeVehicle;
    this.colorView = colorView;
    this.cartCard = cartCard;
    this.promoButton = promoButton;
    this.promoContainer = promoContainer;
    this.carTitle = carTitle;
    this.carHint = carHint;
    this.carLayout = carLayout;
    this.carSpacer = carSpacer;
    this.totalsCard = totalsCard;
    this.promoText = promoText;
    this.promoBanner = promoBanner;
    this.promoBannerText = promoBannerText;
    this.promoBannerAnimation = promoBannerAnimation;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.noOrderLabel = noOrderLabel;
    this.goToMenuButton = goToMenuButton;
    this.loadingFrame = loadingFrame;
    this.itemsLabel = itemsLabel;
    this.makerImageLayout = makerImageLayout;
    this.makerImageView = makerImageView;
    this.makerNameText = makerNameText;
    this.mokafaaText = mokafaaText;
    this.mokafaaLayout = mokafaaLayout;
    this.removeButton = removeButton;
    this.mokafaaAmount = mokafaaAmount;
    this.notesField = notesField;
    this.notesInput = notesInput;
    this.notesLabel = notesLabel;
    this.orderTypeIcon = orderTypeIcon;
    this.orderTypeLabel = orderTypeLabel;
    this.totalPrice = totalPrice;
    this.placeOrderButton = placeOrderButton;
    this.plateText = plateText;
    this.promoInput = promoInput;
    this.promoHint = promoHint;
    this.noteBar = noteBar;
    this.totalsSection = totalsSection;
    this.promoLayout = promoLayout;
    this.changeButton = changeButton;
    this.suggestionsList = suggestionsList;
    this.scheduleAt = scheduleAt;
    this.scheduleDate = scheduleDate;
    this.scheduleLabel = scheduleLabel;
    this.scheduleTime = scheduleTime;
    this.subtotalText = subtotalText;
    this.subtotalValue = subtotalValue;
    this.tableText = tableText;
    this.tableLayout = tableLayout;
    this.tableLabel = tableLabel;
    this.totalDivider = totalDivider;
    this.totalText = totalText;
    this.totalAnimation = totalAnimation;
    this.totalValue = totalValue;
    this.vatText = vatText;
    this.bottomDivider = bottomDivider;
    this.scheduleClear = scheduleClear;
  }
}
