// Adapter: Compose runtime's State (a value holder whose reads Compose observes) under the app's
// shortened name; it is Compose's own interface.
package app.state

typealias ValueResult<T> = androidx.compose.runtime.State<T>
