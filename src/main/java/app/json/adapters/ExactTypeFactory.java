package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the given adapter only for a type token equal to the given one.
 */
public final class ExactTypeFactory implements TypeAdapterFactory {

  public final TypeToken type;

  public final TypeAdapter adapter;

  public ExactTypeFactory(TypeToken type, TypeAdapter adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // TypeToken equality compares the full generic type, so List<String> does not match
    // List<Integer>. Null lets Gson try the next factory.
    return typeToken.equals(type) ? adapter : null;
  }

}
