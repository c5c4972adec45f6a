/*
 * Wraps an access-ordered map, and no size limit is enforced.
 */
package app.util

class LruCache {
    /**
     * Because access order is on, get and put move the key to the end, so entries iterates from
     * the least recent entry.
     */
    private val map: LinkedHashMap<Any, Any?> = LinkedHashMap(0, 0.75f, true)

    public operator fun get(key: Any): Any? = map[key]

    public val entries get() = map.entries

    public val isEmpty get() = map.isEmpty()

    public fun put(key: Any, value: Any?): Any? = map.put(key, value)

    public fun remove(key: Any): Any? = map.remove(key)
}
