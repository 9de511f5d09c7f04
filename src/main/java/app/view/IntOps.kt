/*
 * Small Int helpers for conditional negation and for mapping Int.MIN_VALUE to null.
 */
package app.view

fun Int.negateIf(condition: Boolean): Int = if (condition) -this else this

fun Int.boxOrNull(): Int? = takeIf { it != Int.MIN_VALUE }
