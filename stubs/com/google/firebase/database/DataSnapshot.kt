// Stand-in for the Firebase Realtime Database client (not served here): an immutable copy of the
// data at one location; objects are read back through Gson from the stored tree.
package com.google.firebase.database

class DataSnapshot internal constructor(
    val key: String?,
    private val data: Any?,
    private val location: DatabaseReference?
) {
    /** The stored value: a Map for a node with children, else a String, Long, Double or Boolean. */
    val value: Any?
        get() = MemoryStore.copyOut(data)

    val ref: DatabaseReference?
        get() = location

    val childrenCount: Long
        get() = (data as? Map<*, *>)?.size?.toLong() ?: 0L

    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k as String, v, location?.child(k)) } ?: emptyList()

    fun exists(): Boolean = data != null

    fun hasChildren(): Boolean = childrenCount > 0

    fun hasChild(path: String): Boolean = child(path).exists()

    fun child(path: String): DataSnapshot {
        var node: Any? = data
        val parts = path.split('/').filter { it.isNotEmpty() }
        for (part in parts) node = (node as? Map<*, *>)?.get(part)
        return DataSnapshot(parts.lastOrNull() ?: key, node, location?.child(path))
    }

    fun <T> getValue(type: Class<T>): T? = MemoryStore.convert(data, type)

    override fun toString(): String = "DataSnapshot { key = $key, value = $data }"
}
