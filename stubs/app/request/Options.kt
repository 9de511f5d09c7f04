// Adapter: Coil's request options (the context, size and caching settings of one image load) under
// the app's shortened name; it is Coil's own class.
package app.request

typealias Options = coil.request.Options
