package com.sollalix.zhuishushenqi.json;

import com.alipay.a.a.JsonToObjectConverter;
import com.alipay.a.a.ObjectToJsonConverter;

import java.lang.reflect.Type;

/**
 * Converts any Enum.class.isAssignableFrom() to String (using {@link Enum#name()}
 * and back (using {@link Enum#valueOf}).
 */
public class EnumConverter implements JsonToObjectConverter, ObjectToJsonConverter {
	
	@Override
	public Object convert(Object pValue, Type pType) {
		return Enum.valueOf((Class) pType, pValue.toString());
	}

	@Override
	public Object convert(Object pObject) {
		return ((Enum) pObject).name();
	}

	@Override
	public boolean accepts(Class<?> pClass) {
		return Enum.class.isAssignableFrom(pClass);
	}

}
