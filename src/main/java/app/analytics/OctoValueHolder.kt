/*
 * Stores eight strings that start empty and can be assigned either directly or through a matching
 * setter function.
 */
package app.analytics

class OctoValueHolder {
    @JvmField var firstValue: String = ""
    @JvmField var secondValue: String = ""
    @JvmField var thirdValue: String = ""
    @JvmField var fourthValue: String = ""
    @JvmField var fifthValue: String = ""
    @JvmField var sixthValue: String = ""
    @JvmField var seventhValue: String = ""
    @JvmField var eighthValue: String = ""

    fun setFirstValue(value: String) {
        firstValue = value
    }

    fun setSecondValue(value: String) {
        secondValue = value
    }

    fun setThirdValue(value: String) {
        thirdValue = value
    }

    fun setFourthValue(value: String) {
        fourthValue = value
    }

    fun setFifthValue(value: String) {
        fifthValue = value
    }

    fun setSixthValue(value: String) {
        sixthValue = value
    }

    fun setSeventhValue(value: String) {
        seventhValue = value
    }

    fun setEighthValue(value: String) {
        eighthValue = value
    }
}
