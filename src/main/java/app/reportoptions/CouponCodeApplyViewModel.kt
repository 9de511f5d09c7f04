package app.reportoptions

import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

/**
 * What the report options list tells its owner: an option toggled (several may be chosen) or one
 * option chosen on its own (single choice).
 */
interface CouponCodeApplyViewModel {
    fun toggleOption(optionValue: String)
    fun selectEnglishValue(data: ReportQuestionData)
}
