package com.dornerio.tbapp.repo.repositories.dependency

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Java serialization of the module item carried in a video download request's data. */
object ObjectSerializer {

    /** Empty for null or a value that is not [Serializable]. */
    @JvmStatic
    fun serialize(value: Any?): ByteArray {
        if (value !is Serializable) return ByteArray(0)
        return ByteArrayOutputStream().use { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            bytes.toByteArray()
        }
    }

    /** The stored object, or null for empty or unreadable data. */
    @JvmStatic
    fun deserialize(data: ByteArray?): Any? {
        if (data == null || data.isEmpty()) return null
        return runCatching { ObjectInputStream(ByteArrayInputStream(data)).use { it.readObject() } }.getOrNull()
    }
}
