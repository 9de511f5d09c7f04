package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The heading of the previous successful batches row; the title is a string resource. */
@Keep
data class OurPreviousSuccessfulBatchesTitleView(val title: Int)
