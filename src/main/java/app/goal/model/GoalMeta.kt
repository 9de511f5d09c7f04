/*
 * Groups the data for one goal: id and name are required, while pitch numbers, FAQs, icon,
 * curriculum item and allowed payment partners may be null, so readers must handle their absence.
 */
package app.goal.model

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo

data class GoalMeta(
    val gId: String,
    val goalName: String,
    val pitchNumbers: List<ProductPitchesNumber>?,
    val faqs: List<FaqItem>?,
    val icon: String?,
    val superCurriculumItem: SuperCurriculumItem?,
    val allowedPaymentPartners: List<PaymentPartnerInfo>?
)
