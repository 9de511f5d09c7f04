package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.StringRes

/** The row shown when a list has nothing to show, with the message to show instead. */
data class NoItems(@StringRes val messageRes: Int)
