/*
 * Adds a property giving a value's simple class name, or empty when there is none, and an identity
 * function.
 */
package app.extensions

val <T : Any> T.className: String
    get() = javaClass.kotlin.simpleName ?: ""

fun <T> T.identity(): T = this
