package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import yl.c_2

/** The important links page of an exam. */
@Keep
data class ImportantLinksResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("childPage") val childPage: ChildPage = ChildPage()
    )
}
