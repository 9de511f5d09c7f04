/*
 * Empty class with no members; equality falls back to identity.
 */
package com.dornerio.tbapp.models.course.access

import androidx.annotation.Keep

@Keep
class CourseAccessData
