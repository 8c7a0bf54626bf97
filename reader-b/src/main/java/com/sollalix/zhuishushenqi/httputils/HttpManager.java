/*
 * Runs HTTP requests on worker threads and reports results to a ResultCallback. Each public entry
 * point builds an HttpRequestBody, wraps it in a RequestTask and submits it to an ExecutorPool
 * pool. The task creates an okhttp Call through HttpCallFactory, wraps it with the stats recorder
 * and executes it synchronously, then reads the body in a way chosen by the HttpRequestMethod.
 * Results and response errors go through a MainThreadCallback built around the task, while thrown
 * exceptions become ExceptionTask or JsonErrorTask runnables posted to a main-looper Handler.
 */
package com.sollalix.zhuishushenqi.httputils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ProgressCallback;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.tolerant.StatsRecorder;
import com.sollalix.zhuishushenqi.httputils.tolerant.impl.HttpStatsManager;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;
import com.sollalix.zhuishushenqi.settings.logupload.ErrorLogUploaderImpl;
import com.sollalix.zhuishushenqi.report.event.OkHttpReportBuilder;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public final class HttpManager
{
  /**
   * Created lazily on the first getInstance call; the synchronized getter keeps concurrent first
   * calls from building two managers.
   */
  private static HttpManager instance;
  /**
   * Bound to the main looper, so the error runnables posted from the catch blocks in run execute
   * on the main thread, not on the pool thread.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private HttpManager()
  {
  }

  public static synchronized HttpManager getInstance()
  {
    if (instance == null) {
      instance = new HttpManager();
    }
    return instance;
  }

  /**
   * Holds one request's settings, copied from the HttpRequestBody when the task is built; run
   * executes on a pool thread. responseCallback and url are package-visible because ExceptionTask
   * and JsonErrorTask read them.
   */
  final class RequestTask implements Runnable
  {
    final HttpManager manager = HttpManager.this;
    private Map<String, String> headers;
    private HttpRequestMethod method;
    ResultCallback responseCallback;
    private File file;
    ResultCallback callback;
    HttpRequestBody.HttpUiThread uiThread;
    private Object body;
    /**
     * When both are set, every reader below tries responseClass before genericType.
     */
    private Class responseClass;
    private Type genericType;
    String url;
    
    public RequestTask(HttpRequestBody httprequestbody)
    {
      method = httprequestbody.getMethod();
      body = httprequestbody.getBody();
      callback = httprequestbody.getCallback();
      url = httprequestbody.getUrl();
      responseClass = httprequestbody.getResponseClass();
      headers = httprequestbody.getHeaders();
      uiThread = httprequestbody.getUiThread();
      file = httprequestbody.getFile();
      Object obj = null;
      // Without an explicit response class, use the callback's type argument
      if (responseClass == null)
      {
        // Only the callback's first implemented interface is inspected: an anonymous class
        // implementing ResultCallback<BookList> yields BookList, while a raw or unparameterized
        // first interface leaves genericType null. The callback must be non-null here, or getClass
        // throws.
        Type atype[] = callback.getClass().getGenericInterfaces();
        obj = null;
        if (atype.length > 0)
        {
          obj = atype[0];
          boolean flag = obj instanceof ParameterizedType;
          obj = null;
          if (flag) {
            obj = ((ParameterizedType)atype[0]).getActualTypeArguments()[0];
          }
        }
      }
      genericType = ((Type) (obj));
    }
    
    public final void run()
    {
      HttpRequest httprequest2 = new HttpRequest.Builder().tag(body).url(url).method(method).headers(headers).build();
      Call call = HttpCallFactory.getInstance().createCall(httprequest2);
      // A null call ends the task without invoking any callback.
      if (call == null) {
        return;
      }
      // The recorder's config must have at least two entries; stats are recorded only when the
      // second one is the string "true".
      String config[] = HttpStatsManager.getRecorder().getConfig(call.request().url().toString());
      Call wrappedCall = HttpStatsManager.getRecorder().wrapCall(call, config);
      boolean canStats = "true".equals(config[1]);
      long time = (new Date()).getTime();
      try
      {
        // Assigned before execute so that the error tasks posted from the catch blocks find a
        // callback to report to.
        responseCallback = new MainThreadCallback(this);
        // Blocks this pool thread until the response headers arrive or an exception is thrown.
        Response response = wrappedCall.execute();
        RequestTracer.clear();
        RequestTracer.clear();
        RequestTracer.start(wrappedCall, url);
        response.code();
        try
        {
          if ((new Date()).getTime() > time) {
            ZSReaderSDK.getInstance();
          }
        }
        catch (Exception exception2) { }
        if (canStats)
        {
          HttpStatsManager.getRecorder().finish();
        }
        // For a non-2xx code, the error message is the code plus the body text: a 503 with body
        // "busy" gives "503 busy", and a missing body gives "503 ". The code is recorded only when
        // stats are enabled, and a response report is uploaded in either case.
        if (!response.isSuccessful())
        {
          RequestTracer.clear();
          RequestTracer.finish(wrappedCall, url, time, "Unexpected response code:" + response.code());
          responseCallback.onError(AdvertHelper.buildErrorInfo(url,
              response.code() + " " + (response.body() != null ? response.body().string() : "")));
          if (canStats)
          {
            StatsRecorder statsrecorder1 = HttpStatsManager.getRecorder();
            response.request().url().toString();
            statsrecorder1.recordCode(response.code());
          }
          ErrorLogUploaderImpl.getInstance().upload(new OkHttpReportBuilder().recordResponse(response).setRequest(response.request()));
          return;
        }
        String s1;
        switch (method) {
        // Non-empty bodies are delivered as raw text when the target type is String, and are
        // otherwise parsed as JSON into responseClass, or failing that into genericType.
        case GET:
        case DELETE:
          s1 = response.body().string();
          if (!AdvertHelper.isEmpty(s1) && responseClass != null)
          {
            if (responseClass.isAssignableFrom(String.class)) {
              responseCallback.onSuccess(s1);
            } else {
              responseCallback.onSuccess(AccountJsonUtils.fromJson(s1, responseClass));
            }
            return;
          }
          if (!AdvertHelper.isEmpty(s1) && genericType != null)
          {
            if (genericType == String.class) {
              responseCallback.onSuccess(s1);
            } else {
              responseCallback.onSuccess(AccountJsonUtils.fromJson(s1, genericType));
            }
            return;
          }
          // An empty body and a non-empty body with no target type are reported with two different
          // ErrorInfo values.
          responseCallback.onError(AdvertHelper.isEmpty(s1)
              ? new ErrorInfo("数据异常", "数据返回body为空")
              : new ErrorInfo("解析类型异常", "请设置请求类型"));
          return;
        case POST:
          handleJson(response);
          return;
        case ADJSON:
        case JSON:
        case HEADJSON:
          handleJson(response);
          return;
        case JSON_POST_ERROR:
          handleJson(response);
          return;
        case DOWN_LOAD:
          // For downloads, the request body must be a RequestDownLoadModel; any other object
          // throws ClassCastException, which the generic catch below turns into an ExceptionTask.
          RequestDownLoadModel requestdownloadmodel = (RequestDownLoadModel)body;
          download(response, requestdownloadmodel.getDirPath(), requestdownloadmodel.getFileName());
          return;
        case PUT:
          handleJson(response);
          return;
        case UPLOADIMG:
          // Reads like GET, except that with no target type, or with an empty body, the raw string
          // is still delivered as a success.
          s1 = response.body().string();
          if (!AdvertHelper.isEmpty(s1) && responseClass != null)
          {
            if (responseClass.isAssignableFrom(String.class)) {
              responseCallback.onSuccess(s1);
            } else {
              responseCallback.onSuccess(AccountJsonUtils.fromJson(s1, responseClass));
            }
            return;
          }
          if (!AdvertHelper.isEmpty(s1) && genericType != null)
          {
            if (genericType == String.class) {
              responseCallback.onSuccess(s1);
            } else {
              responseCallback.onSuccess(AccountJsonUtils.fromJson(s1, genericType));
            }
            return;
          }
          responseCallback.onSuccess(s1);
          return;
        default:
          return;
        }
      } catch (JsonSyntaxException jsonsyntaxexception) {
        // A JsonSyntaxException is raised when AccountJsonUtils.fromJson fails. It is traced by
        // class name and then reported on the main thread with code "999".
        RequestTracer.clear();
        RequestTracer.finish(wrappedCall, url, time, jsonsyntaxexception.getClass().getName());
        mainHandler.post(new JsonErrorTask(this));
        return;
      } catch (Exception exception1) {
        // Covers network failures from execute, body read errors and casts in the download path. A
        // report is uploaded with the localized message before the ExceptionTask is posted to the
        // main thread.
        RequestTracer.clear();
        RequestTracer.finish(wrappedCall, url, time, exception1.getClass().getName());
        ErrorLogUploaderImpl.getInstance().upload((new OkHttpReportBuilder()).setStatus(exception1.getLocalizedMessage()).setRequest(wrappedCall.request()));
        mainHandler.post(new ExceptionTask(this, exception1));
        return;
      }
    }

    /**
     * An empty body is always delivered as a success with the raw string, even when a target type
     * is set. Otherwise responseClass is used with no String check, so a String target still goes
     * through JSON parsing. Without responseClass, genericType is used, with String passing raw
     * text; with neither, the raw text is delivered.
     */
    private void handleJson(Response response) throws IOException
    {
      String s = response.body().string();
      if (AdvertHelper.isEmpty(s) || responseClass == null)
      {
        if (AdvertHelper.isEmpty(s) || genericType == null)
        {
          responseCallback.onSuccess(s);
          return;
        }
        if (genericType == String.class)
        {
          responseCallback.onSuccess(s);
          return;
        }
        responseCallback.onSuccess(AccountJsonUtils.fromJson(s, genericType));
      } else
      {
        responseCallback.onSuccess(AccountJsonUtils.fromJson(s, responseClass));
      }
    }

    /**
     * Creates the directory and the target file if absent, then streams the body into the file in
     * 2048-byte chunks. The request's callback must implement ProgressCallback, since it is cast
     * on every chunk.
     */
    private void download(Response response, String dirPath, String fileName)
    {
      File dir = new File(dirPath);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      File target = new File(dirPath, fileName);
      if (!target.exists()) {
        try {
          target.createNewFile();
        }
        catch (IOException ioexception5) {
          ioexception5.printStackTrace();
        }
      }
      byte buffer[] = new byte[2048];
      InputStream inputstream = null;
      FileOutputStream fileoutputstream = null;
      try
      {
        // okhttp returns -1 here when the length is unknown, so progress totals may be -1.
        long contentLength = response.body().contentLength();
        inputstream = response.body().byteStream();
        fileoutputstream = new FileOutputStream(target);
        long l = 0L;
        int k;
        // The progress value is cumulative: a 5000-byte body read in full chunks reports 2048,
        // 4096 and then 5000.
        while ((k = inputstream.read(buffer)) != -1) {
          l += k;
          fileoutputstream.write(buffer, 0, k);
          ((ProgressCallback)callback).onProgress(l, contentLength);
        }
        fileoutputstream.flush();
        // Completion is signalled with a null result; an IOException is reported with a null
        // ErrorInfo and then uploaded with its message.
        responseCallback.onSuccess(null);
      }
      catch (IOException ioexception)
      {
        responseCallback.onError(null);
        ErrorLogUploaderImpl.getInstance().upload(new OkHttpReportBuilder().recordResponse(response).setRequest(response.request()).setStatus(ioexception.getLocalizedMessage()));
      }
      finally
      {
        // Both streams are closed whether the copy succeeded or not, and failures while closing
        // are ignored.
        try {
          if (inputstream != null) {
            inputstream.close();
          }
          if (fileoutputstream != null) {
            fileoutputstream.close();
          }
        }
        catch (IOException ioexception3) { }
      }
    }
  }
  
  /**
   * Submits the caller's fully built request body as it is, on the same pool as requestMainThread.
   */
  public final void execute(HttpRequestBody httprequestbody)
  {
    enqueue(httprequestbody);
  }
  
  /**
   * Builds a request marked MAINTHREAD without custom headers and submits it to
   * ExecutorPool.getFixedPool().
   */
  public final void requestMainThread(HttpRequestMethod httprequestmethod, String s, Object obj, Class class1, ResultCallback resultcallback)
  {
    enqueue(new HttpRequestBody.RequestBuilder().method(httprequestmethod).body(obj).url(s).callback(resultcallback).responseClass(class1).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).build());
  }
  
  /**
   * Same as requestMainThread, with extra request headers passed through to the HttpRequest.
   */
  public final void requestWithHeaders(HttpRequestMethod httprequestmethod, String s, Object obj, Class class1, ResultCallback resultcallback, Map<String, String> map)
  {
    enqueue(new HttpRequestBody.RequestBuilder().method(httprequestmethod).body(obj).url(s).callback(resultcallback).responseClass(class1).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).headers(map).build());
  }
  
  private void enqueue(HttpRequestBody httprequestbody)
  {
    RequestTask requesttask = new RequestTask(httprequestbody);
    ExecutorPool.getFixedPool().execute(requesttask);
  }
  
  /**
   * Differs from requestMainThread only in submitting the task to ExecutorPool.getSinglePool()
   * instead of the fixed pool.
   */
  public final void requestBackground(HttpRequestMethod httprequestmethod, String s, Object obj, Class class1, ResultCallback resultcallback)
  {
    HttpRequestBody httprequestbody = new HttpRequestBody.RequestBuilder().method(httprequestmethod).body(obj).url(s).callback(resultcallback).responseClass(class1).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).build();
    RequestTask requesttask = new RequestTask(httprequestbody);
    ExecutorPool.getSinglePool().execute(requesttask);
  }
}
