/*
 * FAQ section. faqsList is a mutable var and may hold null entries.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem

@Keep
data class SyriLinPageFAQItem(
    var faqsList: MutableList<FaqItem?> = mutableListOf()
)
