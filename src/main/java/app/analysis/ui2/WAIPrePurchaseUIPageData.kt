/*
 * Content for a pre-purchase page: a video id with a fixed default, benefit and FAQ lists, and
 * optional passes data. Without arguments, the lists are empty and the passes data is null.
 */
package app.analysis.ui2

import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.preparationAnalysis.WAIBenefit

data class WAIPrePurchaseUIPageData(
    val videoId: String = "24VVcdUR43s",
    val benefits: List<WAIBenefit> = emptyList(),
    val faq: List<FaqItem> = emptyList(),
    val passesPageData: PassesPageData? = null
)
