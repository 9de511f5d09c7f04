package com.dornerio.tbapp.models.passes.models

/** The FAQ block of the pass page. */
data class PassFAQs(val faqs: List<FaqItem>)
