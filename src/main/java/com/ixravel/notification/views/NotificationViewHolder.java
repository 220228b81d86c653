/*
 * Holds one notification row. bind fills the title and description in the saved language, sets the
 * delete label and shows the badge only while the notification is unread. foregroundRow, clDelete
 * and tvDelete are public so code outside the holder can reach the row's front card and delete
 * area. Every CouponView method here has an empty body, so calls made through that interface do
 * not change the row.
 */
package com.ixravel.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coupon.CouponView;
import app.core.AppHelper;
import app.core.AppPreferences;

import butterknife.BindView;
import com.ixravel.R;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.HashMap;
import java.util.LinkedList;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements CouponView {

    @BindView(2131362330)
    ConstraintLayout notifContainer;
    @BindView(2131363973)
    TextView title;
    @BindView(2131363972)
    TextView desc;
    @BindView(2131362869)
    ImageView notifBadge;
    @BindView(2131362664)
    public MaterialCardView foregroundRow;
    @BindView(2131362249)
    public ConstraintLayout clDelete;
    @BindView(2131363861)
    public TextView tvDelete;



    public NotificationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets both texts, the delete label and the badge visibility on every call, so a recycled
     * holder keeps none of these from its previous item. A null notifData, title or message throws
     * here.
     */
    public final void bind(Notification notification) {
        title.setText(notification.getNotifData().getTitle().getValue(AppHelper.getInstance().getSavedLanguageTag()));
        desc.setText(notification.getNotifData().getMessage().getValue(AppHelper.getInstance().getSavedLanguageTag()));

        tvDelete.setText(AppPreferences.getInstance().translateOrDefault("delete","Delete"));

        // A non-null readAt means read and hides the badge (GONE). A null readAt means unread and
        // shows it (VISIBLE).
        if (notification.getNotifData().getReadAt() != null) {
            notifBadge.setVisibility(View.GONE);
        } else {
            notifBadge.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void setPresenter(Object presenter) {
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showNotification(NotifData notification) {

    }

    @Override
    public final void showCampaign(Campaign coupon) {

    }

    @Override
    public final void showCampaigns(LinkedList list, int coming) {

    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
    }
}
