/*
 * Collects unrelated helpers behind several callback interfaces. They are a packer that folds four
 * 6-bit values into three 8-bit chars, a chunk reader that maps input characters to 6-bit values
 * and feeds them through that packer, and a pass that wraps named Firebase components with a
 * TaskDispatcher. The rest are a card padding updater, a QR bitmap renderer and a task
 * continuation that always yields TRUE. readEncodedChunks is the only method that calls another
 * method here, packGroup; the others share no state.
 */
package app.misc;

import app.loyalty.TaskDispatcher;

import a4.TaskContinuation;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import o5.ComponentInfo;

import o6.BarcodeFormat;
import o6.CodeWriter;
import o6.EncodeHintType;

import qa.Callbacks;

import r6.ImageMatrix;

import s2.CardHolder;

import t1.LifecycleObserver;
import t1.LifecycleOwner;

import u.RoundRectDrawable;
import u.RoundRectHelper;

import u6.ChunkReader;
import u6.ChunkState;
import u6.ChunkUtil;

import uc.Continuation;

import z6.ErrorCorrectionLevel;

import A1.BitMatrix;
import A6.QrEncoder;

public final class AppHelper
        implements Continuation, Callbacks, LifecycleObserver, TaskContinuation, ChunkReader, CodeWriter {
    public AppHelper(Callbacks callbacks) {}

    // Packs up to four 6-bit values into up to three 8-bit chars.
    public static String packGroup(StringBuilder sb) {
        int len = sb.length();
        if (len == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        // Each char must be below 64 or its bits spill into the neighbouring value. Only the first
        // four chars are read, and missing ones count as 0. Example: values 1,2,3,4 give bits24 =
        // 262144+8192+192+4 = 270532, which splits into the chars 4, 32 and 196.
        int bits24 = (sb.charAt(0) << 18)
                + ((len >= 2 ? sb.charAt(1) : 0) << 12)
                + ((len >= 3 ? sb.charAt(2) : 0) << 6)
                + (len >= 4 ? sb.charAt(3) : 0);

        char b0 = (char) ((bits24 >> 16) & 0xff);
        char b1 = (char) ((bits24 >> 8) & 0xff);
        char b2 = (char) (bits24 & 0xff);
        StringBuilder out = new StringBuilder(3);
        out.append(b0);
        // Output holds len-1 chars, capped at 3: one value yields 1 char, two yield 2, three or
        // four yield 3.
        if (len >= 2) {
            out.append(b1);
        }
        if (len >= 3) {
            out.append(b2);
        }
        return out.toString();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {}

    @Override
    public void onStart(LifecycleOwner owner) {
        owner.onStart();
    }

    @Override
    public void readEncodedChunks(ChunkState chunkState) {
        StringBuilder b = new StringBuilder();
        int charVal;
        String input = chunkState.text;
        StringBuilder output = chunkState.output;

        while (chunkState.hasMore()) {
            charVal = chunkState.readChar();

            // Characters 0x20 to 0x3f already fit in six bits and are kept. Characters 0x40 to
            // 0x5e keep their low six bits, so 0x41 becomes 1.
            if (charVal >= 0x20 && charVal <= 0x3f) {
                b.append((char) charVal);
            } else if (charVal >= 0x40 && charVal <= 0x5e) {
                b.append((char) ((charVal - 0x40) & 0x3f));
            } else {
                ChunkUtil.reject((char) charVal);
            }
            // Position advances even after a rejected character, so the loop always moves forward.
            chunkState.position += 1;
            if (b.length() < 4) {
                continue;
            }

            // Every full group of four values becomes three packed chars, and the buffer is
            // emptied for the next group.
            output.append(packGroup(b));
            b.delete(0, 4);

            // Stops once fewer than four characters remain from the current position, leaving the
            // tail to the end handling below.
            if (ChunkUtil.countChars(input, chunkState.position, 4) != 4) {
                chunkState.status = 0;
                break;
            }
        }

        // Value 0x1f (31) is appended as the terminator, so the buffer holds between 1 and 4
        // values from here on.
        b.append( (char) 0x1f);
        boolean isComplete = false;
        try {
            int len = b.length();
            if (len == 0) {
                return;
            }

            // With only the terminator buffered, the window is sized to the current output plus
            // one char if needed. If the remaining source fits in at most two free slots, the
            // method returns without writing the terminator.
            if (len == 1) {
                chunkState.limitTo(output.length());

                int avail = chunkState.window.size - output.length();
                int remSrc = input.length() - chunkState.offset - chunkState.position;

                if (remSrc > avail) {
                    chunkState.limitTo(output.length() + 1);
                    avail = chunkState.window.size - output.length();
                }

                if (remSrc <= avail && avail <= 2) {
                    return;
                }
            }

            if (len > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }

            int i0 = len - 1;

            String result = packGroup(b);

            boolean more = chunkState.hasMore();
            // isComplete marks the end of input with at most two data values left.
            isComplete = !more && i0 <= 2;

            // A window with three or more free chars after the leftovers is grown to fit the
            // packed result, and the packed result is then written instead of rewinding.
            if (i0 <= 2) {
                chunkState.limitTo(output.length() + i0);
                if (chunkState.window.size - output.length() >= 3) {
                    chunkState.limitTo(output.length() + result.length());
                    isComplete = false;
                }
            }

            // On completion, the window is dropped and position moves back by the leftover count,
            // so those i0 characters are read again by other handling rather than packed here.
            if (isComplete) {
                chunkState.window = null;
                chunkState.position -= i0;
            } else {
                output.append(result);
            }
        } finally {
            // status is reset to 0 on every exit, including the early returns and the exception.
            chunkState.status = 0;
        }
    }

    // Named components are rebuilt around a TaskDispatcher; unnamed ones pass through unchanged.
    public List collectComponents(ComponentRegistrar registrar) {
        List<ComponentInfo> components = registrar.getComponents();

        ArrayList result = new ArrayList<>();
        for (ComponentInfo component : components) {
            if (component.name != null) {
                TaskDispatcher dispatcher = new TaskDispatcher(20, component.name, component);
                int type = component.type;
                Set extras = component.extras;
                Set provided = component.provided;
                // The copy keeps the name, provided and required sets, flags, type and extras,
                // swaps in a dispatcher built with code 20 and the original component, and keeps
                // the list in input order.
                ComponentInfo wrapped = new ComponentInfo(component.name, provided, component.required, component.flags, type, dispatcher, extras);
                component = wrapped;
            }
            result.add(component);
        }

        return result;
    }

    public void applyCardRadius(CardHolder holder, float radius) {
        RoundRectDrawable drawable = (RoundRectDrawable)holder.drawable;
        CardView cardView = (CardView) holder.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        // The drawable is changed and invalidated only when the radius or either padding flag
        // differs, which avoids a redraw when nothing changed.
        if (radius != drawable.radius || drawable.useCompatPadding != useCompatPadding
                || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.radius = radius;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updatePadding(null);
            drawable.invalidateSelf();
        }
        // Without compat padding the card gets no padding at all.
        if (!cardView.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
            return;
        }

        RoundRectDrawable current = (RoundRectDrawable)holder.drawable;
        float r = current.radius;
        float m = current.maxShadowSize;
        // Padding comes from the current radius and the largest shadow size and is rounded up, so
        // a value of 3.2 becomes 4. The same amount is applied on both horizontal sides and on
        // both vertical sides.
        int horizontal = (int)Math.ceil(RoundRectHelper.horizontalPadding(r, m, cardView.getPreventCornerOverlap()));
        int vertical = (int)Math.ceil(RoundRectHelper.verticalPadding(r, m, cardView.getPreventCornerOverlap()));
        holder.setPadding(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public ImageMatrix encodeQr(String contents, BarcodeFormat format, EnumMap hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // The output is at least 200 by 200 pixels. Error correction L and a margin of 4 modules
        // apply unless the hints give others, which are read through toString.
        final int width1 = 200;
        final int height1 = 200;
        ErrorCorrectionLevel ecLevel = ErrorCorrectionLevel.L;
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            ecLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        int margin = 4;
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        BitMatrix input = (BitMatrix) QrEncoder.encode(contents, ecLevel, hints).matrix;

        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.width;
        int inputHeight = input.height;
        int qrWidth = inputWidth + (margin * 2);
        int qrHeight = inputHeight + (margin * 2);
        int outputWidth = Math.max(width1, qrWidth);
        int outputHeight = Math.max(height1, qrHeight);

        // Scales each module by the largest whole factor that fits and centres the code. Example:
        // a 21-module matrix with margin 4 needs 29, giving a factor of 200/29 = 6 and a padding
        // of (200-126)/2 = 37 on each side, which covers the 24-pixel margin.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        ImageMatrix output = new ImageMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Only set modules are painted, each as a multiple-by-multiple block.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public Task then(Object o) {
        // The argument must be null or a Void, or the cast throws a ClassCastException; the value
        // is otherwise ignored.
        Void v = (Void) o;

        return Tasks.forResult(Boolean.TRUE);
    }

    public AppHelper() {}
}
