package app.gson.converter;

import a.f.e.w;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.b0;
import l.v;

import m.f_2;

import p.j_2;

/**
 * Converter which uses GSON to serialize instances of class T to RequestBody.
 */
public final class GsonRequestBodyConverter<T> implements j_2 {

    public final a.f.e.j_2 gson;
    public final w<T> adapter;
    public static final v MEDIA_TYPE =
            v.a("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public GsonRequestBodyConverter(a.f.e.j_2 gson, w<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object object) throws IOException {
        f_2 buffer = new f_2();
        Writer writer = new OutputStreamWriter(new m.e(buffer), UTF_8);
        // The prefix is written before the JsonWriter wraps the writer, so it goes out raw,
        // unescaped and unindented.
        if (gson.g) {
            // non-executable prefix
            writer.write(")]}'\n");
        }
        JsonWriter jsonWriter = new JsonWriter(writer);
        if (gson.h) {
            jsonWriter.setIndent("  ");
        }
        jsonWriter.setSerializeNulls(gson.f);
        adapter.b(jsonWriter, (T) object);
        // Closing flushes the buffered UTF-8 writer into the buffer; reading the buffer before
        // this could miss characters still held by the writer.
        jsonWriter.close();
        return new b0(MEDIA_TYPE, buffer.P());
    }
}
