/*
 * Pairs an icon value with label text; data class equality compares both fields.
 */
package app.garvinor.composables

data class CustomTab(val icon: Int, val text: String)
