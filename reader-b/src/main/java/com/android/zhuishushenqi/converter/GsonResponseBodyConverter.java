/*
 * Parses a Retrofit response body into the declared type with a Gson TypeAdapter, reading straight
 * from the body's character stream.
 */
package com.android.zhuishushenqi.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T>
  implements Converter
{
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  @Override
  public final Object convert(Object value) throws IOException {
    return readBody((ResponseBody)value);
  }

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
  {
    this.gson = gson;
    this.adapter = adapter;
  }

  private T readBody(ResponseBody value)
    throws IOException
  {
    JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
    try
    {
      Object result = this.adapter.read(jsonReader);
      // Rejects trailing content after the first JSON value; for example, a body of {} {} throws
      // here instead of returning the first object.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return (T) result;
    } finally {
      // Runs on both success and failure, so the response body is closed either way.
      value.close();
    }
  }
}
