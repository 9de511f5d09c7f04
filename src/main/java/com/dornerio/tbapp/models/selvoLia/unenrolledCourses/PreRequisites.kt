/*
 * An empty class with no state; its instances are equal only by identity.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

@Keep
class PreRequisites
