/*
 * Turns a fixed list of Emoji into RecyclerView rows: each row inflates item_emoji through data
 * binding and hands its emoji plus the shared ChatInteractionListener to EmojiViewHolder.bind. The
 * list is kept as passed in and is not changed here, so the item count and positions follow it
 * directly.
 */
package livechat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.livechat.binding.ItemEmojiBinding
import chatitem.EmojiViewHolder
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.emoji.Emoji

class EmojiListAdapter(
    private val emojiList: List<Emoji>,
    private val liveChatItemClickListener: ChatInteractionListener
) : RecyclerView.Adapter<EmojiViewHolder>() {

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(emojiList[position], liveChatItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val emojiBinding: ItemEmojiBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_emoji, parent, false
        )
        return EmojiViewHolder(emojiBinding)
    }

    override fun getItemCount(): Int {
        return emojiList.size
    }
}
