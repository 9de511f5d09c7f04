/*
 * Four strings, each starting empty and exposed through a property that reads and writes a single
 * private field.
 */
package app.analytics

class ValueQuad {
    private var _firstValue: String = ""
    var firstValue: String
        get() = _firstValue
        set(value) { _firstValue = value }

    private var _seondValue: String = ""
    var secondValue: String
        get() = _seondValue
        set(value) { _seondValue = value }

    private var _thirdValue: String = ""
    var thirdValue: String
        get() = _thirdValue
        set(value) { _thirdValue = value }

    /**
     * Callers reach the fourth value under the name fourthhValue.
     */
    private var _fourthhValue: String = ""
    var fourthhValue: String
        get() = _fourthhValue
        set(value) { _fourthhValue = value }
}
