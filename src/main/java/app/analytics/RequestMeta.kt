/*
 * Holds a request's id and type as strings, both starting empty.
 */
package app.analytics

class RequestMeta {
    var requestId: String = ""
    var requestType: String = ""
}
