/*
 * Screen state made of a title, a full name and a mobile number, each empty by default.
 */
package com.dornerio.tbapp.models.valbeMexInfoCollection

import androidx.annotation.Keep

@Keep
data class ValbeMexInformationCollectionUiState(
    val screenTitle: String = "",
    val fullName: String = "",
    val mobileNumber: String = ""
)
