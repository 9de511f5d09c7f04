/*
 * Empty class with no members; equality falls back to identity.
 */
package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep

@Keep
class CategoryCountResponse
