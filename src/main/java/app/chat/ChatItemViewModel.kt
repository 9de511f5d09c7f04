/*
 * Holds one Chat, given at construction, for a view to read.
 */
package app.chat

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatItemViewModel constructor(item: Chat) : ViewModel() {
    val chat: Chat = item
}
