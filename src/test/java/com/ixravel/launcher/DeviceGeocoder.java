/*
 * Answers every reverse Geocoder lookup with exactly one English Address built from the queried
 * point. Its first address line names the coordinates, and its latitude and longitude repeat them,
 * whatever max asks for.
 */
package com.ixravel.launcher;

import android.location.Address;
import android.location.Geocoder;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A plain stand-in for the device's geocoder (a device service; Robolectric's answers nothing to the Geocoder
 * a screen makes itself): it names the street of a point by the point itself.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address street = new Address(Locale.ENGLISH);
        // For (1.5, 2.0) the line reads "Street at 1.5, 2.0".
        street.setAddressLine(0, "Street at " + lat + ", " + lng);
        street.setLatitude(lat);
        street.setLongitude(lng);
        return List.of(street);
    }
}
