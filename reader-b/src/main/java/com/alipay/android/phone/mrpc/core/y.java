package com.alipay.android.phone.mrpc.core;

import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupCondition;

import java.lang.reflect.Method;

/**
 * The invoker that ActivityPopupCondition makes for its proxies: turns a call on a
 * proxy interface into a call of the condition's client (i).
 */
public final class y {
    private final ActivityPopupCondition owner;

    public y(ActivityPopupCondition owner) {
        this.owner = owner;
    }

    public Object a(Class<?> service, Method method, Object[] args) throws Exception {
        return owner.getClient().a(service.getName() + "." + method.getName(),
                args == null ? new Object[0] : args, method.getGenericReturnType());
    }
}
