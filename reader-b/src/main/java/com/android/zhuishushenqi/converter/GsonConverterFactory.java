/*
 * Supplies Retrofit with Gson-backed converters. create() builds a Gson that parses java.util.Date
 * through DateAdapter. For each converter request, the factory looks up Gson's TypeAdapter for the
 * declared type and wraps it in a request or response converter.
 */
package com.android.zhuishushenqi.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory
{
  /**
   * Static, so all instances of this factory share the Gson from the most recent create() call.
   */
  private static Gson gson;

  public static GsonConverterFactory create()
  {
    gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();
    if (gson == null)
      throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }


  private GsonConverterFactory(Gson paramGson)
  {
    gson = paramGson;
  }


  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
  {
    TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter(gson, typeAdapter);
  }

  @Override
  public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] notes, Retrofit retrofit)
  {
    // This is the same adapter lookup as for responses, but the request converter writes with the
    // adapter instead of reading.
    TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter(gson, adapter);
  }
}
