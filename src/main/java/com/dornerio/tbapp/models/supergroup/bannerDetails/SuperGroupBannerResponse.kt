package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseCertificate
import yl.c_2

/** The server's answer with the exam groups' banners and the course certificates to show. */
@Keep
data class SuperGroupBannerResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val targetSuperGroupData: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("targetSuperGroup") val targetSuperGroup: List<TargetSuperGroup>? = null,
        @field:c_2("courseCertificateList") val courseCertificateList: List<CourseCertificate?>? = null
    )
}
