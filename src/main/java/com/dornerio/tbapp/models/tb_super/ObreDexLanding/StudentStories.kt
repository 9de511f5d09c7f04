/*
 * Holds one student story that Gson reads from JSON, with each property bound through its field's
 * SerializedName, so promoVideo is filled from the key introVideo.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudentStories(
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("image") var image: String = "",
    @field:SerializedName("examName") var examName: String = "",
    @field:SerializedName("rank") var rank: String = "",
    @field:SerializedName("description") var description: String = "",
    @field:SerializedName("introVideo") var promoVideo: String? = null
)
