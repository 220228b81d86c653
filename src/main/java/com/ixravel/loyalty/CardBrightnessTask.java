/*
 * Samples the loyalty card image after it has been drawn and turns the overlay text dark when the
 * card is light. CardLoadListener posts this task to the UI thread once the image loads. It
 * averages the red, green and blue values of every pixel in the card view's drawing cache. It only
 * ever sets the tier, label, number and name text to black_1 and never sets it back.
 */
package com.ixravel.loyalty;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixravel.R;

public final class CardBrightnessTask implements Runnable
{
    public final CardLoadListener listener;

    public CardBrightnessTask(CardLoadListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Building the cache first makes getDrawingCache return a bitmap of what the card view
        // currently shows.
        listener.activity.card.buildDrawingCache();
        final Bitmap drawingCache = listener.activity.card.getDrawingCache();
        final int height = drawingCache.getHeight();
        final int width = drawingCache.getWidth();
        final int pixelCount = width * height;
        final int[] pixels = new int[pixelCount];
        drawingCache.getPixels(pixels, 0, width, 0, 0, width, height);
        int totalRed = 0;
        int totalBlue = 0;
        int totalGreen = 0;
        int count = 0;
        for (int i = 0; i < pixelCount; i++) {
            final int pixel = pixels[i];
            totalRed += Color.red(pixel);
            totalGreen += Color.green(pixel);
            totalBlue += Color.blue(pixel);
            count++;
        }
        // Average channel value above the midpoint means a light card, so the text switches to a dark colour
        if ((totalRed + totalBlue + totalGreen) / (count * 3) > 127) {
            // Reached only when the integer average is above 127. An all-white card gives 255 and
            // switches the colours. A card averaging 127.9 truncates to 127, so the colours stay
            // as they were.
            listener.activity.tier.setTextColor(ContextCompat.getColor(listener.activity, R.color.black_1));
            listener.activity.cardNumberLabel.setTextColor(ContextCompat.getColor(listener.activity, R.color.black_1));
            listener.activity.cardNumber.setTextColor(ContextCompat.getColor(listener.activity, R.color.black_1));
            listener.activity.customerName.setTextColor(ContextCompat.getColor(listener.activity, R.color.black_1));
        }
    }
}
