/*
 * Unit tests for the project's Gson adapters: the calendar factory, a pair factory that gives
 * primitive and boxed Int one adapter, RuntimeTypeAdapter choosing between the declared adapter
 * and the runtime type's adapter, and the exclusion strategy for @ExcludedField. Each test builds
 * its own Gson and checks the exact JSON text and, for round trips, what reads back.
 */
package app.json.adapters

import app.gson.AnnotationExclusionStrategy
import app.gson.ExcludedField
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {

  open class Base { var a = 1 }
  class Sub : Base() { var b = 2 }
  class Counts { var small = 255; var boxed: Int? = 16 }
  class Secret { var shown = "x"; @ExcludedField var hidden = "y" }

  /**
   * Writes an Int as a lowercase hex string and reads it back in base 16: 254 gives "fe", 16 gives
   * "10".
   */
  private val hex = object : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) { out.value(Integer.toHexString(value!!)) }
    override fun read(reader: JsonReader): Int = reader.nextString().toInt(16)
  }

  @Test
  fun calendarRoundTrip() {
    val gson = GsonBuilder().registerTypeAdapterFactory(CalendarTypeFactory(BuiltinAdapters.CalendarAdapter())).create()
    // Calendar.JANUARY is 0, which is why the expected JSON has "month":0.
    val calendar = GregorianCalendar(2024, Calendar.JANUARY, 31, 8, 5, 9)

    val json = gson.toJson(calendar, Calendar::class.java)

    // The factory also answers for GregorianCalendar, the runtime class of the calendar.
    assertTrue(gson.getAdapter(GregorianCalendar::class.java) is BuiltinAdapters.CalendarAdapter)
    assertEquals("""{"year":2024,"month":0,"dayOfMonth":31,"hourOfDay":8,"minute":5,"second":9}""", json)
    assertEquals(calendar, gson.fromJson(json, Calendar::class.java))
  }

  @Test
  fun pairRoundTrip() {
    // Registered for both the primitive int and the boxed Integer, so both fields of Counts go
    // through hex.
    val gson = GsonBuilder()
      .registerTypeAdapterFactory(PairTypeFactory(Int::class.javaPrimitiveType, Int::class.javaObjectType, hex)).create()

    // small becomes 254 so the test does not just see the default 255; the default boxed 16 is
    // written as "10".
    val json = gson.toJson(Counts().apply { small = 254 })
    val back = gson.fromJson(json, Counts::class.java)

    assertEquals("""{"small":"fe","boxed":"10"}""", json)
    assertEquals(254, back.small)
    assertEquals(16, back.boxed)
  }

  @Test
  fun runtimeTypeWritesTheSubclassFields() {
    val gson = Gson()
    val adapter = RuntimeTypeAdapter(gson, gson.getAdapter(Base::class.java), Base::class.java)

    // b comes before a because that is the field order Gson's reflective adapter gives for Sub.
    assertEquals("""{"b":2,"a":1}""", adapter.toJson(Sub()))
  }

  @Test
  fun runtimeTypeKeepsCustomAdaptersAndSeesThroughDelegates() {
    val gson = Gson()
    val custom = object : TypeAdapter<Base>() {
      override fun write(out: JsonWriter, value: Base?) { out.value("base") }
      override fun read(reader: JsonReader): Base? = null
    }
    // the subclass's reflective adapter is refused in favour of the declared custom one
    assertEquals("\"base\"", RuntimeTypeAdapter(gson, custom, Base::class.java).toJson(Sub()))

    // a deserializer-only adapter serializes through its reflective delegate, so the subclass wins
    val treeGson = GsonBuilder().registerTypeAdapter(Base::class.java, JsonDeserializer { _, _, _ -> Base() }).create()
    val declared = treeGson.getAdapter(Base::class.java)
    assertEquals("""{"b":2,"a":1}""", RuntimeTypeAdapter(treeGson, declared, Base::class.java).toJson(Sub()))
  }

  @Test
  fun annotatedFieldIsExcluded() {
    val gson = GsonBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create()

    // Only the field marked @ExcludedField is left out.
    assertEquals("""{"shown":"x"}""", gson.toJson(Secret()))
  }
}
