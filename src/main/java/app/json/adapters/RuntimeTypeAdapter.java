/*
 * Wraps a declared-type adapter so that writing can switch to the adapter for the value's actual
 * class, while reading always goes through the declared adapter. On write, the runtime class is
 * used only for a non-null value whose declared type is a plain Class or a type variable. A
 * reflective runtime adapter replaces the declared one only when the declared adapter, after its
 * serialization delegates are unwrapped, is reflective too.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Writes a value with the adapter for its runtime type when that type differs
 * from the declared one. A reflective runtime adapter is only preferred when
 * the declared adapter is itself reflective.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

  public final Type declaredType;

  public final Gson gson;

  public final TypeAdapter<T> delegate;

  public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.declaredType = declaredType;
    this.delegate = delegate;
    this.gson = gson;
  }

  @Override
  public final void write(JsonWriter writer, T value) throws IOException {
    Type type;
    if (value != null && (declaredType instanceof Class || declaredType instanceof TypeVariable)) {
      type = value.getClass();
    } else {
      type = declaredType;
    }
    TypeAdapter<T> chosen = delegate;
    // The delegate is kept without a lookup for a null value, for a parameterized declared type,
    // or when the value's class is the same Class object as the declared one.
    if (type != declaredType) {
      TypeAdapter<?> runtimeAdapter = gson.getAdapter(TypeToken.get(type));
      if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        chosen = (TypeAdapter<T>) runtimeAdapter;
      } else {
        // This keeps a custom declared adapter from being overridden by field-by-field reflection
        // on a subclass.
        if (getFacotyDelegate(delegate) instanceof ReflectiveTypeAdapterFactory.Adapter) {
          chosen = (TypeAdapter<T>) runtimeAdapter;
        }
      }
    }
    chosen.write(writer, value);
  }

  @Override
  public final T read(JsonReader reader) throws IOException {
    return delegate.read(reader);
  }

  private <T2> TypeAdapter<T2> getFacotyDelegate(TypeAdapter<T2> factoryAdapter) {
    while (factoryAdapter instanceof SerializationDelegatingTypeAdapter) {
      TypeAdapter<?> temp = ((SerializationDelegatingTypeAdapter<?>) factoryAdapter).getSerializationDelegate();
      // Stops when an adapter names itself as its delegate, which would otherwise loop forever.
      if (temp == factoryAdapter) {
        break;
      }
      factoryAdapter = (TypeAdapter<T2>) temp;
    }
    return factoryAdapter;
  }

}
