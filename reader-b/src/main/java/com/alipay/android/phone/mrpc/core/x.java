package com.alipay.android.phone.mrpc.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The proxy handler of ActivityPopupCondition.createProxy: calls of the service
 * interface go to the invoker y; Object's own methods are answered here.
 */
public final class x implements InvocationHandler {
    private final i client;
    private final Class<?> service;
    private final y invoker;

    public x(i client, Class<?> service, y invoker) {
        this.client = client;
        this.service = service;
        this.invoker = invoker;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("equals".equals(name)) {
                return proxy == args[0];
            }
            if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            }
            return service.getName() + " proxy of " + client;
        }
        return invoker.a(service, method, args);
    }
}
