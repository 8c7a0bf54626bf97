package com.sollalix.zhuishushenqi.event;

/**
 * The shelf has changed and the screens listing shelf books reload them. Its subclass
 * ShelfRefreshEvent (the account was signed out) reaches them too: the bus hands an event to the
 * subscribers of its super types.
 */
public class BookShelfRefreshEvent {
}
