/*
 * Maps each CurrencyFormat ordinal to a fixed case number from 1 to 4, so code can switch on these
 * numbers; the table is filled once at class initialisation.
 */
package app.currency;

import com.ixravel.solosdk.api.models.objects.CurrencyFormat;

public abstract class CurrencyFormatSwitch {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$CurrencyFormat;

    static {
        final int[] ordinals = new int[CurrencyFormat.values().length];
        // A constant missing at run time throws NoSuchFieldError; catching it leaves that slot 0
        // and keeps the other mappings.
        try {
            ordinals[CurrencyFormat.currencySymbolAmount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurrencyFormat.currencyCodeAmount.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurrencyFormat.amountCurrencySymbol.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurrencyFormat.amountCurrencyCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixravel$solosdk$api$models$objects$CurrencyFormat = ordinals;
    }
}
