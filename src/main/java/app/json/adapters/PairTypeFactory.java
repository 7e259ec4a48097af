/*
 * Returns one shared adapter when Gson asks for either of two configured classes, matched by
 * identity on the raw type, and null otherwise so Gson moves on to its next factory.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the given adapter when the requested raw type is either of two classes.
 */
public final class PairTypeFactory implements TypeAdapterFactory {

  public final Class firstType;
  
  public final Class secondType;

  public final TypeAdapter adapter;

  public PairTypeFactory(Class firstType, Class secondType, TypeAdapter adapter) {
    this.firstType = firstType;
    this.secondType = secondType;
    this.adapter = adapter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class type = typeToken.getRawType();
    if (type == firstType || type == secondType) {
      return adapter;
    }
    return null;
  }

  @Override
  public final String toString() {
    // The description names the second class before the first, while create matches both
    // regardless of order.
    return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
  }
  
}
