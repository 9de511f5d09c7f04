/*
 * One mutable key and value pair, both starting as empty strings.
 */
package app.analytics

class KeyValueHolder {
    var key: String = ""
    var value: String = ""
}
