package app.search;

/**
 * The presenter of the saved-addresses screen as its views and adapters hold it; PlaceSearchPresenter
 * is the one implementation, and the callers cast to it for its address lists.
 */
public interface AddressesPresenterContract {
}
