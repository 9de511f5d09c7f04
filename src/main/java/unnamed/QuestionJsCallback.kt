/*
 * Declares the methods page JavaScript can call on an Android WebView bridge object;
 * @JavascriptInterface exposes each one to scripts. The base set covers per-question actions,
 * solution votes, hints, images and scroll control, passing indices or ids from the page.
 */
package unnamed

import android.webkit.JavascriptInterface

interface QuestionJsCallback {
    @JavascriptInterface
    fun setBookmark(index: Int, isBookmarked: Boolean)

    @JavascriptInterface
    fun reportQuestion(index: Int)

    @JavascriptInterface
    fun askAFriend(index: Int)

    @JavascriptInterface
    fun onImageClicked(index: Int)

    @JavascriptInterface
    fun stopParentScroll()

    @JavascriptInterface
    fun onLikeSolution(solutionId: String?)

    @JavascriptInterface
    fun onDislikeSolution(solutionId: String?)

    @JavascriptInterface
    fun onInactiveLikeDislikeSolution(solutionId: String?)

    @JavascriptInterface
    fun onHintClicked(hint: String)

    /**
     * Adds answer reporting; CytaNoQuestionViewModel implements this, so it must handle every base
     * callback as well.
     */
    interface AnswerJsCallback : QuestionJsCallback {
        @JavascriptInterface
        fun onAnswered(index: Int, userSelectedOption: String?)

        @JavascriptInterface
        fun onAnsweredCorrect(index: Int, userSelectedOption: String?)

        @JavascriptInterface
        fun onAnsweredWrong(index: Int, userSelectedOption: String?)

        @JavascriptInterface
        fun setUserMarkedOptions(userMarkedOptions: String?)
    }
}
