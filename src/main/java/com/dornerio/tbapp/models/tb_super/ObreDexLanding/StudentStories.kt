package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class StudentStories(
    @field:JsonName("name") var name: String = "",
    @field:JsonName("image") var image: String = "",
    @field:JsonName("examName") var examName: String = "",
    @field:JsonName("rank") var rank: String = "",
    @field:JsonName("description") var description: String = "",
    @field:JsonName("introVideo") var promoVideo: String? = null
)
