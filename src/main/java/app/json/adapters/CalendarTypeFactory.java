/*
 * Hands Gson one shared adapter whenever the requested raw type is exactly Calendar or
 * GregorianCalendar. Every other type gets null, so Gson falls through to its next factory. The
 * adapter is stored once at construction and returned unchanged for both types.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Supplies the calendar adapter for Calendar and GregorianCalendar.
 */
public final class CalendarTypeFactory implements TypeAdapterFactory {

  public final Class calendarType = Calendar.class;

  public final Class gregorianType = GregorianCalendar.class;

  public final TypeAdapter adapter;

  public CalendarTypeFactory(BuiltinAdapters.CalendarAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // The raw type is compared by identity, so any other Calendar subclass does not match.
    Class type = typeToken.getRawType();
    if (type == calendarType || type == gregorianType) {
      return adapter;
    }
    return null;
  }

  @Override
  public final String toString() {
    return "Factory[type=" + calendarType.getName() + "+" + gregorianType.getName() + ",adapter=" + adapter + "]";
  }

}
