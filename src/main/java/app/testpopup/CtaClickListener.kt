package app.testpopup

import com.dornerio.tbapp.models.tests.PreventStartTestPopupData

/**
 * Receives the buttons of the test cards and of the test popups; a screen overrides the ones its
 * cards show.
 */
interface CtaClickListener {
    /**
     * Position and btnCount locate the pressed button; cardType defaults to empty when omitted.
     */
    fun ctaClicked(
        ctaTitle: String,
        ctaSubtitle: String,
        isPrimary: Boolean,
        position: Int,
        btnCount: Int,
        isLocked: Boolean,
        data : PreventStartTestPopupData,
        fromCard : Boolean,
        isBtnEnabled: Boolean,
        cardType: String = ""
    ) {}

    /**
     * The reattempt button of an attempted test: the test, its attempts so far and allowed, whether
     * the next attempt can resume, the popup that may stop the start, and the pitches to open
     * instead; pdfAbsLinkBackup is the test's paper, when it has one.
     */
    fun onCtaClicked(
        testName: String,
        testId: String,
        isQuizBased: Boolean,
        attemptsCompleted: Int,
        maxAllowedAttempts: Int,
        isReattemptable: Boolean,
        preventStartTestPopupData: PreventStartTestPopupData?,
        openPurchaseTab: Boolean,
        canOpenTalneVikTestHome: Boolean,
        pdfAbsLinkBackup: String = ""
    ) {}
}
