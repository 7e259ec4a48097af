/*
 * Returns the one adapter it was built with when Gson asks for exactly the configured class. The
 * match is by identity on the raw type, so subclasses and interfaces get null and Gson tries its
 * next factory.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the given adapter only when the requested raw type is the given class.
 */
public final class ExactClassFactory implements TypeAdapterFactory {

  public final Class type;

  public final TypeAdapter adapter;

  /**
   * The adapter is handed out for any type argument, so it must be able to read and write values
   * of the given class.
   */
  public ExactClassFactory(Class type, TypeAdapter adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    return typeToken.getRawType() == type ? adapter : null;
  }

  @Override
  public final String toString() {
    return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
  }
}
