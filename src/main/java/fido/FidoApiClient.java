/*
 * Holds one FIDO2_API binding, built once when the class loads from the name "Fido.FIDO2_API", a
 * ClientBuilder and a ResultConsumer. The constructor forwards an activity, a binding, options and
 * settings unchanged to the g_2 superclass.
 */
package fido;

import app.measurement.service.NavigationBinding;
import clients.ClientBuilder;
import app.common.ResultConsumer;
import settings.ClientSettings;

import android.app.Activity;

import com.google.android.gms.common.api.g_2;

/**
 * A client for interacting with the FIDO API.
 */
public final class FidoApiClient extends g_2 {
    public static final NavigationBinding FIDO2_API;

    static {
        ResultConsumer consumer = new ResultConsumer(22);
        FIDO2_API = new NavigationBinding("Fido.FIDO2_API", new ClientBuilder(3), consumer);
    }

    public FidoApiClient(Activity activity, NavigationBinding bindFido, com.google.android.gms.common.api.b_2 options, ClientSettings settings) {
        super(activity, bindFido, options, settings);
    }
}
