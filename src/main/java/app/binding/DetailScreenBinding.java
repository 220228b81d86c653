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

import app.callbacks.CardBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A plain holder of views for the detail screen, with every reference final and fixed at
 * construction.
 */
public final class DetailScreenBinding {
  public final MaterialButton primaryButton;

  public final View promoDivider;

  public final AppCompatTextView tagText;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView captionText;

  public final RecyclerView itemList;

  public final TextView valueText;

  public final CircleImageView profileImage;

  public final CardView promoCard;

  public final LinearLayout actionRow;

  public final LinearLayout statusRow;

  public final AppCompatTextView amountText;

  public final TextView emptyText;

  public final CardView footerCard;

  public final View separatorOne;

  public final View separatorTwo;

  public final AppCompatTextView hintText;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView subtitleText;

  public final LottieAnimationView animationView;

  public final LinearLayout firstRow;

  public final AppCompatTextView labelText;

  public final AppCompatTextView dateText;

  public final MaterialButton closeButton;

  public final FrameLayout frameContainer;

  public final AppCompatTextView promoText;

  public final ConstraintLayout headerLayout;

  public final CircleImageView avatarImage;

  public final TextView helperText;

  public final TextView subtotalText;

  public final LinearLayout titleRow;

  public final TextView statusText;

  public final TextView messageText;

  public final EditText commentInput;

  public final CardView imageCard;

  public final AppCompatTextView badgeText;

  public final TextView detailText;

  public final TextView descriptionText;

  public final AppCompatTextView promoTitle;

  public final MaterialButton secondaryButton;

  public final TextView summaryText;

  public final AppCompatEditText nameInput;

  public final AppCompatTextView secondHint;

  /**
   * A nested binding rather than a view, so its own views are reached through this field.
   */
  public final CardBinding itemBinding;

  public final CardView promoFooterCard;

  public final FrameLayout overlayFrame;

  public final ImageView thumbnailImage;

  public final RecyclerView recyclerView;

  public final AppCompatTextView footnoteOne;

  public final AppCompatTextView footnoteTwo;

  public final AppCompatTextView footnoteThree;

  public final AppCompatTextView footnoteFour;

  public final AppCompatTextView promoSubtitle;

  public final AppCompatTextView timeText;

  public final AppCompatTextView headerText;

  public final CardView infoCard;

  public final AppCompatTextView nameText;

  public final View bottomSeparator;

  public final AppCompatTextView countText;

  public final LottieAnimationView promoAnimation;

  public final AppCompatTextView footerText;

  public final AppCompatTextView noteText;

  public final View footerSeparator;

  public final CardView summaryCard;

  /**
   * The sixty-plus arguments are positional and many share a type, so a swapped pair still
   * compiles but wires the wrong view; match each name to its field when editing.
   */
  public DetailScreenBinding(MaterialButton primaryButton, View promoDivider, AppCompatTextView tagText,
      ConstraintLayout rootLayout, AppCompatTextView captionText, RecyclerView itemList, TextView valueText,
      CircleImageView profileImage, CardView promoCard, LinearLayout actionRow, LinearLayout statusRow,
      AppCompatTextView amountText, TextView emptyText, CardView footerCard, View separatorOne,
      View separatorTwo, AppCompatTextView hintText, ConstraintLayout contentLayout,
      AppCompatTextView subtitleText, LottieAnimationView animationView, LinearLayout firstRow,
      AppCompatTextView labelText, AppCompatTextView dateText, MaterialButton closeButton,
      FrameLayout frameContainer, AppCompatTextView promoText, ConstraintLayout headerLayout,
      CircleImageView avatarImage, TextView helperText, TextView subtotalText, LinearLayout titleRow,
      TextView statusText, TextView messageText, EditText commentInput, CardView imageCard,
      AppCompatTextView badgeText, TextView detailText, TextView descriptionText,
      AppCompatTextView promoTitle, MaterialButton secondaryButton, TextView summaryText,
      AppCompatEditText nameInput, AppCompatTextView secondHint, CardBinding itemBinding,
      CardView promoFooterCard, FrameLayout overlayFrame, ImageView thumbnailImage,
      RecyclerView recyclerView, AppCompatTextView footnoteOne, AppCompatTextView footnoteTwo,
      AppCompatTextView footnoteThree, AppCompatTextView footnoteFour, AppCompatTextView promoSubtitle,
      AppCompatTextView timeText, AppCompatTextView headerText, CardView infoCard,
      AppCompatTextView nameText, View bottomSeparator, AppCompatTextView countText,
      LottieAnimationView promoAnimation, AppCompatTextView footerText, AppCompatTextView noteText,
      View footerSeparator, CardView summaryCard) {
    this.primaryButton = primaryButton;
    this.promoDivider = promoDivider;
    this.tagText = tagText;
    this.rootLayout = rootLayout;
    this.captionText = captionText;
    this.itemList = itemList;
    this.valueText = valueText;
    this.profileImage = profileImage;
    this.promoCard = promoCard;
    this.actionRow = actionRow;
    this.statusRow = statusRow;
    this.amountText = amountText;
    this.emptyText = emptyText;
    this.footerCard = footerCard;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.animationView = animationView;
    this.firstRow = firstRow;
    this.labelText = labelText;
    this.dateText = dateText;
    this.closeButton = closeButton;
    this.frameContainer = frameContainer;
    this.promoText = promoText;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.helperText = helperText;
    this.subtotalText = subtotalText;
    this.titleRow = titleRow;
    this.statusText = statusText;
    this.messageText = messageText;
    this.commentInput = commentInput;
    this.imageCard = imageCard;
    this.badgeText = badgeText;
    this.detailText = detailText;
    this.descriptionText = descriptionText;
    this.promoTitle = promoTitle;
    this.secondaryButton = secondaryButton;
    this.summaryText = summaryText;
    this.nameInput = nameInput;
    this.secondHint = secondHint;
    // The nested binding is stored as passed in, so it is the same object the caller holds.
    this.itemBinding = itemBinding;
    this.promoFooterCard = promoFooterCard;
    this.overlayFrame = overlayFrame;
    this.thumbnailImage = thumbnailImage;
    this.recyclerView = recyclerView;
    this.footnoteOne = footnoteOne;
    this.footnoteTwo = footnoteTwo;
    this.footnoteThree = footnoteThree;
    this.footnoteFour = footnoteFour;
    this.promoSubtitle = promoSubtitle;
    this.timeText = timeText;
    this.headerText = headerText;
    this.infoCard = infoCard;
    this.nameText = nameText;
    this.bottomSeparator = bottomSeparator;
    this.countText = countText;
    this.promoAnimation = promoAnimation;
    this.footerText = footerText;
    this.noteText = noteText;
    this.footerSeparator = footerSeparator;
    this.summaryCard = summaryCard;
  }
}
