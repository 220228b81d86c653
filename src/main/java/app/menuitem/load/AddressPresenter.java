package app.menuitem.load;

/**
 * The presenter of the order address and order type flow, as the adapters and view holders hold
 * it; OrderLocationPresenter is the one the app creates.
 */
public interface AddressPresenter {
}
