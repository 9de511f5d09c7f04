/*
 * Three independently settable strings that each start empty, where every property reads and
 * writes only its own private backing field.
 */
package app.analytics

class TripleValueHolder {
    private var _firstValue: String = ""
    var firstValue: String
        get() = _firstValue
        set(value) { _firstValue = value }

    private var _secondValue: String = ""
    var secondValue: String
        get() = _secondValue
        set(value) { _secondValue = value }

    private var _thirdValue: String = ""
    var thirdValue: String
        get() = _thirdValue
        set(value) { _thirdValue = value }
}
