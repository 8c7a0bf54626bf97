package com.sollalix.zhuishushenqi.json;

import com.alipay.a.a.c;
import com.alipay.a.a.d;

import java.lang.reflect.Type;

/**
 * Converts any Enum.class.isAssignableFrom() to String (using {@link Enum#name()}
 * and back (using {@link Enum#valueOf}).
 */
public class EnumConverter implements c, d {
	
	@Override
	public Object a(Object pValue, Type pType) {
		return Enum.valueOf((Class) pType, pValue.toString());
	}

	@Override
	public Object a(Object pObject) {
		return ((Enum) pObject).name();
	}

	@Override
	public boolean a(Class<?> pClass) {
		return Enum.class.isAssignableFrom(pClass);
	}

}
