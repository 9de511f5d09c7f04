package com.dornerio.tbapp.models.passes.models

import androidx.annotation.Keep

/** The "how it works" row of the test series page, explaining the pass. */
@Keep
class HowItWorks
