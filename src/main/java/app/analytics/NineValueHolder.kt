/*
 * Holds nine independent strings that each start empty and are read or replaced through their own
 * property, with no validation, ordering or shared state between them.
 */
package app.analytics

/**
 * Every property simply passes through to its private backing field, so a read returns the last
 * string assigned, or an empty string if none was ever set.
 */
class NineValueHolder {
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

    private var _fifthValue: String = ""
    var fifthValue: String
        get() = _fifthValue
        set(value) { _fifthValue = value }

    private var _sixthValue: String = ""
    var sixthValue: String
        get() = _sixthValue
        set(value) { _sixthValue = value }

    private var _seventhValue: String = ""
    var seventhValue: String
        get() = _seventhValue
        set(value) { _seventhValue = value }

    private var _eighthValue: String = ""
    var eighthValue: String
        get() = _eighthValue
        set(value) { _eighthValue = value }

    private var _ninthValue: String = ""
    /**
     * Like the other eight, ninthValue never reads or writes any sibling field.
     */
    var ninthValue: String
        get() = _ninthValue
        set(value) { _ninthValue = value }
}
