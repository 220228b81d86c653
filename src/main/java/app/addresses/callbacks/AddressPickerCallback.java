/*
 * Receives results from an address picker: loaded or refreshed address lists, new city or street
 * text, and a chosen image Uri.
 */
package app.addresses.callbacks;

import android.net.Uri;

import java.util.ArrayList;

public interface AddressPickerCallback {

    void onItemsLoaded(ArrayList addresses);

    void onItemsRefreshed(ArrayList addresses);

    void onCityChanged(String newCity);

    void onStreetChanged(String newStreet);

    void onImageSelected(Uri uri);

}
