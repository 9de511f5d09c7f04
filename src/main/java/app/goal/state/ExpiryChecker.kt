/*
 * Answers time-window questions from timestamps stored in AppPrefs, and clears those rating keys
 * on reset.
 */
package app.goal.state

object ExpiryChecker {

    fun resetExpiryTimers() {

        AppPrefs.clearRatingKeys()


    }

    fun isRecentlyActive(): Boolean {
        val inAppReviewTimeDiff = System.currentTimeMillis() - AppPrefs.getPlaystoreInAppReviewShownTime()
        val tbRatingTimeDiff = System.currentTimeMillis() - AppPrefs.getTbRatingShownDate()
        // 15 days in milliseconds
        return inAppReviewTimeDiff < 1296000000L && tbRatingTimeDiff < 1296000000L
    }

    fun isWeeklyFresh(): Boolean {
        val inAppReviewDate = AppPrefs.getFiveStarRatingGivenDate()
        // Elapsed time is the current wall-clock millis minus the stored date.
        val elapsed = System.currentTimeMillis() - inAppReviewDate
        // 7 days in milliseconds
        return elapsed < 604800000L
    }
}
