/*
 * Turns an outgoing value into a JSON request body. The Gson adapter writes the value as UTF-8
 * JSON into an in-memory okio Buffer, and the buffered bytes become a RequestBody tagged
 * application/json.
 */
package com.android.zhuishushenqi.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T>
  implements Converter
{
  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  @Override
  public final Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
    this.adapter.write(jsonWriter, (T)value);
    // Closing the JsonWriter flushes it and the OutputStreamWriter beneath it, so the buffer holds
    // every byte before readByteString takes them.
    jsonWriter.close();
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter)
  {
    this.gson = gson;
    this.adapter = adapter;
  }
}
