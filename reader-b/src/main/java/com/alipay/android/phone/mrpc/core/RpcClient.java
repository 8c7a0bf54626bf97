/*
 * Contract for running one named remote operation and shaping its answer to the caller's type.
 */
package com.alipay.android.phone.mrpc.core;

import java.lang.reflect.Type;

/**
 * The RPC client that ui/activitypopup/ActivityPopupCondition is built with: performs
 * one call, named by the interface and method, and returns its answer as the given type.
 */
public interface RpcClient {
    Object call(String operation, Object[] args, Type returnType) throws Exception;
}
