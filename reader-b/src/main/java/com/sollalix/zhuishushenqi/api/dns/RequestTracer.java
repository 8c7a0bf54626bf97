/*
 * Immutable cache entry of the HTTP DNS resolver: an address and an absolute expiry time in epoch
 * milliseconds.
 */
package com.sollalix.zhuishushenqi.api.dns;

/** One answer of the HTTP DNS service: the address of a host and until when it holds (ms). */
public final class RequestTracer {
    private final String ip;
    private final long expiredTime;

    public RequestTracer(String ip, long expiredTime) {
        this.ip = ip;
        this.expiredTime = expiredTime;
    }

    public String getIp() {
        return ip;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isExpired() {
        // Strictly greater, so an entry is still valid at exactly its expiry millisecond.
        return System.currentTimeMillis() > expiredTime;
    }
}
