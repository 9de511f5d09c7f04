/*
 * Creates one instance lazily with double-checked locking; only the first call's argument is used.
 */
package app.paging.util

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var value: T? = null

    fun getOrCreate(arg: A): T {
        val i = value
        return if (i != null) {
            i
        } else {
            synchronized(this) {
                value ?: creator!!(arg).also {
                    value = it
                    // The creator is dropped once the value exists.
                    creator = null
                }
            }
        }
    }
}
