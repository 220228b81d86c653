/*
 * Fills one row of the branch list from a Store: its name, address, distance, telephone, today's
 * opening hours and an OPEN or CLOSED badge. The row's border shows whether it is the selected
 * branch. Views are injected into the package-private fields by BranchViewHolder_ViewBinding, and
 * bindStore runs on each (re)bind. Taps on the row and on the telephone go to
 * BranchViewHolderClickListener, with codes 0 and 1 telling them apart.
 */
package com.ixravel.branches;

import com.ixravel.R;
import ui.ViewUtils;

import app.ui.ScreenView;

import app.branches.ui.BranchViewHolderClickListener;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Calendar;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;

public class BranchViewHolder extends RecyclerView.ViewHolder implements ScreenView {
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.card)
    MaterialCardView card;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.delivery_hours)
    TextView deliveryHours;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.distance_container)
    MaterialCardView distanceContainer;

    @BindView(R.id.hours)
    TextView hours;
    public BranchesPresenter presenter;

    @BindView(R.id.pickup_hours)
    TextView pickupHours;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.telephone)
    TextView telephone;

    @BindView(R.id.open_closed_container)
    MaterialCardView openClosedContainer;
    @BindView(R.id.open_closed)
    TextView openClosed;

    @Override  
    public void setPresenter(Object obj) {
        this.presenter = (BranchesPresenter) obj;
    }

    @Override  
    public void setupFonts() {
    }

    @Override  
    public void setupTranslations() {
    }

    @Override  
    public void setupViews() {
    }

    public BranchViewHolder(View view) {
        super(view);
    }

    /**
     * A null store hides the whole card. Otherwise a selected row gets a border in the app's main
     * colour and an unselected one gets a transparent border.
     */
    public void bindStore(Store store, boolean selected) {
        if (store != null) {
            if (selected) {
                this.card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            } else {
                this.card.setStrokeColor(ContextCompat.getColor(this.itemView.getContext(), android.R.color.transparent));
            }
            // Calendar field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
            // Subtracting 1 gives an index from 0 to 6 into the per-day hour lists, so Sunday
            // reads entry 0 and Saturday reads entry 6. The clamp keeps the index from going
            // negative.
            int dayOfWeek = Calendar.getInstance().get(7);
            int dayIndex = dayOfWeek - 1;
            if (dayIndex < 0) {
                dayIndex = 0;
            }
            boolean hasUtcHours = true;
            // A list counts only if it exists and has an entry for today. For example, a list of 5
            // entries on a Saturday (index 6) is treated as absent.
            boolean hasPickupHours = store.getAttributes().openingHoursPickup != null && dayIndex < store.getAttributes().openingHoursPickup.size();
            boolean hasDeliveryHours = store.getAttributes().openingHoursDeliver != null && dayIndex < store.getAttributes().openingHoursDeliver.size();
            if (store.getAttributes().openingHoursUtc == null || dayIndex >= store.getAttributes().openingHoursUtc.size()) {
                hasUtcHours = false;
            }
            // A single combined hours line is used only when neither the pickup nor the delivery
            // list has an entry for today but the UTC list does. In that case the badge follows
            // getOpen().
            if (!hasPickupHours && !hasDeliveryHours && hasUtcHours) {
                String formatStoreHours = AppUtils.formatStoreHours(store);
                // An empty formatted result is shown as "-" so that the line is never blank.
                if (formatStoreHours.isEmpty()) {
                    formatStoreHours = "-";
                }
                this.hours.setText(formatStoreHours);
                this.hours.setVisibility(0);
                this.deliveryHours.setVisibility(8);
                this.pickupHours.setVisibility(8);

                if (store.getAttributes().getOpen()) {
                    // The "#0D" prefix sets alpha 0x0D, which gives the badge a faint background
                    // of the same colour as its text. The CLOSED branch uses the red pair the same
                    // way.
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    ViewUtils.setTranslatedText("open_caps", "OPEN", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#10C735"));
                } else {
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    ViewUtils.setTranslatedText("closed_caps", "CLOSED", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            } else {
                // This branch also covers days with no entry in any list. In that case every hours
                // line is hidden and the badge reads CLOSED.
                this.hours.setVisibility(8);
                if (hasDeliveryHours) {
                    String formatHoursRange = AppUtils.formatHoursRange(store.getAttributes().openingHoursDeliver.get(dayIndex).getOpen(), store.getAttributes().openingHoursDeliver.get(dayIndex).getClosed());
                    this.deliveryHours.setText(AppPreferences.getInstance().translateOrDefault("delivery", "Delivery") + ": " + formatHoursRange);
                    this.deliveryHours.setVisibility(0);
                } else {
                    this.deliveryHours.setVisibility(8);
                }
                if (hasPickupHours) {
                    String formatHoursRange2 = AppUtils.formatHoursRange(store.getAttributes().openingHoursPickup.get(dayIndex).getOpen(), store.getAttributes().openingHoursPickup.get(dayIndex).getClosed());
                    this.pickupHours.setText(AppPreferences.getInstance().translateOrDefault("pickup", "Pickup") + ": " + formatHoursRange2);
                    this.pickupHours.setVisibility(0);

                    // When pickup hours exist, the badge follows getOpenPickup(), whatever the
                    // delivery state is.
                    if (store.getAttributes().getOpenPickup()) {
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        ViewUtils.setTranslatedText("open_caps", "OPEN", this.openClosed);
                        this.openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        ViewUtils.setTranslatedText("closed_caps", "CLOSED", this.openClosed);
                        this.openClosed.setTextColor(Color.parseColor("#F22424"));
                    }

                } else {
                    // Without pickup hours the badge always reads CLOSED, even if delivery hours
                    // are shown.
                    this.pickupHours.setVisibility(8);

                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    ViewUtils.setTranslatedText("closed_caps", "CLOSED", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            }
            if (selected) {
                this.card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            } else {
                this.card.setStrokeColor(ContextCompat.getColor(this.itemView.getContext(), android.R.color.transparent));
            }
            // The second argument is the code that tells the listener which view was tapped: 0 for
            // the row container, 1 for the telephone.
            this.container.setOnClickListener(new BranchViewHolderClickListener(this, 0)); 
            this.name.setText(store.getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
            // ANDing with 16777215 (0xFFFFFF) drops the primary colour's alpha, and the format
            // puts alpha 0x0D in front. For example, 0xFF1E88E5 becomes "#0D1E88E5".
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", 16777215 & AppUtils.getPrimaryColor(this.itemView.getContext()))));

            String line1 = store.getAttributes().getLine1();
            this.address.setText(line1.isEmpty() ? "" : line1);
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", 16777215 & AppUtils.getPrimaryColor(this.itemView.getContext()))));
            // A distance of -1.0 means the store has no distance. The distance is also hidden when
            // formatting yields an empty string.
            if (store.getAttributes().getDistance().doubleValue() != -1.0d) {
                String formatDistance = AppUtils.formatDistance(store.getAttributes().getDistance());
                if (!formatDistance.isEmpty()) {
                    this.distance.setText(formatDistance);
                    this.distance.setVisibility(0);
                } else {
                    this.distance.setVisibility(8);
                }
            } else {
                this.distance.setVisibility(8);
            }
            String telephone2 = store.getAttributes().getTelephone();
            // An empty telephone is shown as "-".
            this.telephone.setText(telephone2.isEmpty() ? "-" : telephone2);
            this.telephone.setOnClickListener(new BranchViewHolderClickListener(this, 1)); 

            // The card is made visible again because a holder that is being reused may have been
            // hidden by an earlier bind with a null store.
            this.card.setVisibility(0);
            return;
        }
        this.card.setVisibility(8);
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
