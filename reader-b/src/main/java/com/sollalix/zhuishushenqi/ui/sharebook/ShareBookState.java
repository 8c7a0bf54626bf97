/*
 * A single static flag, read and written directly by other classes without any locking.
 */
package com.sollalix.zhuishushenqi.ui.sharebook;

/**
 * Whether the book being read is unlocked by sharing; the TOC then shows no lock icons.
 */
public final class ShareBookState {

    public static boolean sharing;

    private ShareBookState() {
    }
}
