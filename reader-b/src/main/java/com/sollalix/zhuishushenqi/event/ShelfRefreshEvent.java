/*
 * Subclass of BookShelfRefreshEvent that adds no fields or behaviour.
 */
package com.sollalix.zhuishushenqi.event;

public final class ShelfRefreshEvent extends BookShelfRefreshEvent {
}
