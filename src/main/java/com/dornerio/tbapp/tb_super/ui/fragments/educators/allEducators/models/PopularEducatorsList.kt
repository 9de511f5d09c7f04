package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models

import androidx.annotation.Keep

/** The educators shown in a popular or similar educators row. */
@Keep
data class PopularEducatorsList(
    val educators: List<PopularEducatorsModel>?
)
