/*
 * Looks up twelve views in the dialog's root view by id and assigns them to EditCarDialog fields,
 * casting each to its field's type. A missing id or a wrong view type throws, naming the field in
 * the message. Several fields take an id that differs from their name, which matters when editing
 * the layout. unbind is empty, so the fields keep their views.
 */
package com.ixravel.elvetro.dialog;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditCarDialog_ViewBinding implements Unbinder {
  public EditCarDialog_ViewBinding(EditCarDialog target, View source) {
    // findRequiredViewAsType combines the lookup and the cast that the lines below do in two
    // calls.
    target.plateNumberText = Utils.findRequiredViewAsType(source, R.id.plate_number_text, "field 'plateNumberText'", EditText.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.plateNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_label, "field 'plateNumberLabel'"), R.id.plate_number_label, "field 'plateNumberLabel'", TextView.class);
    target.carColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_color_label, "field 'carColorLabel'"), R.id.car_color_label, "field 'carColorLabel'", TextView.class);
    target.carMakerLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_maker_label, "field 'carMakerLabel'"), R.id.car_maker_label, "field 'carMakerLabel'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
    target.applyChanges = Utils.castView(Utils.findRequiredView(source, R.id.apply_changes, "field 'applyChanges'"), R.id.apply_changes, "field 'applyChanges'", TextView.class);
    target.carColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.car_color_constraint, "field 'carColorConstraint'"), R.id.car_color_constraint, "field 'carColorConstraint'", FloatingActionButton.class);
    // colorImageSelected is the car_color view; CarDialogListener shows it and sets its drawable
    // once a colour is picked.
    target.colorImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.car_color, "field 'colorImageSelected'"), R.id.car_color, "field 'colorImageSelected'", CircleImageView.class);
    target.makerColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.maker_color_constraint, "field 'makerColorConstraint'"), R.id.maker_color_constraint, "field 'makerColorConstraint'", FloatingActionButton.class);
    // makerImage and makerOtherText come from car_maker_img and txt_maker; CarDialogListener shows
    // one and hides the other, depending on whether a listed maker or free text was chosen.
    target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.car_maker_img, "field 'makerImage'"), R.id.car_maker_img, "field 'makerImage'", CircleImageView.class);
    target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.txt_maker, "field 'makerOtherText'"), R.id.txt_maker, "field 'makerOtherText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
