package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** Bus event: the module with this id was already attempted, so the lesson skips it. */
@Keep
data class ModuleAlreadyAttemptedParams(
    val moduleId: String = ""
)
