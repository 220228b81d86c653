/*
 * Holds views that were already found elsewhere, as final fields; it inflates and looks up nothing
 * itself, so every reference is the exact view the caller passed.
 */
package notebinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the cart's promotion line (promo_item), built by CartFragment.onCreateView.
 */
public final class NoteBarBinding {
    public final AppCompatImageView noteIcon;
    public final AppCompatTextView noteTitle;
    public final AppCompatTextView noteSubtitle;
    public final AppCompatImageButton noteClearButton;
    public final FloatingActionButton noteSendButton;
    public final EditText noteInput;
    public final LinearLayout noteLayout;
    public final AppCompatTextView noteCounter;
    public final AppCompatTextView noteHint;

    /**
     * All nine arguments are positional and four share the type AppCompatTextView, so swapping
     * noteTitle, noteSubtitle, noteCounter or noteHint still compiles but wires the wrong view;
     * the fields are final, so a binding cannot be rewired after construction.
     */
    public NoteBarBinding(AppCompatImageView noteIcon, AppCompatTextView noteTitle, AppCompatTextView noteSubtitle,
            AppCompatImageButton noteClearButton, FloatingActionButton noteSendButton, EditText noteInput,
            LinearLayout noteLayout, AppCompatTextView noteCounter, AppCompatTextView noteHint) {
        this.noteIcon = noteIcon;
        this.noteTitle = noteTitle;
        this.noteSubtitle = noteSubtitle;
        this.noteClearButton = noteClearButton;
        this.noteSendButton = noteSendButton;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.noteCounter = noteCounter;
        this.noteHint = noteHint;
    }
}
