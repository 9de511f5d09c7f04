/*
 * Declares an empty class; @Keep stops shrinking from removing it.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
class ClassesSlugDetails
