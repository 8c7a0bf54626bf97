package com.sollalix.zhuishushenqi.event;

/**
 * The shelf has changed and the screens listing shelf books reload them. It is posted as its
 * subclass ShelfRefreshEvent: the bus hands an event to the subscribers of its super types too.
 */
public class BookShelfRefreshEvent {
}
