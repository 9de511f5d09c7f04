package com.dornerio.tbapp.mivivo_module

import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A heading row in a test series section list (free tests, previously attempted, suggested next). */
@Keep
data class SectionTitle(@StringRes val titleRes: Int)
