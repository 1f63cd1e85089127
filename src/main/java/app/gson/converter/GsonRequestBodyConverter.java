/*
 * Serializes a value into a JSON request body. The adapter writes through Gson's JsonWriter into
 * an in-memory buffer encoded as UTF-8, and the buffered bytes become a body labelled
 * application/json with that charset.
 */
package app.gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Converter which uses GSON to serialize instances of class T to RequestBody.
 */
public final class GsonRequestBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    /**
     * The charset named here matches the UTF_8 charset used to encode the writer output.
     */
    public static final MediaType MEDIA_TYPE =
            MediaType.get("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object object) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) object);
        // Closing flushes the writer chain into the buffer, so the bytes read on the next line
        // include every character the adapter wrote.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
