package app.menuitem.load;

/**
 * The order flow screen as the address and order dialogs name it: the same contract as
 * OrderFlowView, which OrderLocationPresenter drives.
 */
public interface AddressView extends OrderFlowView {
}
