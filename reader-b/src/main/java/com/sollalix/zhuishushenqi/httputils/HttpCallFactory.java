/*
 * Builds one OkHttp Call from an HttpRequest. The request's method decides how its tag becomes the
 * body: a query, a form, multipart or JSON. Headers go on last, and the call is made on the client
 * that OkHttpProvider returns. The one instance keeps no state per request apart from a shared
 * Gson. Callers must handle a null return, which is what comes back when the target address cannot
 * be parsed, and must enqueue or execute the call themselves.
 */
package com.sollalix.zhuishushenqi.httputils;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Turns an HttpRequest into an OkHttp call: GET, DELETE and downloads send a parameter map as the
 * query, POST as a form, the JSON kinds and PUT the body as JSON (a string as is, anything else
 * through Gson), UPLOADIMG as multipart with files as file parts; a download fetches its model's URL.
 * Null when the URL is not valid.
 */
public final class HttpCallFactory {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static HttpCallFactory instance;
    private final Gson gson = new Gson();

    private HttpCallFactory() {
    }

    /**
     * Synchronized so that two threads asking first at the same moment cannot each create an
     * instance.
     */
    public static synchronized HttpCallFactory getInstance() {
        if (instance == null) {
            instance = new HttpCallFactory();
        }
        return instance;
    }

    public final Call createCall(HttpRequest request) {
        // A download names its file's address in its RequestDownLoadModel (the font download passes
        // only a request id as the URL).
        String target = request.getMethod() == HttpRequestMethod.DOWN_LOAD && request.getTag() instanceof RequestDownLoadModel
                ? ((RequestDownLoadModel) request.getTag()).getUrl() : request.getUrl();
        // A null target and an unparsable one take the same path: HttpUrl.parse returns null for
        // text it cannot read, so no Call is built and no exception is thrown.
        HttpUrl url = target == null ? null : HttpUrl.parse(target);
        if (url == null) {
            return null;
        }
        Object body = request.getTag();
        // A request built without a method is sent as a GET.
        HttpRequestMethod method = request.getMethod() == null ? HttpRequestMethod.GET : request.getMethod();
        Request.Builder builder = new Request.Builder();
        switch (method) {
            case GET:
            case DELETE:
            case DOWN_LOAD:
                if (body instanceof Map) {
                    HttpUrl.Builder urlBuilder = url.newBuilder();
                    for (Object entry : ((Map) body).entrySet()) {
                        Map.Entry e = (Map.Entry) entry;
                        if (e.getValue() != null) {
                            urlBuilder.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                    url = urlBuilder.build();
                }
                builder.url(url);
                if (method == HttpRequestMethod.DELETE) {
                    builder.delete();
                } else {
                    builder.get();
                }
                break;
            case POST:
                // A POST whose tag is not a Map still sends an empty form, so the request always
                // has a body.
                FormBody.Builder form = new FormBody.Builder();
                if (body instanceof Map) {
                    for (Object entry : ((Map) body).entrySet()) {
                        Map.Entry e = (Map.Entry) entry;
                        if (e.getValue() != null) {
                            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                }
                builder.url(url).post(form.build());
                break;
            case UPLOADIMG:
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // A bare File is sent under the part name "file". With a Map, File values become
                // file parts named by their key, null values are dropped, and the other values
                // become text fields.
                if (body instanceof File) {
                    addFile(multipart, "file", (File) body);
                } else if (body instanceof Map) {
                    for (Object entry : ((Map) body).entrySet()) {
                        Map.Entry e = (Map.Entry) entry;
                        if (e.getValue() instanceof File) {
                            addFile(multipart, String.valueOf(e.getKey()), (File) e.getValue());
                        } else if (e.getValue() != null) {
                            multipart.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                }
                builder.url(url).post(multipart.build());
                break;
            default:
                // Covers every method not handled above, PUT included. A null tag sends "{}", a
                // String is taken as JSON already, and any other object is serialised with Gson.
                String json = body == null ? "{}" : body instanceof String ? (String) body : gson.toJson(body);
                RequestBody jsonBody = RequestBody.create(OkHttpProvider.JSON_MEDIA_TYPE, json);
                builder.url(url);
                if (method == HttpRequestMethod.PUT) {
                    builder.put(jsonBody);
                } else {
                    builder.post(jsonBody);
                }
                break;
        }
        // builder.header replaces any header of the same name, so a header from the request map
        // wins over one set earlier on this builder.
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return OkHttpProvider.getClient().newCall(builder.build());
    }

    private static void addFile(MultipartBody.Builder multipart, String name, File file) {
        multipart.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
