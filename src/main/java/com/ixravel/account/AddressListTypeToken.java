/*
 * Captures the ArrayList<Address> type so that Gson can rebuild address lists from JSON.
 */
package com.ixravel.account;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<Address>> {

    public AddressListTypeToken() {}
}
