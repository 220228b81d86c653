/*
 * Owns one StateStore, created in the constructor and kept in a final field.
 */
package core;

import common.StoreOwner;

public final class StateHolder implements StoreOwner {
  public final StateStore stateStore;

  public StateHolder() {
    this.stateStore = new StateStore();
  }
}
