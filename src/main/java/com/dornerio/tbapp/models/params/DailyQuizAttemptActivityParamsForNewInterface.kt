package com.dornerio.tbapp.models.params

import android.os.Bundle
import androidx.annotation.Keep

/** Opens a daily quiz in the new quiz interface with the extras the old screen was started with. */
@Keep
class DailyQuizAttemptActivityParamsForNewInterface {
    var extras: Bundle? = null
}
