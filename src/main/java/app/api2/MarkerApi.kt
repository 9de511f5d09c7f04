/*
 * Declares an interface with no members, so it defines no requests.
 */
package app.api2

interface MarkerApi
