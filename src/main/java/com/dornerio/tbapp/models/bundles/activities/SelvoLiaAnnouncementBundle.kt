/*
 * Immutable value holder carrying a course id together with one boolean flag.
 */
package com.dornerio.tbapp.models.bundles.activities

data class SelvoLiaAnnouncementBundle(val courseId :String,
                                             val isDalteVia : Boolean)
