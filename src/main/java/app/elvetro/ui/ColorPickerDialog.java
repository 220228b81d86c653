/*
 * Shows colors in a RecyclerView under a translated title and reports the close to listener. Both
 * colors and listener must be set before the dialog is shown. The adapter is built on the first
 * onCreateView and reused when the view is rebuilt, so assigning a new list to colors afterwards
 * does not reach it.
 */
package app.elvetro.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.solver.ViewUtils;

import com.ixravel.elvetro.adapter.ColorListAdapter;

public class ColorPickerDialog extends DialogFragment {
    public ColorListAdapter adapter;
    public List colors;
    public ColorPickerListener listener;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancel and dismiss both call onClose, and a null listener throws NullPointerException in
        // either.
        this.listener.onClose();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(1);
        View binding = inflater.inflate(2131558573, container, false);
        RecyclerView binding4 = (RecyclerView) binding.findViewById(2131362282);
        TextView binding5 = (TextView) binding.findViewById(2131362902);
        // The first argument is the key and the second the default text.
        ViewUtils.setTextWithArgs("choose_a_color", "Choose a color", binding5);
        if (this.adapter == null) {
            getActivity();
            this.adapter = new ColorListAdapter();
            this.adapter.colors = this.colors;
            // The dialog itself receives the color selections made in the adapter.
            this.adapter.colorSelectionListener = this;
        }
        binding4.setAdapter(this.adapter);
        return binding;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        this.listener.onClose();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog binding = getDialog();
        if (binding != null) {
            ViewUtils.setWindowLayout(binding, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            binding.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // The TypedValue is never filled, so its data is 0 and the status bar colour passed is
            // 0.
            ViewUtils.addWindowFlags(binding, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
