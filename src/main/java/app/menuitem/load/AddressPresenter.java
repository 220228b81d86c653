package app.menuitem.load;

/**
 * The presenter of the address and branch screens as they hold it (OrderLocationPresenter); they
 * cast it back to that class for its members.
 */
public interface AddressPresenter {
}
