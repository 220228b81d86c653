/*
 * Handles two clicks in the add-address dialog, chosen by the type code. Type 0 opens a popup of
 * address labels, and any other type confirms the dialog and passes its cleaned field values to
 * the dialog's helper.
 */
package com.ixravel.addresses.views;

import com.ixravel.R;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.widget.PopupMenu;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.AppFonts;
import spans.CustomTypefaceSpan;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final AddAddressDialogFragment fragment;

    public DialogClickListener(AddAddressDialogFragment addAddressDialogFragment, int i) {
        this.type = i;
        this.fragment = addAddressDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddAddressDialogFragment addAddressDialogFragment = this.fragment;
                FragmentActivity activity = addAddressDialogFragment.getActivity();
                // The popup is anchored to the label container. A picked item is handled by
                // LabelMenuItemHandler, which copies its title into the label field.
                PopupMenu campaignToAddType = new PopupMenu(activity, addAddressDialogFragment.labelContainer);
                android.view.Menu menu = campaignToAddType.getMenu();
                campaignToAddType.getMenuInflater().inflate(R.menu.address_label, menu);
                campaignToAddType.setOnMenuItemClickListener(new LabelMenuItemHandler(this));
                campaignToAddType.show();
                // Titles are replaced after show(): item 0 becomes home, item 1 work and every
                // later item other, so a four-item menu reads home, work, other, other.
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (i == 0) {
                        item.setTitle(AppPreferences.getInstance().translate("home"));
                    } else if (i == 1) {
                        item.setTitle(AppPreferences.getInstance().translate("work"));
                    } else {
                        item.setTitle(AppPreferences.getInstance().translate("other"));
                    }
                    CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(AppFonts.instance.regular, ContextCompat.getColor(addAddressDialogFragment.getActivity(), R.color.text_color));
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The span covers the whole title
                    // and sets the regular font and text color.
                    spannableString.setSpan(customTypefaceSpan, 0, spannableString.length(), 18);
                    item.setTitle(spannableString);
                }
                return;
            default:
                AddAddressDialogFragment addAddressDialogFragment2 = this.fragment;
                addAddressDialogFragment2.getDialog().dismiss();
                // The phone text is trimmed, stripped of every plus sign and normalized, so " +12
                // 34" reaches normalizePhoneDigits as "12 34". The note is trimmed, but the label
                // is passed as shown. The dialog object is passed after dismiss().
                addAddressDialogFragment2.helper.onAddressConfirmed(addAddressDialogFragment2.getDialog(), AppUtils.normalizePhoneDigits(addAddressDialogFragment2.phoneNumber.getText().toString().trim().replace("+", "")), addAddressDialogFragment2.label.getText().toString(), addAddressDialogFragment2.note.getText().toString().trim());
                return;
        }
    }
}
