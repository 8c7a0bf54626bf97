/*
 * Receives the outcome of one request: OnSuccess gets the typed result and onFailure gets a
 * failure value of any kind.
 */
package com.sollalix.zhuishushenqi.httputils;

/**
 * Success and failure carry untyped payloads; callers decide what the failure object holds.
 */
public abstract interface ApiCallback<T>
{
  public abstract void OnSuccess(T paramT);
  
  public abstract void onFailure(Object paramObject);
}
