/*
 * Starts font downloads and also acts as a JSON converter that turns a JsonArray into a HashSet.
 * downloadFont saves the file under the font directory as file name plus extension, fetched from
 * the model's download URL, and reports to a FontDownloadCallback for the given list position. The
 * converter claims any Set target type and converts each array element to the set's element type.
 */
package com.sollalix.zhuishushenqi.fontdownload;

import com.alipay.a.a.JsonToObjectConverter;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FontDownloadManager implements JsonToObjectConverter {
    /** The shared manager the font screens call downloadFont on. */
    public static final FontDownloadManager INSTANCE = new FontDownloadManager();

    public static void downloadFont(String requestId, FontDataModel model, int position) {
        RequestDownLoadModel requestModel = new RequestDownLoadModel(AppConfig.fontDir, String.valueOf(model.getFileName()) + model.getFileNameExt(), model.getDownUrl());
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.DOWN_LOAD, requestId, requestModel, null, new FontDownloadCallback(model, position));
    }
    
    @Override
    public Object convert(Object param, final Type type) {
        // Only the exact JsonArray class is converted; subclasses and any other input
        // yield null.
        if (!param.getClass().equals(org.json.alipay.JsonArray.class)) {
            return null;
        }
        final org.json.alipay.JsonArray array = (org.json.alipay.JsonArray)param;
        // Because the result is a HashSet, duplicate elements collapse, and the result may be
        // smaller than the array.
        final Collection<Object> collection = new HashSet<Object>();
        // The element type falls back to Object unless the target is parameterized; for example,
        // Set<String> gives String.
        Type type2 = Object.class;
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType)type;
            type2 = parameterizedType.getActualTypeArguments()[0];
        }
        for (int i = 0; i < array.length(); ++i) {
            collection.add(com.alipay.a.a.JsonToObject.convert(array.opt(i), type2));
        }
        return collection;
    }
    
    @Override
    public boolean accepts(final Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }
}
