package app.elvetro.ui;

/**
 * Callback for the color picker. onClose can arrive twice, once from cancel and once from dismiss.
 */
public interface ColorPickerListener {
    void onClose();

    void onColorSelected(String str);
}
