package com.dornerio.tbapp.models.testbookSelect.premium

import androidx.annotation.Keep
import yl.c_2

/** Whether the student holds a premium (paid) course. */
@Keep
data class TbSelectUserPremiumStatusResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("isPremium") val isPremium: Boolean? = null)
}
