/*
 * Routes clicks from many screens through one listener. The constructor stores a target and a
 * kind, and onClick casts the target to the type that kind implies and runs that screen's action.
 * The actions go back, dismiss dialogs, start activities through Intents, clear promo selections,
 * switch the saved-cards dialog into edit mode, and forward slider links or concept picks to
 * presenters. Kinds 20 and 21, and any other unmatched value, do nothing. The target must match
 * its kind, or the cast throws ClassCastException on click.
 */
package handlers;

import app.account.ui.DeleteAccountDialogFragment;
import app.addresses.callbacks.AddressPickerCallback;
import payment.cards.CvvDialogFragment;
import payment.cards.SavedCardsDialogFragment;
import app.cart.ui.PromoDialogFragment;
import app.cart.ui.MenuPromosDialogFragment;
import presenters.ConceptsPresenter;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.skyline.internal.DispatchHandler;
import app.menu.MenuPresenter;
import app.payment.PaymentDialogController;
import app.session.AppHandler;
import app.ui.BaseFragment;
import ui.ViewUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.auth.views.ForgotPasswordActivity;
import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.checkout.CheckoutActivity;
import com.ixravel.concepts.views.ConceptViewHolder;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuFragment;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.order.views.OrderCompleteActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.ixravel.verification.views.VerifiedActivity;
import com.ixravel.verification.views.VerifyCodeDialogFragment;


public final class ClickHandler implements View.OnClickListener {
   /**
    * Chooses the switch branch in onClick and thereby the type the target must have.
    */
   public final int kind;
   /**
    * Its runtime type depends on kind, for example a CodeActivity for 0 or a ConceptViewHolder for
    * 22.
    */
   public final Object target;

   public ClickHandler(Object target, int kind) {
      this.kind = kind;

      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            ((CodeActivity) target).onBackPressed();
            break;
         case 1:
            ((PhoneNumberActivity) target).onBackPressed();
            break;
         case 2:
            ((VerifiedActivity) target).onBackPressed();
            break;
         case 3:
            VerifyCodeDialogFragment verifyDialog = (VerifyCodeDialogFragment) target;
            verifyDialog.onDismiss(verifyDialog.getDialog());
            break;
         case 4:
            // The new DispatchHandler wraps this listener with kind 7. It is assigned as the
            // delete dialog's presenter before show(), so it is in place once the dialog appears.
            DispatchHandler dispatchHandler = new DispatchHandler(this, 7);
            DeleteAccountDialogFragment deleteDialog = new DeleteAccountDialogFragment();
            deleteDialog.presenter = dispatchHandler;
            deleteDialog.setCancelable(true);
            // The dialog is shown with the fragment class's toString() as its tag.
            deleteDialog.show(((EditProfileActivity) target).getSupportFragmentManager(), DeleteAccountDialogFragment.class.toString());
            break;
         case 5:
            Fragment menuFragment = (MenuFragment) target;
            FragmentActivity menuActivity = menuFragment.getActivity();
            Intent orderTypeIntent = new Intent(menuActivity, OrderTypeActivity.class);

            orderTypeIntent.putExtra("home", false);
            orderTypeIntent.putExtra("menu", true);
            orderTypeIntent.putExtra("cart", false);
            orderTypeIntent.putExtra("payment", false);
            // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT. If an OrderTypeActivity already
            // exists in the task, it is brought forward instead of a second copy being stacked.
            orderTypeIntent.setFlags(131072);
            menuFragment.startActivity(orderTypeIntent);
            break;
         case 6:
            ((MukafaaOTPActivity) target).presenter.cancel();
            break;
         case 7:
            MenuCouponViewHolder couponHolder = (MenuCouponViewHolder) this.target;
            Object menuContract = couponHolder.presenter;
            // Position can be stale, -1 or past the list end; the range check skips the click
            // instead of throwing.
            int couponPosition = couponHolder.getAdapterPosition();
            MenuPresenter menuPresenter = (MenuPresenter) menuContract;
            // With three campaigns, positions 0 to 2 show a campaign, while -1
            // (RecyclerView.NO_POSITION) or 3 leave the click without effect.
            if (couponPosition >= 0 && couponPosition < menuPresenter.campaigns.size()) {
               Campaign campaign = (Campaign) menuPresenter.campaigns.get(couponPosition);
               menuPresenter.view.showCampaign(campaign);
            }
            break;
         case 8:
            SliderFragment sliderFragment = (SliderFragment) this.target;
            AppHelper sliderPresenter = sliderFragment.presenter;
            Slide slide = sliderFragment.slide;
            // Slides whose link value is null or empty do nothing. Otherwise the link type picks
            // one callback on the presenter's view: "url" parses the value into a Uri for
            // onImageSelected, "category" calls onStreetChanged, and "item" calls onCityChanged.
            // Any other type falls through to break.
            if (slide != null && slide.getLinkValue() != null && !slide.getLinkValue().isEmpty()) {
               boolean isUrl = slide.getLinkType().equals("url");
               // The value from getValue() is cast to BaseFragment here and to
               // AddressPickerCallback below, so the view must be both.
               BaseFragment sliderView = (BaseFragment) sliderPresenter.getValue();
               if (isUrl) {
                  ((AddressPickerCallback) sliderView).onImageSelected(Uri.parse(slide.getLinkValue()));
                  return;
               }

               if (slide.getLinkType().equals("category")) {
                  ((AddressPickerCallback) sliderView).onStreetChanged(slide.getLinkValue());
                  return;
               }

               if (slide.getLinkType().equals("item")) {
                  ((AddressPickerCallback) sliderView).onCityChanged(slide.getLinkValue());
                  return;
               }
            }
            break;
         case 9:
            ForgotPasswordActivity forgotActivity = (ForgotPasswordActivity) this.target;
            forgotActivity.onBackPressed();
            // finish() runs after the back handling so the activity closes whether or not
            // onBackPressed finished it.
            forgotActivity.finish();
            break;
         case 10:
            ((AuthFragment) ((RegisterFragment) this.target).getParentFragment()).startGoogleSignIn();
            break;
         case 11:
            ((BrowserActivity) this.target).onBackPressed();
            break;
         case 12:
            OrderCompleteActivity completeActivity = (OrderCompleteActivity) this.target;
            completeActivity.startActivity(new Intent(completeActivity, MainActivity.class));
            // Finishing after starting MainActivity removes the order-complete screen from the
            // back stack.
            completeActivity.finish();
            break;
         case 13:
            MenuPromosDialogFragment promoDialog2 = (MenuPromosDialogFragment) this.target;
            CartPromoAdapter promoAdapter2 = promoDialog2.adapter;
            // A selectedPosition of -1 matches no row. notifyDataSetChanged redraws every row so
            // no promo stays highlighted.
            promoAdapter2.selectedPosition = -1;
            promoAdapter2.notifyDataSetChanged();
            // 0 is View.VISIBLE and 8 is View.GONE: only the skip button stays visible once
            // nothing is selected.
            promoDialog2.skipButton.setVisibility(0);
            promoDialog2.addToBagButton.setVisibility(8);
            promoDialog2.removePromoButton.setVisibility(8);
            // Unlike case 14's dialog, this one has no cart coordinator to reset.
            break;
         case 14:
            PromoDialogFragment promoDialog = (PromoDialogFragment) this.target;
            CartPromoAdapter promoAdapter = promoDialog.adapter;
            promoAdapter.selectedPosition = -1;
            promoAdapter.notifyDataSetChanged();
            promoDialog.skipButton.setVisibility(0);
            promoDialog.addToBagButton.setVisibility(8);
            promoDialog.removePromoButton.setVisibility(8);
            requests.PromoSelectionListener cartCoordinator;
            // When there is no cart coordinator, only the dialog's buttons and list are reset.
            if ((cartCoordinator = promoDialog.cartCoordinator) != null) {
               cartCoordinator.resetCart();
               return;
            }
            break;
         case 15:
            ((CheckoutActivity) this.target).onBackPressed();
            break;
         case 16:
            // Reads the confirm dialog through the CVV dialog's presenter and its activity. If
            // that dialog is null, the click does nothing.
            DialogFragment confirmDialog = ((CvvDialogFragment) this.target).presenter.activity.confirmDialog;

            if (confirmDialog != null) {
               // dismissAllowingStateLoss lets the dismissal go ahead even after the activity has
               // saved its state.
               confirmDialog.dismissAllowingStateLoss();
               return;
            }
            break;
         case 17:
            SavedCardsDialogFragment cardsDialog = (SavedCardsDialogFragment) this.target;
            PaymentDialogController cardsListener;
            PaymentActivity paymentActivity;
            // If no card is selected, this switches the payment activity's saved-cards dialog into
            // edit mode. That needs a non-null listener, a non-null paymentTypesDialog and an
            // activity that is neither finishing nor destroyed; if any check fails, nothing
            // happens. If a card is already selected, the dialog's selection state is reset
            // instead.
            if (!cardsDialog.cardSelected) {
               if ((cardsListener = cardsDialog.listener) != null) {
                  if ((paymentActivity = cardsListener.activity).paymentTypesDialog != null && !paymentActivity.isFinishing() && !paymentActivity.isDestroyed()) {
                     SavedCardsDialogFragment paymentDialog = paymentActivity.paymentTypesDialog;
                     SavedCardsAdapter cardsAdapter = paymentDialog.adapter;
                     cardsAdapter.deleteMode = true;
                     // Sets cardSelected on the dialog, so a later click from that same dialog
                     // takes the reset branch.
                     paymentDialog.cardSelected = true;
                     cardsAdapter.notifyDataSetChanged();
                     paymentDialog.closeButton.setVisibility(8);
                     paymentDialog.newCardView.setVisibility(8);
                     paymentDialog.chooseCardView.setText(AppPreferences.getInstance().translateOrDefault("edit_cards_caps", "EDIT CARDS"));
                     // getContext() is null once the fragment is detached. Without a context the
                     // primary color cannot be resolved, so the tint is skipped.
                     if (paymentDialog.getContext() != null) {
                        // The mask 16777215 (0xFFFFFF) drops the alpha byte and %06X pads the
                        // value to six hex digits. For example, 0xFF1E88E5 becomes "#1E88E5",
                        // which parseColor reads back as opaque.
                        String color = "#" + String.format("%06X", 16777215 & AppUtils.getPrimaryColor(paymentDialog.getContext()));

                        paymentDialog.proceedView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                     }

                     // The translated text, or "SAVE CHANGES" when there is no translation, is
                     // uppercased before it is shown.
                     paymentDialog.proceedView.setText(AppPreferences.getInstance().translateOrDefault("save_changes", "SAVE CHANGES").toUpperCase());
                     ViewUtils.setLocalizedText("done_caps", "DONE", paymentDialog.editView);
                     return;
                  }
               }
            } else {
               cardsDialog.resetSelectionState();
            }
            break;
         case 18:
            ((PaymentActivity) this.target).onBackPressed();
            break;
         case 19:
            ((PaymentDialogFragment) this.target).dismiss();
            break;
         case 22:
            ConceptViewHolder conceptHolder = (ConceptViewHolder) this.target;
            ConceptsPresenter conceptsPresenter = conceptHolder.presenter;
            int conceptPosition = conceptHolder.getAdapterPosition();
            // conceptChanged is true when the tapped concept's key differs from the stored concept
            // key. For example, stored "a" and tapped "b" give true, and tapping "a" gives false.
            boolean conceptChanged = !((Concept) conceptsPresenter.concepts.get(conceptPosition)).getKey().equals(AppPreferences.getInstance().getConceptKey());

            conceptsPresenter.view.setSelectedPosition(conceptPosition, conceptChanged);
            break;
      }

   }
}
