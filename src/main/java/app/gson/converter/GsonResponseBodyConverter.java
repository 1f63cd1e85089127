package app.gson.converter;

import a.f.e.w;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import l.h0;
import l.v;

import m.h_2;

import p.j_2;

/**
 * Converter which uses GSON to deserialize instances of JSON to ResponseBody.
 */
public final class GsonResponseBodyConverter<T> implements j_2 {

    public final a.f.e.j_2 gson;
    public final w<T> adapter;

    public GsonResponseBodyConverter(a.f.e.j_2 gson, w<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        h0 responseBody = (h0) value;
        Reader reader = responseBody.a;
        if (reader == null) {
            // create and cache the body's character stream
            h_2 source = responseBody.h();
            v contentType = responseBody.b();
            // This default applies when there is no content type, no charset parameter, or an
            // unsupported charset name.
            Charset charset = l.k0.c.i;
            if (contentType != null) {
                try {
                    if (contentType.c != null) {
                        charset = Charset.forName(contentType.c);
                    }
                } catch (IllegalArgumentException e) {
                    // unsupported charset: keep the default
                }
            }
            reader = new h0.a_2(source, charset);
            // Caching the reader on the body means a later read reuses this stream instead of
            // decoding the source again.
            responseBody.a = reader;
        }
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(gson.i);
        try {
            T result = adapter.a(jsonReader);
            // Anything left after one value is an error, so a body like {} {} is rejected instead
            // of half read.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close();
        }
    }
}
