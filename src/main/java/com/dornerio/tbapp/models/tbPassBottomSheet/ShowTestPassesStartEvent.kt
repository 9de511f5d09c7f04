package com.dornerio.tbapp.models.tbPassBottomSheet

/** Asks the payment screen to open the pass sheet, with where it came from and what to report. */
data class ShowTestPassesStartEvent(
    val module: String,
    val clickText: String,
    val onOffer: Boolean,
    val _for: String,
    val itemType: String,
    val itemId: String,
    val goalId: String = "",
    val productName: String? = null,
    val eventAttribute_category: String = "",
    val eventAttribute_duration: String = "",
    val eventAttribute_screen: String = "",
    val eventAttribute_userStage: String = ""
)
