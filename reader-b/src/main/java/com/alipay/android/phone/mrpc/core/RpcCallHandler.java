/*
 * Forwards one proxied interface call to the RpcClient that the owning condition currently
 * returns, naming the operation by interface and method.
 */
package com.alipay.android.phone.mrpc.core;

import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupCondition;

import java.lang.reflect.Method;

/**
 * The call handler that ActivityPopupCondition makes for its proxies: turns a call on a
 * proxy interface into a call of the condition's client (RpcClient).
 */
public final class RpcCallHandler {
    private final ActivityPopupCondition owner;

    public RpcCallHandler(ActivityPopupCondition owner) {
        this.owner = owner;
    }

    public Object handle(Class<?> service, Method method, Object[] args) throws Exception {
        // The operation is the interface's full name, a dot, then the method name, for example
        // p.Foo.bar. Null args, as for a no-parameter method, become an empty array.
        return owner.getClient().call(service.getName() + "." + method.getName(),
                args == null ? new Object[0] : args, method.getGenericReturnType());
    }
}
