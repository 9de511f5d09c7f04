package chatitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrl
import app.livechat.binding.ItemEmojiBinding
import com.dornerio.tbapp.livechat_module.liveChat.ChatInteractionListener
import com.dornerio.tbapp.models.emoji.Emoji

/** One emoji of the live chat's emoji bar: its image (or unicode text when it has no image); a tap selects it. */
class EmojiViewHolder(private val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(emoji: Emoji, listener: ChatInteractionListener) {
        val url = emoji.url
        if (!url.isNullOrEmpty()) {
            binding.emojiIv.visibility = View.VISIBLE
            binding.emojiTv.visibility = View.GONE
            binding.emojiIv.loadUrl(url)
        } else {
            binding.emojiIv.visibility = View.GONE
            binding.emojiTv.visibility = View.VISIBLE
            binding.emojiTv.text = emoji.unicode
        }
        binding.root.setOnClickListener { listener.onEmojiSelected(emoji) }
    }
}
