/*
 * Groups four read-only strings into one immutable value.
 */
package app.database

class ChoiceSolution(
    val co: String,
    val value: String,
    val options: String,
    val sol: String
)
