package app.gson.converter;

import a.f.e.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.e0;
import l.h0;

import p.c0;
import p.j_2;

/**
 * Converter factory which uses GSON to convert request and response bodies to and from JSON.
 */
public final class GsonConverterFactory extends j_2.a_2 {
    public final a.f.e.j_2 gson;

    public GsonConverterFactory(a.f.e.j_2 gson) {
        this.gson = gson;
    }

    /**
     * Request side: the adapter comes from the declared type alone; both annotation arrays and the
     * retrofit argument are ignored.
     */
    @Override public j_2<?, e0> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, c0 retrofit) {

    w adapter = gson.b(new a.f.e.a0.a_2<>(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public j_2<h0, ?> b(Type type, Annotation[] annotations, c0 retrofit) {
    // Response side uses the same type-only adapter lookup.
    w adapter = gson.b(new a.f.e.a0.a_2<>(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
