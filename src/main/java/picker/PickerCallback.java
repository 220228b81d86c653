/*
 * Declares one no-argument change notification that carries no data about the change.
 */
package picker;

public interface PickerCallback {

    void onChanged();
}
