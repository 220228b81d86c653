/*
 * Stand-in for the QR code image library the app draws its loyalty codes with (not served here):
 * a square grid of dark and light modules taken from the bits of the text, with the three corner
 * finder squares. It shows that a code is there and changes with the text; it is not a scannable
 * QR symbol.
 */
package app.qrcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.nio.charset.StandardCharsets;

public final class QrCodeDrawable extends Drawable {
    private static final int SIZE = 21;
    private final boolean[] modules = new boolean[SIZE * SIZE];
    private final Paint paint = new Paint();

    public QrCodeDrawable(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < modules.length; i++) {
            int b = bytes.length == 0 ? 0 : bytes[(i / 8) % bytes.length] + i / (8 * bytes.length);
            modules[i] = ((b >> (i % 8)) & 1) == 1;
        }
        finder(0, 0);
        finder(SIZE - 7, 0);
        finder(0, SIZE - 7);
        paint.setColor(Color.BLACK);
    }

    private void finder(int x0, int y0) {
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                modules[(y0 + y) * SIZE + x0 + x] = ring || core;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawColor(Color.WHITE);
        float cell = Math.min(b.width(), b.height()) / (float) SIZE;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (modules[y * SIZE + x]) {
                    canvas.drawRect(b.left + x * cell, b.top + y * cell, b.left + (x + 1) * cell, b.top + (y + 1) * cell, paint);
                }
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE * 8;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE * 8;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
