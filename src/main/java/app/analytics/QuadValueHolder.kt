/*
 * Keeps four separately settable strings, each backed by a private field and starting empty.
 */
package app.analytics

class QuadValueHolder {
    /**
     * The accessors add no logic, so assigning firstValue just overwrites _firstValue.
     */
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

    private var _fourthValue: String = ""
    var fourthValue: String
        get() = _fourthValue
        set(value) { _fourthValue = value }
}
