package com.ixravel.order.views;

import binder.ViewFinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

/**
 * Binds every view field of the dialog at construction; any id missing from the layout fails right
 * away instead of leaving a null field.
 */
public class UpdateAddAddressDialogFragment_ViewBinding implements Unbinder {

	public UpdateAddAddressDialogFragment_ViewBinding(UpdateAddAddressDialogFragment target, final View source) {
		// Container is found and cast in one call; every other field finds the view first, then
		// casts it with the same id for the error message.
		target.container = ViewFinder.findRequiredViewAsType(source, 2131362330, "field 'container'", ConstraintLayout.class);
		// The description string names the field in any error thrown when the view is missing or
		// of the wrong type.
		target.content = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
		target.card = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
		target.phoneNumberContainer = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
		target.close = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
		target.title = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		target.phoneNumberLabel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
		target.phoneNumberError = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
		target.noteLabel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.note_label, "field 'noteLabel'"), R.id.note_label, "field 'noteLabel'", TextView.class);
		target.phoneNumber = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
		target.note = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'", EditText.class);
		target.save = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
		target.skip = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.skip, "field 'skip'"), R.id.skip, "field 'skip'", Button.class);
		// From here on ids are given as raw numbers, not R.id names; they must match the layout
		// inflated in onCreateView.
		target.confirm = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362306, "field 'confirm'"), 2131362306, "field 'confirm'", Button.class);
		target.ivHome = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362868, "field 'ivHome'"), 2131362868, "field 'ivHome'", ImageView.class);
		target.ivWork = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362874, "field 'ivWork'"), 2131362874, "field 'ivWork'", ImageView.class);
		target.ivFriendsHouse = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362863, "field 'ivFriendsHouse'"), 2131362863, "field 'ivFriendsHouse'", ImageView.class);
		target.ivHangout = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362865, "field 'ivHangout'"), 2131362865, "field 'ivHangout'", ImageView.class);
		target.tvHome = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363967, "field 'tvHome'"), 2131363967, "field 'tvHome'", TextView.class);
		target.tvWork = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363980, "field 'tvWork'"), 2131363980, "field 'tvWork'", TextView.class);
		target.tvFriendsHouse = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363963, "field 'tvFriendsHouse'"), 2131363963, "field 'tvFriendsHouse'", TextView.class);
		target.tvHangout = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363966, "field 'tvHangout'"), 2131363966, "field 'tvHangout'", TextView.class);
	}

	/**
	 * Nothing is released, so the fragment keeps its view references after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
