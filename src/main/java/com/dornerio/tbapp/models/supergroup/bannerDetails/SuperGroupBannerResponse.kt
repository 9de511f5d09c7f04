package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseCertificate
import com.google.gson.annotations.SerializedName

/** The server's answer with the exam groups' banners and the course certificates to show. */
@Keep
data class SuperGroupBannerResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val targetSuperGroupData: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("targetSuperGroup") val targetSuperGroup: List<TargetSuperGroup>? = null,
        @field:SerializedName("courseCertificateList") val courseCertificateList: List<CourseCertificate?>? = null
    )
}
