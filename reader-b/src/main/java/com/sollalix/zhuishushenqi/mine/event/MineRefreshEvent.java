package com.sollalix.zhuishushenqi.mine.event;

/**
 * Posted after the mine page switched between signed-in and signed-out, so its widgets reload.
 */
public final class MineRefreshEvent {
}
