/*
 * Holds int identifiers for custom view attributes, such as amount and currency text styling,
 * segment colours and strokes, slanted labels and empty-state content. Styled-attribute lookups
 * take these identifiers to find the values set in layouts or themes. Every value begins with
 * 0x7f04.
 */
package com.ixravel;

public final class R$attr {
    public static final int amountCurrencySpace = 0x7f040039;
    public static final int amountTextColor = 0x7f04003a;
    public static final int amountTextSize = 0x7f04003b;
    public static final int button1 = 0x7f0400a9;
    public static final int button2 = 0x7f0400aa;
    public static final int currencyTextColor = 0x7f0401a4;
    public static final int currencyTextSize = 0x7f0401a5;
    public static final int descriptionEmptyState = 0x7f0401cd;
    public static final int iconEmptyState = 0x7f0402b6;
    /**
     * The name main also appears in R$color as 0x7f06026f; the class, not the name, selects which
     * resource is meant, so the two constants cannot stand in for each other.
     */
    public static final int main = 0x7f040390;
    public static final int mhs_maxHeight = 0x7f040413;
    public static final int segmentBackgroundColor = 0x7f04052c;
    public static final int segmentCornerRadius = 0x7f04052d;
    public static final int segmentMargins = 0x7f04052e;
    public static final int segmentSelectedBackgroundColor = 0x7f04052f;
    public static final int segmentSelectedStrokeColor = 0x7f040530;
    public static final int segmentStrokeColor = 0x7f040531;
    public static final int segmentStrokeWidth = 0x7f040532;
    public static final int slantedBackgroundColor = 0x7f04057d;
    public static final int slantedLength = 0x7f04057e;
    public static final int slantedMode = 0x7f04057f;
    public static final int slantedText = 0x7f040580;
    public static final int slantedTextColor = 0x7f040581;
    public static final int slantedTextSize = 0x7f040582;
    public static final int sub = 0x7f0405db;
    public static final int timePerSegment = 0x7f04066e;
    public static final int titleEmptyState = 0x7f040675;
    public static final int totalSegments = 0x7f04068e;
}
