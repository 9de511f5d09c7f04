/*
 * Carries the attributes of a popup event and groups event-name strings into nested classes under
 * a companion object.
 */
package app.analytics

/**
 * Because popType has no default and is a val, every instance must supply it at construction, and
 * afterwards it can only differ in a copy().
 */
data class TalneVikPopupActivityEventAttributes(
    var type: String = "",
    var category: String = "",
    var screen: String = "",
    var userType: String = "",
    var referrer: String = "",
    val popType: String
) {

    companion object EventNames {

        /**
         * These names are instance properties, not constants, so callers need an instance, e.g.
         * PopupEventNames().popUpViewed yields "PopUpViewed"; upgradeToTalneVikClicked is private
         * and cannot be read from outside.
         */
        class PopupEventNames {
            val popUpViewed: String = "PopUpViewed"
            val exploreTalneVikClicked: String = "ExploreTalneVikClicked"
            val okGotItClicked: String = "OkGotItClicked"
            val closed: String = "Closed"
            private val upgradeToTalneVikClicked: String = "UpgradeToTalneVikClicked"
        }

        class TabEventNames {
            val livePanel:String="LivePanel"
            val ralraLio:String="RalraLio"
            /**
             * Only livePanel, ralraLio and pypGlobal are readable from outside; the private
             * names stay inaccessible.
             */
            private val practiceSubject:String="PracticeSubject"
            private val practiceSummary:String="PracticeSummary"
            val pypGlobal:String="PYPGlobal"
            private val testAnalysis:String="TestAnalysis"
            private val leaderboard:String="Leaderboard"
            private val jallaRix:String="JallaRix"
            private val quizAnalysis:String="QuizAnalysis"
            private val testSeries:String="TestSeries"
        }

        class PurchaseEventNames {
            val introPopUp:String="IntroPopUp"
            val purchasePopUp :String="PurchasePopUp"
        }
    }
}
