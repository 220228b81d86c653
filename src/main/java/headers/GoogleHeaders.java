/*
 * The static block sets version to 0 and creates three header keys with the default marshaller.
 * Since version is not a compile-time constant, reading it runs that block.
 */
package headers;

import marshal.HeaderMarshaller;

import metadata.HeaderKey;
import metadata.HeaderMarshallers;

/**
 * Creates the Google Cloud request header keys.
 */
public abstract class GoogleHeaders {
    public static final int version;

    static {
        version = 0;
        HeaderMarshaller marshaller = HeaderMarshallers.DEFAULT;
        HeaderKey.create("x-goog-api-client", marshaller);
        HeaderKey.create("google-cloud-resource-prefix", marshaller);
        HeaderKey.create("x-goog-request-params", marshaller);
    }
}
