package app.analytics

/**
 * Eight independent strings, each initially empty; the setters store values unchanged, and nothing
 * resets them, so a reused instance carries earlier values forward.
 */
class OctoValueHolder {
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
}
