package app.extensions

val <T : Any> T.className: String
    get() = javaClass.kotlin.c() ?: ""

fun <T> T.identity(): T = this
