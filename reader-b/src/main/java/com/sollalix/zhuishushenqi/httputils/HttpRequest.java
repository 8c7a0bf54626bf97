/*
 * Carries the method, URL, headers and tag that HttpCallFactory reads to build a Call. A Builder
 * collects the values and build checks only that a URL was given. The request keeps the same
 * headers map and tag objects it was built with, so changing them after build changes what is
 * sent.
 */
package com.sollalix.zhuishushenqi.httputils;

import java.util.Map;

/**
 * Immutable view of one request; the tag carries the request body object through to the call
 * factory.
 */
public class HttpRequest {

  private HttpRequestMethod method;
  private String url;
  private Map<String, String> headers;
  private Object tag;

  /**
   * Copies references only: the headers map and the tag are shared with the builder, not
   * duplicated.
   */
  private HttpRequest(Builder builder) {
    this.url = builder.url;
    this.headers = builder.headers;
    this.tag = builder.tag;
    this.method = builder.method;
  }

  /**
   * May be null, in which case HttpCallFactory sends a GET.
   */
  public final HttpRequestMethod getMethod() {
    return method;
  }

  public final String getUrl() {
    return url;
  }

  public final Map<String, String> getHeaders() {
    return headers;
  }

  /**
   * How the factory reads the tag depends on the method: a Map, a File, a String, a
   * RequestDownLoadModel or an object to serialise as JSON.
   */
  public final Object getTag() {
    return tag;
  }

  public static final class Builder {

    private HttpRequestMethod method;
    private String url;
    private Object tag;
    private Map<String, String> headers;

    public final Builder method(HttpRequestMethod method) {
      this.method = method;
      return this;
    }

    public final Builder url(String url) {
      this.url = url;
      return this;
    }

    public final Builder tag(Object tag) {
      this.tag = tag;
      return this;
    }

    public final Builder headers(Map<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public final HttpRequest build() {
      // Only the url is required; method, headers and tag may stay null.
      if (url == null) {
        throw new IllegalStateException("url == null");
      } else {
        return new HttpRequest(this);
      }
    }
  }
}
