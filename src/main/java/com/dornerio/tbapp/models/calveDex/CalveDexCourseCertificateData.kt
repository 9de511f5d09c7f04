package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.course.CourseCertificate

/** The certificates row of the skill courses tab. */
data class CalveDexCourseCertificateData(val data: ArrayList<CourseCertificate>)
