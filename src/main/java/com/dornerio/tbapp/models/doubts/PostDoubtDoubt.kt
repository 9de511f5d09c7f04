package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/** The additional information block of a posted doubt. */
@Keep
data class PostDoubtDoubt(@field:c_2("doubt") val doubt: PostDoubtDoubtDetails)
