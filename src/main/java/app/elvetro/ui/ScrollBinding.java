/*
 * Lets the user pick a car maker from carMakers, shown through CarMakerListAdapter, under a
 * translated title and a translated "not listed" line. It keeps the scroll view, search field,
 * card and container it finds in fields. Both carMakers and listener must be set before the dialog
 * is shown. The adapter is built once, with the activity, the list and this dialog as its
 * selection listener, and is reused if the view is recreated.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.AppPreferences;
import app.solver.ViewUtils;

import com.ixravel.elvetro.adapter.CarMakerListAdapter;

public class ScrollBinding extends DialogFragment {
    public CarMakerListAdapter adapter;
    public List carMakers;
    public CardView cardView;
    public ConstraintLayout container;
    public CarMakerListener listener;
    public TextView notListedText;
    public EditText searchInput;
    public NestedScrollView scrollView;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancel and dismiss both report onClose, and a null listener throws NullPointerException
        // in either.
        this.listener.onClose();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(1);
        View binding = inflater.inflate(2131558574, container, false);
        RecyclerView binding4 = (RecyclerView) binding.findViewById(2131363009);
        TextView binding5 = (TextView) binding.findViewById(2131362902);
        // findViewById returns null when the id is absent, and notListedText is then dereferenced
        // two lines below.
        this.scrollView = (NestedScrollView) binding.findViewById(2131363206);
        this.searchInput = (EditText) binding.findViewById(2131362147);
        this.notListedText = (TextView) binding.findViewById(2131362905);
        this.cardView = (CardView) binding.findViewById(2131362237);
        this.container = (ConstraintLayout) binding.findViewById(2131362238);
        // translateOrDefault takes a key and the text to show when no translation exists.
        this.notListedText.setText(AppPreferences.getInstance().translateOrDefault("your_car_maker_is_on_the_list", "Your car maker is not on the list?"));
        binding5.setText(AppPreferences.getInstance().translateOrDefault("car_manufacturer", "Car Manufacturer"));
        // Keeps the first adapter, so a list assigned to carMakers after the first onCreateView is
        // not shown.
        if (this.adapter == null) {
            FragmentActivity activity = getActivity();
            List list = this.carMakers;
            this.adapter = new CarMakerListAdapter();
            this.adapter.makers = list;
            this.adapter.activity = activity;
            this.adapter.selectionListener = this;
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
            // This TypedValue is never filled, so typedValue.data is 0.
            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(binding, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
