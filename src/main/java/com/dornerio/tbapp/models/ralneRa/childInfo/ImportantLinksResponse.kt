/*
 * Nests one sub-page under data; each level has a default, so a missing field yields empty values.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The important links page of an exam. */
@Keep
data class ImportantLinksResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    /**
     * Carries only the page itself.
     */
    @Keep
    data class Data(
        @field:SerializedName("childPage") val childPage: ChildPage = ChildPage()
    )
}
