package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Bundle
import androidx.annotation.Keep

/** The texts of the pass pitch sheet; getParamsAsBundle writes the keys GetTestbookPassBottomSheet reads. */
@Keep
data class GetTestbookPassBundle(
    val title: String = "",
    val description: String = "",
    val highLightText: String = "",
    val buttonAction: String = ""
) {
    fun getParamsAsBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("description", description)
        putString("highlightText", highLightText)
        putString("buttonAction", buttonAction)
    }
}
