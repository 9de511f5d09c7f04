/*
 * An empty interface with no members, so it declares no requests.
 */
package app.api2

interface PlaceholderApi {
}
