package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** A course certificate: its picture and the points listed beside it. */
@Keep
data class CourseCertificate(
    @field:c_2("certificateBanner") val certificateBanner: CertificateBanner = CertificateBanner(),
    @field:c_2("details") val details: List<String> = emptyList()
) {
    @Keep
    data class CertificateBanner(@field:c_2("app") val app: String = "")
}
