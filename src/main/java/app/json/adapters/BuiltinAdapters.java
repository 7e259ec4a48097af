/*
 * Holds Gson type adapters as nested static classes; the one here maps a Calendar to a flat JSON
 * object of six int fields and back. write and read use the same field names, so read accepts what
 * write produces.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Adapters supplied by the factories of this package.
 */
public final class BuiltinAdapters {

  /**
   * Private so the class only groups adapters and is never instantiated.
   */
  private BuiltinAdapters() {
  }

  /**
   * Writes a calendar as an object of its fields, e.g. {"year":2024,"month":0,"dayOfMonth":31,
   * "hourOfDay":8,"minute":5,"second":0}; month counts from 0 as in Calendar. Reads back a
   * GregorianCalendar; missing fields stay 0. Time zone and milliseconds are not kept.
   */
  public static final class CalendarAdapter extends TypeAdapter<Calendar> {

    @Override
    public void write(JsonWriter out, Calendar value) throws IOException {
      // A null calendar is written as JSON null, which read turns back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("year").value(value.get(Calendar.YEAR));
      out.name("month").value(value.get(Calendar.MONTH));
      out.name("dayOfMonth").value(value.get(Calendar.DAY_OF_MONTH));
      out.name("hourOfDay").value(value.get(Calendar.HOUR_OF_DAY));
      out.name("minute").value(value.get(Calendar.MINUTE));
      out.name("second").value(value.get(Calendar.SECOND));
      out.endObject();
    }

    @Override
    public Calendar read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        // The null token is consumed before returning; otherwise the reader would still be
        // positioned on it.
        in.nextNull();
        return null;
      }
      // Calendar is lenient by default, so a missing dayOfMonth of 0 rolls back one day, e.g.
      // {"year":2024,"month":2} gives February 29, 2024.
      int year = 0, month = 0, dayOfMonth = 0, hourOfDay = 0, minute = 0, second = 0;
      in.beginObject();
      // Fields may come in any order, and a repeated name keeps its last value.
      while (in.peek() != JsonToken.END_OBJECT) {
        String name = in.nextName();
        // The value is read as an int before its name is checked, so even an unknown field's value
        // must parse as an int or nextInt throws.
        int value = in.nextInt();
        if ("year".equals(name)) {
          year = value;
        } else if ("month".equals(name)) {
          month = value;
        } else if ("dayOfMonth".equals(name)) {
          dayOfMonth = value;
        } else if ("hourOfDay".equals(name)) {
          hourOfDay = value;
        } else if ("minute".equals(name)) {
          minute = value;
        } else if ("second".equals(name)) {
          second = value;
        }
      }
      in.endObject();
      // Built in the default time zone, with milliseconds at 0.
      return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }
  }
}
