package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The additional information block of a posted doubt. */
@Keep
data class PostDoubtDoubt(@field:SerializedName("doubt") val doubt: PostDoubtDoubtDetails)
