/*
 * Maps a request URL to one whose host is an address from an HTTP DNS service, caching each answer
 * per host until its TTL passes. resolve checks the property, then the cache. On a miss or an
 * expired entry it calls query, stores the fresh answer and builds the new URL. Every failure path
 * returns null, which callers take as "use the URL unchanged".
 */
package com.sollalix.zhuishushenqi.api.dns;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves API hosts through an HTTP DNS service instead of the system resolver. The service is
 * named by the system property "zssq.httpdns.url"; it answers GET ?host=name with
 * "ip,ttlSeconds". Answers are kept until they expire. Without a service, or when it fails,
 * resolve gives null and the system resolver is used.
 */
public final class HttpDnsResolver {
    /**
     * Keyed by host name. It is only read or written inside synchronized blocks, and entries are
     * replaced, never removed.
     */
    private static final Map<String, RequestTracer> cache = new HashMap<String, RequestTracer>();

    private HttpDnsResolver() {
    }

    /** The URL with its host replaced by the resolved address; null to keep the URL as it is. */
    public static URL resolve(URL url) {
        String service = System.getProperty("zssq.httpdns.url");
        if (url == null || service == null || service.length() == 0) {
            return null;
        }
        String host = url.getHost();
        RequestTracer answer;
        synchronized (cache) {
            answer = cache.get(host);
        }
        // The network query runs outside the lock, so lookups of other hosts do not wait on it.
        // Two threads missing the same host may both query, and the later put stands.
        if (answer == null || answer.isExpired()) {
            answer = query(service, host);
            if (answer == null) {
                return null;
            }
            synchronized (cache) {
                cache.put(host, answer);
            }
        }
        try {
            // Protocol, port and file (path plus query) are kept and only the host is swapped. A
            // port of -1, meaning none was given, stays the protocol's default.
            return new URL(url.getProtocol(), answer.getIp(), url.getPort(), url.getFile());
        } catch (Exception e) {
            return null;
        }
    }

    private static RequestTracer query(String service, String host) {
        HttpURLConnection connection = null;
        try {
            // The host is URL-encoded as the only query parameter. Both timeouts are 3000 ms, so a
            // dead service costs at most a few seconds per lookup.
            connection = (HttpURLConnection) new URL(service + "?host=" + URLEncoder.encode(host, "UTF-8")).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line = reader.readLine();
            reader.close();
            if (line == null) {
                return null;
            }
            String[] parts = line.trim().split(",");
            if (parts[0].length() == 0) {
                return null;
            }
            // A missing TTL means 60 seconds. A TTL that is not a number throws
            // NumberFormatException, which the catch turns into null.
            long ttl = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 60L;
            return new RequestTracer(parts[0].trim(), System.currentTimeMillis() + ttl * 1000L);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
