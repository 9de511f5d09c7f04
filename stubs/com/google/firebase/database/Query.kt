// Stand-in for the Firebase Realtime Database client (not served here): a read view of one path of
// the in-memory tree, optionally limited to its last children by key order.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val store: MemoryStore,
    internal val path: List<String>,
    internal val lastLimit: Int?
) {
    open val ref: DatabaseReference
        get() = DatabaseReference(store, path)

    fun limitToLast(limit: Int): Query {
        require(limit > 0) { "Limit must be a positive integer" }
        return Query(store, path, limit)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        store.addValueListener(this, listener, once = false)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        store.addValueListener(this, listener, once = true)
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        store.addChildListener(this, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = store.removeListener(listener)

    fun removeEventListener(listener: ChildEventListener) = store.removeListener(listener)

    /** Reads the current data; the data is held locally, so the task is already complete. */
    fun get(): Task<DataSnapshot> = Tasks.forResult(store.snapshot(this))

    /** All data is held locally, so there is nothing to keep synced. */
    fun keepSynced(keepSynced: Boolean) = Unit
}
