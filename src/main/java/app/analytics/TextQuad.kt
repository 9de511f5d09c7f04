/*
 * Holds four strings behind explicit get/set function pairs rather than Kotlin properties, so
 * Kotlin callers also write getFirstText() and setFirstText().
 */
package app.analytics

class TextQuad {
    /**
     * All four fields start empty, and each getter returns only its own field.
     */
    private var _firstText: String = ""
    private var _secondText: String = ""
    private var _thirdhText: String = ""
    private var _fourthhText: String = ""

    fun getFirstText(): String = _firstText
    fun setFirstText(value: String) { _firstText = value }

    fun getSecondText(): String = _secondText
    fun setSecondText(value: String) { _secondText = value }

    fun getThirdText(): String = _thirdhText
    fun setThirdText(value: String) { _thirdhText = value }

    fun getFourthText(): String = _fourthhText
    fun setFourthText(value: String) { _fourthhText = value }
}
