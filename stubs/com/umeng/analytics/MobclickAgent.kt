// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics service): keeps each event in
// [events] instead of sending it.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {

    class Event(val id: String?, val params: Map<String, String>)

    @JvmStatic
    val events: MutableList<Event> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun onEvent(context: Context, eventId: String?, params: Map<String, String>) {
        events.add(Event(eventId, HashMap(params)))
    }
}
