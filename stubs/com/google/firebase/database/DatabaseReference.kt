// Stand-in for the Firebase Realtime Database client (not served here): a writable location in the
// in-memory tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(store: MemoryStore, path: List<String>) : Query(store, path, null) {

    val key: String?
        get() = path.lastOrNull()

    override val ref: DatabaseReference
        get() = this

    val parent: DatabaseReference?
        get() = if (path.isEmpty()) null else DatabaseReference(store, path.dropLast(1))

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(store, path + pathString.split('/').filter { it.isNotEmpty() })

    /** A child with a new key that sorts after every key pushed before it. */
    fun push(): DatabaseReference = child(PushKeys.next())

    /**
     * The task is already complete, unlike Firebase, which completes it when the server accepts
     * the write.
     */
    fun setValue(value: Any?): Task<Void> {
        store.write(path, value)
        return Tasks.forResult(null)
    }

    fun setValue(value: Any?, listener: CompletionListener?) {
        store.write(path, value)
        store.onMain { listener?.onComplete(null, this) }
    }

    fun removeValue(): Task<Void> = setValue(null)

    /**
     * Each entry is a separate write, so listeners may fire once per entry; Firebase applies the
     * update atomically.
     */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        for ((childPath, value) in update) child(childPath).setValue(value)
        return Tasks.forResult(null)
    }

    override fun toString(): String = "/" + path.joinToString("/")

    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, ref: DatabaseReference)
    }
}

internal object PushKeys {
    private const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private var lastTime = 0L
    private var counter = 0L

    @Synchronized
    fun next(): String {
        val now = System.currentTimeMillis()
        if (now == lastTime) counter++ else { lastTime = now; counter = 0 }
        val sb = StringBuilder()
        var t = now
        repeat(8) { sb.insert(0, CHARS[(t % 64).toInt()]); t /= 64 }
        var c = counter
        repeat(4) { sb.insert(8, CHARS[(c % 64).toInt()]); c /= 64 }
        repeat(8) { sb.append(CHARS[(Math.random() * 64).toInt()]) }
        return sb.toString()
    }
}
