/*
 * Static shortcuts that chain getters on app singletons and menu model objects. They read current
 * ids and the theme color from AppPreferences and CustomerSession, iterate or count a menu item's
 * modifier lists, and put translated text onto widgets. Small helpers also cover Dialog windows,
 * Bundles, maps and JSON. Each method stands alone and keeps no state. Most dereference their
 * getter chains directly, so a null link anywhere along a chain ends in NullPointerException.
 */
package app.solver;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CustomerSession;
import data.Link;
import app.logging2.Logger2;

import com.garvatro.frames.style.theme.PaymentFormComponent;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import login.LoginView;

import java.lang.annotation.Annotation;

public abstract class ViewUtils {

    public static String currentUserId() {
        return AppPreferences.getInstance().getApplication().getId();
    }

    public static Iterator friesIterator(MenuItem menuItem) {
        return menuItem.getFries().getModifierItems().iterator();
    }

    public static String currentStoreId() {
        return AppPreferences.getInstance().getOrderStore().getId();
    }

    public static Iterator sizesIterator(MenuItem menuItem) {
        return menuItem.getSizes().getModifierItems().iterator();
    }

    /**
     * Adds one item's price to a running total, e.g. 4.5 plus 1.25 gives 5.75. A null price fails
     * when the Double is unboxed.
     */
    public static double addPrice(ModifierItem modifierItem, double d) {
        return d + modifierItem.getAttributes().getPrice();
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the stored color string cannot be
     * parsed.
     */
    public static int parseThemeColor() {
        return Color.parseColor(AppPreferences.getInstance().getColorMain());
    }

    public static int sizeCount(MenuItem menuItem) {
        return menuItem.getSizes().getModifierItems().size();
    }

    /**
     * Running total of quantities, e.g. 2 plus 3 gives 5.
     */
    public static int addQuantity(ModifierItem modifierItem, int i) {
        return i + modifierItem.getAttributes().getQuantity();
    }

    /**
     * If both keys are equal, the second put overwrites the first and only z2 survives.
     */
    public static Bundle createBundle(String str, String str2, boolean z, boolean z2) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(str, z);
        bundle.putBoolean(str2, z2);
        return bundle;
    }

    /**
     * The context comes from the first group, the parent from the second, and z decides whether
     * the view is attached.
     */
    public static View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    /**
     * The window is returned so the caller can chain further settings.
     */
    public static Window addWindowFlags(Dialog dialog, int i) {
        dialog.getWindow().addFlags(i);
        return dialog.getWindow();
    }

    public static Window setWindowLayout(Dialog dialog, int i, int i2) {
        dialog.getWindow().setLayout(i, i2);
        return dialog.getWindow();
    }

    public static Double getPrice2(ModifierItem modifierItem) {
        return modifierItem.getAttributes().getPrice();
    }

    /**
     * i must be a valid index into the size list, or the List.get call throws.
     */
    public static Object getSizeItem(MenuItem menuItem, int i) {
        return menuItem.getSizes().getModifierItems().get(i);
    }

    public static String currentBasketId() {
        return CustomerSession.getInstance().getBasket().getId();
    }

    /**
     * Picks the value matching the saved language tag.
     */
    public static String translate(Translated translated) {
        return translated.getValue(AppHelper.getInstance3().getSavedLanguageTag());
    }

    public static StringBuilder concat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static HashMap mapOf(Class cls, Annotation protobufAnnotation) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, protobufAnnotation);
        return hashMap;
    }

    public static Iterator drinksIterator(MenuItem menuItem) {
        return menuItem.getDrinks().getModifierItems().iterator();
    }

    /**
     * The argument is copied before wrapping, so later changes to it do not show through, and the
     * returned map rejects modification.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * The getClass result is discarded; the call throws NullPointerException when logger2 is null.
     * The Link is built with fixed arguments 2 and false.
     */
    public static Link createLink(Logger2 logger2, Logger2 logger22, String str, String str2) {
        logger2.getClass();
        return new Link(logger22, str, str2, 2, false);
    }

    public static void setTextFromKey(TextView textView, String str) {
        textView.setText(AppPreferences.getInstance().translate(str));
    }

    public static void setInitialVisibility(ModifierGroup modifierGroup, String str) {
        modifierGroup.getAttributes().getVisibilityConfig().setInitialValue(str);
    }

    /**
     * obj must be a LoginView, or the cast throws ClassCastException.
     */
    public static void showErrorMessage(Object obj, String str) {
        ((LoginView) obj).showError(AppPreferences.getInstance().translate(str));
    }

    public static void setButtonText(String str, MaterialButton materialButton) {
        materialButton.setText(AppPreferences.getInstance().translate(str));
    }

    /**
     * Unlike setTextFromKey, both strings are passed to translateOrDefault.
     */
    public static void setTextWithArgs(String str, String str2, TextView textView) {
        textView.setText(AppPreferences.getInstance().translateOrDefault(str, str2));
    }

    public static void setLabelWithArgs(String str, String str2, AppCompatTextView appCompatTextView) {
        appCompatTextView.setText(AppPreferences.getInstance().translateOrDefault(str, str2));
    }

    public static void setButtonWithArgs(String str, String str2, MaterialButton materialButton) {
        materialButton.setText(AppPreferences.getInstance().translateOrDefault(str, str2));
    }

    /**
     * objArr is formatted with pattern str under the locale, parsed back as a double and stored
     * under str2. A locale that writes a comma decimal separator produces text that parseDouble
     * rejects with NumberFormatException.
     */
    public static void addFormattedNumber(Locale locale, String str, Object[] objArr, JsonObject jsonObject, String str2) {
        jsonObject.addProperty(str2, Double.valueOf(Double.parseDouble(String.format(locale, str, objArr))));
    }

    /**
     * Matches str exactly, with case, against the enum constant's name.
     */
    public static boolean isPaymentField(PaymentFormComponent paymentFormComponent, String str) {
        return str.equals(paymentFormComponent.getPaymentFormComponentField().name());
    }
}
