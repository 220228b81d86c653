/*
 * Pairs each custom view's attribute array with index constants naming positions in that array. A
 * view's attributes come back in array order, and an index constant picks one entry, so
 * AmountView_currencyTextSize = 4 refers to AmountView[4], which is 2130968997. For each array
 * here the index constants run from 0 to its length minus one in the same order as the array.
 */
package com.ixravel;

public final class R$styleable {
    public static final int[] AmountView = { 2130968633, 2130968634, 2130968635, 2130968996, 2130968997
    };

    /**
     * Index 0 of AmountView, value 2130968633; the five AmountView indices cover positions 0 to 4.
     */
    public static final int AmountView_amountCurrencySpace = 0;

    public static final int AmountView_amountTextColor = 1;

    public static final int AmountView_amountTextSize = 2;

    public static final int AmountView_currencyTextColor = 3;

    public static final int AmountView_currencyTextSize = 4;

    /**
     * Three entries, so its indices are 0 to 2; titleEmptyState at index 2 reads 2130970229.
     */
    public static final int[] EmptyStateView = { 2130969037, 2130969270, 2130970229
    };

    public static final int EmptyStateView_descriptionEmptyState = 0;

    public static final int EmptyStateView_iconEmptyState = 1;

    public static final int EmptyStateView_titleEmptyState = 2;

    /**
     * A single entry, so mhs_maxHeight at index 0 is its only valid position.
     */
    public static final int[] MaxHeightScrollView = { 2130969619
    };

    public static final int MaxHeightScrollView_mhs_maxHeight = 0;

    /**
     * Nine entries with indices 0 to 8; timePerSegment is index 7, value 2130970222, and
     * totalSegments is index 8, value 2130970254. Reordering the array without renumbering these
     * constants would make each read return a different attribute.
     */
    public static final int[] SegmentedProgressBar = { 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130970222, 2130970254
    };

    public static final int SegmentedProgressBar_segmentBackgroundColor = 0;

    public static final int SegmentedProgressBar_segmentCornerRadius = 1;

    public static final int SegmentedProgressBar_segmentMargins = 2;

    public static final int SegmentedProgressBar_segmentSelectedBackgroundColor = 3;

    public static final int SegmentedProgressBar_segmentSelectedStrokeColor = 4;

    public static final int SegmentedProgressBar_segmentStrokeColor = 5;

    public static final int SegmentedProgressBar_segmentStrokeWidth = 6;

    public static final int SegmentedProgressBar_timePerSegment = 7;

    public static final int SegmentedProgressBar_totalSegments = 8;

    /**
     * Six entries with indices 0 to 5; slantedTextSize at index 5 reads 2130969986.
     */
    public static final int[] SlantedTextView = { 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986
    };

    public static final int SlantedTextView_slantedBackgroundColor = 0;

    public static final int SlantedTextView_slantedLength = 1;

    public static final int SlantedTextView_slantedMode = 2;

    public static final int SlantedTextView_slantedText = 3;

    public static final int SlantedTextView_slantedTextColor = 4;

    public static final int SlantedTextView_slantedTextSize = 5;
}
