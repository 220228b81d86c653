/*
 * Dialog that shows the promised time for an order: the minutes or a scheduled-time message, the
 * pickup, dining or delivery address, a branch image or clock icon, and a static map of the
 * location. The host must set the public fields before the view is created; scheduled and location
 * are dereferenced without null checks. presenter receives onDialogClosed when the dialog is
 * cancelled or dismissed. The three buttons are wired to PromisedTimeClickListener with modes 0, 1
 * and 2.
 */
package app.order.sheet;

import app.cart.ui.CouponCardClickHandler;
import app.core.AppHelper;
import app.core.AppPreferences;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import ui.ViewUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.OrderType;

public class PromisedTimeDialogFragment extends DialogFragment {

    public LatLng location;
    /**
     * Must be set before the dialog can be cancelled or dismissed, since both callbacks call it
     * without a null check.
     */
    public CouponCardClickHandler presenter;
    public String imageUrl;

    /**
     * Unboxed in onCreateView, so it must be non-null by then.
     */
    public Boolean scheduled;
    public int minutes;
    public String address;
    public OrderType orderType;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        presenter.onDialogClosed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if(dialog != null){
            // Window features must be requested before the dialog's content is set, which is why
            // this runs here and not in onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View v = inflater.inflate(R.layout.fragment_dialog_promised_time, container, false);

        MaterialButton confirmButton = v.findViewById(R.id.confirm_button);
        TextView title = v.findViewById(R.id.dialog_title);
        ImageButton closeButton = v.findViewById(R.id.promised_close_button);
        ImageView clockImage = v.findViewById(R.id.clock_image);
        TextView readyText = v.findViewById(R.id.ready_in_text);
        TextView readyMinutes = v.findViewById(R.id.ready_in_minutes_text);
        TextView locationTitle = v.findViewById(R.id.location_title);
        TextView locationText = v.findViewById(R.id.location_text);
        ImageView branchCheckmark = v.findViewById(R.id.branch_checkmark);
        ImageView locationMapImage = v.findViewById(R.id.location_map_image);
        ImageView branchImage = v.findViewById(R.id.branch_image);
        MaterialButton changeLocationCta = v.findViewById(R.id.change_location_cta);
        MaterialCardView promisedTimeCard = v.findViewById(R.id.promised_time_card);

        promisedTimeCard.setBackgroundResource(R.color.radius_small_popup_bg);

        // For example, minutes = 25 with no translation for "mins" shows "25 mins".
        readyMinutes.setText(minutes +" "+ AppPreferences.getInstance().translateOrDefault("mins","mins"));
        changeLocationCta.setText(AppPreferences.getInstance().translate("change"));
        confirmButton.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));

        locationText.setText(address);
        branchImage.setVisibility(View.GONE);
        clockImage.setVisibility(View.VISIBLE);
        // This title is only a default. The DINE_IN and DELIVERY cases below overwrite it.
        if(orderType != null && orderType.equals(OrderType.ELVETRO)){
            ViewUtils.setTranslatedText("elvetro_pickup_from_caps","ELVETRO PICKUP FROM", locationTitle);
        } else {
            ViewUtils.setTranslatedText("pickup_from_label","PICKUP FROM", locationTitle);
        }
        // The null check is needed because a switch on a null enum throws NullPointerException.
        // Any type without a case keeps the defaults set above.
        if(orderType != null){
           switch (orderType){
               case PICKUP:
               case ELVETRO:
                   branchCheckmark.setVisibility(View.VISIBLE);
                   readyText.setText(AppPreferences.getInstance().translateOrDefault("pickup_ready_label", "Your order will be ready in"));
                   clockImage.setImageResource(R.drawable.clock_icon_red);
                   // A branch image, when one is given, replaces the clock icon. A null or empty
                   // URL keeps the clock.
                   if(imageUrl != null && !imageUrl.isEmpty()){
                       clockImage.setVisibility(View.GONE);
                       branchImage.setVisibility(View.VISIBLE);
                       Glide.with(requireActivity())
                               .load(imageUrl)
                               .skipMemoryCache(false)
                               .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                               .transform(new CenterCrop(), new RoundedCorners(requireActivity().getResources().getDimensionPixelSize(R.dimen.radius_large)))
                               .into(branchImage);
                   }
                   break;
               case DINE_IN:
                   branchCheckmark.setVisibility(View.VISIBLE);
                   readyText.setText(AppPreferences.getInstance().translateOrDefault("pickup_ready_label", "Your order will be ready in"));
                   locationTitle.setText(AppPreferences.getInstance().translateOrDefault("dining_at_caps", "DINING AT"));
                   clockImage.setImageResource(R.drawable.clock_icon_red);
                   if(imageUrl != null && !imageUrl.isEmpty()){
                       branchImage.setVisibility(View.VISIBLE);
                       clockImage.setVisibility(View.GONE);
                       Glide.with(requireActivity())
                               .load(imageUrl)
                               .skipMemoryCache(false)
                               .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                               .transform(new CenterCrop(), new RoundedCorners(requireActivity().getResources().getDimensionPixelSize(R.dimen.radius_large)))
                               .into(branchImage);
                   }
                   break;
               case DELIVERY:
                   branchCheckmark.setVisibility(View.GONE);
                   readyText.setText(AppPreferences.getInstance().translateOrDefault("delivery_ready_label", "Your order will be delivered in"));
                   locationTitle.setText(AppPreferences.getInstance().translateOrDefault("deliver_to_caps", "DELIVER TO"));
                   clockImage.setImageResource(R.drawable.clock_icon_red_big);
                   break;
           }
        }

        // This runs after the switch, so for scheduled orders it replaces any type-specific ready
        // text and hides the minutes.
        if(scheduled){
            readyText.setText(AppPreferences.getInstance().translateOrDefault("schedule_order_ready_label", "Your order will be ready at the scheduled time"));
            readyMinutes.setVisibility(View.GONE);
        } else {
            readyMinutes.setVisibility(View.VISIBLE);
        }
        //load map image
        String languageTag = (AppHelper.getInstance3().getSavedLanguageTag().equalsIgnoreCase("ar") ? "ar" : "en");
        String gMapKey1 = getResources().getString(R.string.gmaps_key);
        // The key resource is stored Base64-encoded and is decoded here with the platform default
        // charset before it is put in the URL.
        byte[] gKeyDecode = Base64.decode(gMapKey1, Base64.DEFAULT);
        String gKey = new String(gKeyDecode);
        // The map is centered on location, so location must be set before the view is created or
        // this line throws.
        String mapURL = "https://maps.googleapis.com/maps/api/staticmap?language=" + languageTag + "&center=" + location.latitude + "," + location.longitude +"&zoom=15&size=400x400&key="+gKey;
        Glide.with(requireActivity())
                .load(mapURL)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop())
                .into(locationMapImage);

        closeButton.setOnClickListener(new PromisedTimeClickListener(this,0));
        // toUpperCase without an argument uses the default locale.
        title.setText(AppPreferences.getInstance().translateOrDefault("promised_time_caps", "PROMISED TIME").toUpperCase());
        confirmButton.setOnClickListener(new PromisedTimeClickListener(this,1));
        changeLocationCta.setOnClickListener(new PromisedTimeClickListener(this,2));

        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.onDialogClosed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The view is set to full width and content height, and the window is given a
            // transparent background so only the inflated card is drawn.
            ViewUtils.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN shifts the window when the keyboard opens instead of resizing it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // The TypedValue is never resolved, so its data stays 0, which as a color is fully
            // transparent.
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is the window flag FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
            // setStatusBarColor needs in order to take effect.
            ViewUtils.addWindowFlags(dialog,Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
