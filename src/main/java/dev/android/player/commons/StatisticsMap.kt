/*
 * A HashMap of event parameters; addParams returns the map, allowing chained puts.
 */
package dev.android.player.commons

import java.util.HashMap

class StatisticsMap : HashMap<String, Any?>() {
    fun addParams(key: String, value: Any?): StatisticsMap {
        put(key, value)
        return this
    }
}
