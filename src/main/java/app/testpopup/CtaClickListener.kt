package app.testpopup

import com.dornerio.tbapp.models.tests.PreventStartTestPopupData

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
    )
}
