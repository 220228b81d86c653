/*
 * Receives results from the car maker and colour pickers of an EditCarDialog and writes them into
 * the dialog's customerCar attributes and views. The host is cast to EditCarClickListener in every
 * callback to reach its dialog, so any other host type fails with a ClassCastException. dialogKind
 * decides only which picker onClose dismisses.
 */
package com.ixravel.elvetro.dialog;

import android.view.View;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCarAttributes;

import app.elvetro.ImageLoadListener;

import drawables.ColorDrawables;

import carpicker.CarSelectionListener;
import carpicker.DialogCloseListener;
import app.elvetro.ui.EditCarClickListener;

import imageoptions.ImageRequestOptions;

import imagerequests.ImageLoader;

public final class CarDialogListener implements CarSelectionListener, DialogCloseListener {
  // 0 = colour picker, anything else = car maker picker
  public final int dialogKind;

  public final View.OnClickListener host;

  public CarDialogListener(View.OnClickListener listener, int i) {
    this.dialogKind = i;
    this.host = listener;
  }

  @Override // carpicker.DialogCloseListener
  public final void onClose() {
    if (this.dialogKind != 0) {
      ((EditCarClickListener) this.host).dialog.makerDialog.dismiss();
    } else {
      ((EditCarClickListener) this.host).dialog.colorDialog.dismiss();
    }
  }


  @Override // carpicker.CarSelectionListener
  public void onMakerSelected(CarMaker maker, String name) {
    EditCarDialog dialog = ((EditCarClickListener) this.host).dialog;
    dialog.makerDialog.dismiss();
    // A null name means a maker from the list was chosen; a non-null name is free text, shown in
    // makerOtherText instead of the image.
    if (name == null) {
      String imageUri = maker.attributes.imageUri;
      dialog.makerImage.setVisibility(View.VISIBLE);
      dialog.makerOtherText.setVisibility(View.GONE);
      // A null, empty, literal "null" or default-image url is replaced by the fixed default image
      // url, so makerImage always gets a non-empty url.
      String imageUrl = imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty()
          || imageUri.toLowerCase().contains("default-image.png")
          ? "https://images.example/system/default-image.png" : imageUri;
      i_2 request = b_2.c(dialog.getContext()).f(dialog).l(imageUrl).a(new ImageLoader().resize(80, 80)).r(false)
          .e(ImageRequestOptions.DEFAULT).a(ImageLoader.baseOptions());
      request.E(new ImageLoadListener(4));
      request.C(dialog.makerImage);
      // A listed maker is stored by id and any free-text name is cleared; the branch below does
      // the reverse, so at most one of carMakerId and carMakerName is set after a selection.
      CustomerCarAttributes attributes = dialog.customerCar.attributes;
      attributes.carMakerId = maker.id;
      attributes.carMakerName = null;
      return;
    }
    dialog.makerImage.setVisibility(View.GONE);
    dialog.makerOtherText.setVisibility(View.VISIBLE);
    CustomerCarAttributes attributes = dialog.customerCar.attributes;
    attributes.carMakerId = null;
    attributes.carMakerName = name;
    dialog.makerOtherText.setText(name);
  }


  @Override // carpicker.CarSelectionListener
  public void onColorSelected(String str) {
    EditCarDialog dialog = ((EditCarClickListener) this.host).dialog;
    dialog.colorDialog.dismiss();
    dialog.customerCar.attributes.color = str;
    dialog.colorImageSelected.setVisibility(View.VISIBLE);
    // All '#' characters are stripped and one is added back, so both "FF8800" and "#FF8800" become
    // "#FF8800". A null str throws here, after the colour has been stored and the swatch made
    // visible.
    dialog.colorImageSelected.setImageDrawable(ColorDrawables.fromHex("#" + str.replace("#", "")));
  }


}
