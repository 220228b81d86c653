/*
 * The checkout screen implements this contract. Checkout callbacks and tasks cast the presenter's
 * activity to this type and call it to show totals, errors, messages, prayer times, order steps
 * and order results.
 */
package app.bridge;

import android.text.SpannedString;

import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import app.ui.ScreenView;

public interface CheckoutView extends ScreenView {
    void clearCart2();
    void dismissDialogs();
    ActivityResultLauncher getOrderController();
    void resetForm();
    void setDeliveryFee(double amount);
    void showCardList(ArrayList cards);
    /**
     * CheckoutResponseCallback passes the presenter's order id here after an order completion
     * call, whether that call succeeded or failed.
     */
    void showCheckoutStep(String stepName);
    void showDiscount(String code, double amount);
    void showError(String message);
    void showFieldError(String fieldName, String message);
    void showLoyaltyMessage(String promoCode);
    void showMessage(String message);
    void showMessages(ArrayList messages);
    void showNotice(String message);
    void showOrderSuccess();
    void showOrderSummary(String orderNumber, String orderType, double total, String store);
    void showPrayerTimes(PrayerTime prayerTimes);
    void showProgress();
    void showStoreName(String storeName);
    void showTermsText(boolean isConcept, SpannedString instructions);
    /**
     * tip is the only whole-number argument. OrderUpdateTask passes the tip times the concept's
     * point conversion here, cut down to an int.
     */
    void showTotals(double subtotal, double discount, double serviceCharge, double vat, double driver, int tip, ArrayList charges);
}
