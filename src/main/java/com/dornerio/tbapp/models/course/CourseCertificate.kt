package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course certificate: its picture and the points listed beside it. */
@Keep
data class CourseCertificate(
    @field:SerializedName("certificateBanner") val certificateBanner: CertificateBanner = CertificateBanner(),
    @field:SerializedName("details") val details: List<String> = emptyList()
) {
    @Keep
    data class CertificateBanner(@field:SerializedName("app") val app: String = "")
}
