// Stand-in for the Firebase Realtime Database client (not served here): the in-memory tree behind
// one database and the listeners attached to its locations.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.TreeMap

/**
 * Data lives only in this process's memory, one tree per database instance; nothing is sent to a
 * server or saved, unlike the Firebase client, which syncs with the server and other devices.
 */
internal class MemoryStore {
    private var root: Any? = null
    private val registrations = ArrayList<Registration>()

    private inner class Registration(val query: Query, val listener: Any, val once: Boolean) {
        /** What the listener last saw: the value for value listeners, the children for child listeners. */
        var seen: Any? = null
    }

    /** Listeners are called later on the main thread, never inside the call that caused them. */
    fun onMain(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    @Synchronized
    fun snapshot(query: Query): DataSnapshot = DataSnapshot(query.path.lastOrNull(), view(query), query.ref)

    @Synchronized
    fun addValueListener(query: Query, listener: ValueEventListener, once: Boolean) {
        val registration = Registration(query, listener, once)
        registration.seen = view(query)
        if (!once) registrations.add(registration)
        val snapshot = DataSnapshot(query.path.lastOrNull(), registration.seen, query.ref)
        onMain { listener.onDataChange(snapshot) }
    }

    @Synchronized
    fun addChildListener(query: Query, listener: ChildEventListener) {
        val registration = Registration(query, listener, false)
        val children = childrenOf(view(query))
        registration.seen = children
        registrations.add(registration)
        val events = diffChildren(emptyMap(), children, query)
        onMain { events.forEach { it(listener) } }
    }

    @Synchronized
    fun removeListener(listener: Any) {
        // Removes the listener from every query it was added to, unlike Firebase, which removes it
        // only from the query the call is made on.
        registrations.removeAll { it.listener === listener }
    }

    fun write(path: List<String>, value: Any?) {
        val notifications = ArrayList<() -> Unit>()
        synchronized(this) {
            // copyIn fills ServerValue.TIMESTAMP with this device's clock, where Firebase uses the
            // server's time.
            root = put(root, path, 0, copyIn(value))
            for (registration in registrations) {
                val at = registration.query.path
                val overlaps = at.size <= path.size && path.subList(0, at.size) == at ||
                    path.size < at.size && at.subList(0, path.size) == path
                if (!overlaps) continue
                val now = view(registration.query)
                when (val listener = registration.listener) {
                    is ValueEventListener -> if (now != registration.seen) {
                        registration.seen = now
                        val snapshot = DataSnapshot(at.lastOrNull(), now, registration.query.ref)
                        notifications.add { listener.onDataChange(snapshot) }
                    }
                    is ChildEventListener -> {
                        @Suppress("UNCHECKED_CAST")
                        val before = registration.seen as Map<String, Any?>
                        val after = childrenOf(now)
                        registration.seen = after
                        diffChildren(before, after, registration.query).forEach { event ->
                            notifications.add { event(listener) }
                        }
                    }
                }
            }
        }
        if (notifications.isNotEmpty()) onMain { notifications.forEach { it() } }
    }

    private fun diffChildren(before: Map<String, Any?>, after: Map<String, Any?>, query: Query): List<(ChildEventListener) -> Unit> {
        val events = ArrayList<(ChildEventListener) -> Unit>()
        val ref = query.ref
        for ((key, old) in before) if (key !in after) {
            val snapshot = DataSnapshot(key, old, ref.child(key))
            events.add { it.onChildRemoved(snapshot) }
        }
        var previous: String? = null
        for ((key, new) in after) {
            val prev = previous
            val snapshot = DataSnapshot(key, new, ref.child(key))
            if (key !in before) events.add { it.onChildAdded(snapshot, prev) }
            else if (before[key] != new) events.add { it.onChildChanged(snapshot, prev) }
            previous = key
        }
        return events
    }

    /** The data a query sees: the node at its path, cut to its last children when it has a limit. */
    private fun view(query: Query): Any? {
        var node: Any? = root
        for (part in query.path) node = (node as? Map<*, *>)?.get(part)
        val limit = query.lastLimit ?: return node
        val children = node as? Map<*, *> ?: return node
        val kept = newNode()
        children.entries.toList().takeLast(limit).forEach { (k, v) -> kept[k as String] = v }
        return kept
    }

    @Suppress("UNCHECKED_CAST")
    private fun childrenOf(node: Any?): Map<String, Any?> = node as? Map<String, Any?> ?: emptyMap()

    /** Returns the new tree; nodes are copied on the way down, so snapshots already taken stay as they were. */
    private fun put(node: Any?, path: List<String>, index: Int, value: Any?): Any? {
        if (index == path.size) return value
        val copy = newNode()
        (node as? Map<*, *>)?.forEach { (k, v) -> copy[k as String] = v }
        val child = put(copy[path[index]], path, index + 1, value)
        if (child == null) copy.remove(path[index]) else copy[path[index]] = child
        return if (copy.isEmpty()) null else copy
    }

    companion object {
        private val gson = Gson()

        /** Children sort as Firebase sorts keys: integer keys first by value, then the rest by text. */
        private val keyOrder = Comparator<String> { a, b ->
            val ia = a.toIntOrNull()
            val ib = b.toIntOrNull()
            when {
                ia != null && ib != null -> ia.compareTo(ib)
                ia != null -> -1
                ib != null -> 1
                else -> a.compareTo(b)
            }
        }

        private fun newNode(): TreeMap<String, Any?> = TreeMap(keyOrder)

        /** Turns a written value into the stored tree: maps, strings, longs, doubles and booleans. */
        fun copyIn(value: Any?): Any? = when (value) {
            null -> null
            is String, is Boolean -> value
            is Char -> value.toString()
            is Byte, is Short, is Int, is Long -> (value as Number).toLong()
            is Float, is Double -> (value as Number).toDouble().let { if (it == Math.floor(it) && !it.isInfinite()) it.toLong() else it }
            is Map<*, *> -> if (value.size == 1 && value[".sv"] == "timestamp") System.currentTimeMillis()
                else newNode().also { node -> value.forEach { (k, v) -> copyIn(v)?.let { node[k.toString()] = it } } }.takeIf { it.isNotEmpty() }
            is Iterable<*> -> copyIn(value.withIndex().associate { (i, v) -> i.toString() to v })
            is Array<*> -> copyIn(value.toList())
            is Enum<*> -> value.name
            else -> fromJson(gson.toJsonTree(value))
        }

        private fun fromJson(element: JsonElement): Any? = when {
            element.isJsonNull -> null
            element.isJsonObject -> copyIn(element.asJsonObject.entrySet().associate { (k, v) -> k to fromJson(v) })
            element.isJsonArray -> copyIn(element.asJsonArray.map { fromJson(it) })
            element.asJsonPrimitive.isBoolean -> element.asBoolean
            element.asJsonPrimitive.isNumber -> copyIn(element.asDouble)
            else -> element.asString
        }

        /** A copy of stored data that callers may change freely. */
        fun copyOut(node: Any?): Any? = when (node) {
            is Map<*, *> -> HashMap<String, Any?>().also { map -> node.forEach { (k, v) -> map[k as String] = copyOut(v) } }
            else -> node
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> convert(node: Any?, type: Class<T>): T? {
            if (node == null) return null
            val boxed: Class<*> = (type as Class<Any>).kotlin.javaObjectType
            val result: Any = when {
                boxed.isInstance(node) && node !is Map<*, *> -> node
                // Integer-keyed nodes come back as a Map here, where Firebase returns a List when
                // most indexes are filled.
                boxed == Any::class.java || Map::class.java.isAssignableFrom(boxed) -> copyOut(node)!!
                node is Number && boxed == java.lang.Long::class.java -> node.toLong()
                node is Number && boxed == java.lang.Integer::class.java -> node.toInt()
                node is Number && boxed == java.lang.Double::class.java -> node.toDouble()
                node is Number && boxed == java.lang.Float::class.java -> node.toFloat()
                node is Number && boxed == java.lang.Short::class.java -> node.toShort()
                node is Number && boxed == java.lang.Byte::class.java -> node.toByte()
                boxed == java.lang.String::class.java || boxed == java.lang.Boolean::class.java || Number::class.java.isAssignableFrom(boxed) ->
                    throw DatabaseException("Failed to convert value of type ${node.javaClass.name} to ${type.simpleName}")
                else -> gson.fromJson(gson.toJsonTree(copyOut(node)), type) as Any
            }
            return result as T
        }
    }
}
