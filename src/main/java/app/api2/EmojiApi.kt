/*
 * Fetches the chat emoji list; the type filter is fixed in the URL.
 */
package app.api2

import com.dornerio.tbapp.models.emoji.EmojisListResponse
import retrofit2.http.GET

interface EmojiApi {

    @GET("api/v1/common/data?type=chatEmoji")
    suspend fun getEmojiList(
    ):EmojisListResponse
}
