package com.quavatra.base.util;

/**
 * The name most callers use for the shared background pool of {@link ThreadPools}.
 */
public class ThreadPool extends ThreadPools {
}
