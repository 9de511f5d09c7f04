/*
 * Single-method callback that returns a string result to its caller.
 */
package app.listeners

interface StringCallback {
  fun onResult(itemName: String)
}
