/*
 * Dispatches every call made on a dynamic proxy. Methods declared by Object are answered locally;
 * all other calls go to RpcCallHandler together with the proxied interface.
 */
package com.alipay.android.phone.mrpc.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The proxy handler of ActivityPopupCondition.createProxy: calls of the service
 * interface go to the handler (RpcCallHandler); Object's own methods are answered here.
 */
public final class RpcInvocationHandler implements InvocationHandler {
    private final RpcClient client;
    private final Class<?> service;
    private final RpcCallHandler handler;

    public RpcInvocationHandler(RpcClient client, Class<?> service, RpcCallHandler handler) {
        this.client = client;
        this.service = service;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A Proxy routes equals, hashCode and toString through invoke as well, so these are caught
        // here and never become remote calls.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("equals".equals(name)) {
                // Identity equality: a proxy equals only itself.
                return proxy == args[0];
            }
            if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            }
            // Among Object's methods, a Proxy routes only equals, hashCode and toString here, so
            // what remains is toString.
            return service.getName() + " proxy of " + client;
        }
        return handler.handle(service, method, args);
    }
}
