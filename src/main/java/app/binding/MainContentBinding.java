/*
 * Holds typed references to the views of a content screen, filled by either of two constructors
 * that fit two different layouts, one rooted in a ScrollView and one in a ConstraintLayout. Fields
 * are declared with a type both layouts satisfy, so which concrete class a field holds depends on
 * the constructor used. Neither constructor keeps its root view, and both take their arguments in
 * different orders.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import widgets.LanguageSelectorBinding;

public final class MainContentBinding {
  public final TextView titleText;

  public final CardView headerCard;

  public final MaterialButton actionButton;

  public final ImageView iconImage;

  /**
   * Typed Object because one constructor passes a LanguageSelectorBinding and the other a TextView; callers
   * must check the type before casting.
   */
  public final Object statusContent;

  public final LinearLayout itemsContainer;

  public final TextView summaryText;

  public final EditText amountInput;

  public final CardView footerCard;

  public final TextView captionText;

  public final TextView dateText;

  public final EditText noteInput;

  /**
   * Declared as ViewGroup because it holds a CardView from the first constructor and an
   * AppBarLayout from the second.
   */
  public final ViewGroup headerContainer;

  public final TextView statusText;

  public final TextView labelText;

  /**
   * A View because it is an AppCompatSpinner from the first constructor and an EditText from the
   * second; cast only after an instanceof check.
   */
  public final View inputView;

  public final MaterialButton secondaryButton;

  public final TextView detailText;

  public final EditText searchInput;

  /**
   * Holds a CardView or an ImageButton depending on the constructor, so only View methods are safe
   * without a check.
   */
  public final View actionView;

  public final TextView timeText;

  public final TextView footnoteText;

  /**
   * For the ScrollView-rooted layout: the root is not stored, and statusContent receives a
   * LanguageSelectorBinding.
   */
  public MainContentBinding(ScrollView rootView, TextView titleText, CardView headerCard,
      MaterialButton actionButton, ImageView iconImage, LanguageSelectorBinding statusContent,
      LinearLayout itemsContainer, TextView summaryText, EditText amountInput, CardView footerCard,
      TextView captionText, TextView dateText, EditText noteInput, CardView headerContainer,
      TextView statusText, TextView labelText, AppCompatSpinner inputView, MaterialButton secondaryButton,
      TextView detailText, EditText searchInput, CardView actionView, TextView timeText,
      TextView footnoteText) {
    this.titleText = titleText;
    this.headerCard = headerCard;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    // Stores a binding, not a view, in the Object-typed field.
    this.statusContent = statusContent;
    this.itemsContainer = itemsContainer;
    this.summaryText = summaryText;
    this.amountInput = amountInput;
    this.footerCard = footerCard;
    this.captionText = captionText;
    this.dateText = dateText;
    this.noteInput = noteInput;
    this.headerContainer = headerContainer;
    this.statusText = statusText;
    this.labelText = labelText;
    this.inputView = inputView;
    this.secondaryButton = secondaryButton;
    this.detailText = detailText;
    this.searchInput = searchInput;
    this.actionView = actionView;
    this.timeText = timeText;
    this.footnoteText = footnoteText;
  }

  /**
   * For the ConstraintLayout-rooted layout: parameters come in a different order from the first
   * constructor, so arguments must follow this list rather than the field order; statusContent
   * receives a TextView here.
   */
  public MainContentBinding(ConstraintLayout rootLayout, TextView titleText, AppBarLayout headerContainer,
      EditText amountInput, TextView summaryText, TextView captionText, ImageButton actionView,
      EditText noteInput, TextView dateText, TextView statusText, ImageView iconImage,
      LinearLayout itemsContainer, CardView headerCard, TextView labelText, EditText searchInput,
      TextView detailText, TextView timeText, MaterialButton actionButton, MaterialButton secondaryButton,
      EditText inputView, CardView footerCard, TextView footnoteText, TextView statusContent) {
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.amountInput = amountInput;
    this.summaryText = summaryText;
    this.captionText = captionText;
    this.actionView = actionView;
    this.noteInput = noteInput;
    this.dateText = dateText;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.itemsContainer = itemsContainer;
    this.headerCard = headerCard;
    this.labelText = labelText;
    this.searchInput = searchInput;
    this.detailText = detailText;
    this.timeText = timeText;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.inputView = inputView;
    this.footerCard = footerCard;
    this.footnoteText = footnoteText;
    // Here the Object-typed field holds a TextView.
    this.statusContent = statusContent;
  }
}
