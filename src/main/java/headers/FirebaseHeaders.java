/*
 * Initializing the class creates three header keys with the default marshaller in its static
 * block; the returned keys are not held in fields.
 */
package headers;

import marshal.HeaderMarshaller;

import metadata.HeaderKey;
import metadata.HeaderMarshallers;

/**
 * Creates the Firebase client header keys.
 */
public final class FirebaseHeaders {
    static {
        HeaderMarshaller marshaller = HeaderMarshallers.DEFAULT;
        HeaderKey.create("x-firebase-client-log-type", marshaller);
        HeaderKey.create("x-firebase-client", marshaller);
        HeaderKey.create("x-firebase-gmpid", marshaller);
    }
}
