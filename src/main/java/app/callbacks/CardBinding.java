/*
 * Holds the views of one combo modifier card in public final fields set only by the constructor,
 * which looks nothing up, so the caller decides which view fills each slot. Every slot is a plain
 * View, so callers cast before calling text or image methods.
 */
package app.callbacks;

import android.view.View;

/**
 * The views of a combo modifier card (layout 2131558681): the select icon, the tappable row, the
 * image, the name and the quantity stepper. The root is the card itself.
 */
public final class CardBinding {
    public final View root;
    public final View selectIcon;
    public final View itemContainer;
    public final View itemImage;
    public final View nameText;
    public final View quantityText;
    public final View quantityLayout;
    public final View minusButton;
    public final View plusButton;

    public CardBinding(View root, View selectIcon, View itemContainer, View itemImage, View nameText,
                       View quantityText, View quantityLayout, View minusButton, View plusButton) {
        this.root = root;
        this.selectIcon = selectIcon;
        this.itemContainer = itemContainer;
        this.itemImage = itemImage;
        this.nameText = nameText;
        this.quantityText = quantityText;
        this.quantityLayout = quantityLayout;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
    }
}
