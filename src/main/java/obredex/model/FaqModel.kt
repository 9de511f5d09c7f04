package obredex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem

/** The FAQ section of a course page: its question/answer items. */
@Keep
data class FaqModel(val faqs: List<FaqItem> = emptyList())
