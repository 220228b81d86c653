package app.api2;

/**
 * Wrapped by ApiClient.createAddressApi; the address calls themselves are on ApiService.
 */
public interface AddressApi {
}
