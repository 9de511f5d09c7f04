package com.dornerio.tbapp.models

import androidx.annotation.Keep

/** Body of the component-viewed event: which component of which screen, page and section a user saw. */
@Keep
data class ComponentViewedPostBody(
    val componentId: String,
    val componentName: String,
    val screenName: String,
    val pageName: String,
    val sectionName: String,
    val userId: String
)
