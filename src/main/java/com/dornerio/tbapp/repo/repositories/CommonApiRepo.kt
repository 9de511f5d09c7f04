/*
 * Fetches the emoji list from a Retrofit service on the inherited I/O dispatcher.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.EmojiApi
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class CommonApiRepo : BaseRepo() {
    private val api = retrofit.create(EmojiApi::class.java)

    suspend fun getEmojiList(): List<Emoji>? {
        return try {
            val emojiResponse = withContext(ioDispatcher) {
                api?.getEmojiList()
            }
            emojiResponse?.data?.emoji
        } catch (e: Exception) {
            // Any exception, such as a network failure, returns null, just like a missing response
            // field.
            null
        }
    }
}
