package com.dornerio.tbapp.models.weldeZo

/** What opens the WhatsApp opt-in sheet: the screen, the flow it belongs to, the asset and whether to send directly. */
data class OptInConfirmationFragmentBundle(
    val screenName: String,
    val origin: String,
    val assetName: String?,
    val shouldDirectlySendText: Boolean
)
