/*
 * A mutable holder pairing two `AddressHolder` values, `first` and `second`.
 */
package app.net.http;

public final class FieldPair {
    public AddressHolder first;
    public AddressHolder second;
}
