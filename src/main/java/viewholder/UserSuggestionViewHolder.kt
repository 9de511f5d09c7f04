/*
 * Holds one suggested user's row views, looked up once at construction, and fills them in bind.
 * create inflates the row without attaching it to parent, as RecyclerView requires.
 */
package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.User
import user.suggestion.UserSuggestionClickListener

/**
 * One suggested user: picture, name and user name. A tap reports the row's position at tap time
 * and the user to the listener.
 */
class UserSuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val image: ImageView = view.findViewById(R.id.user_suggestion_image)
    private val name: TextView = view.findViewById(R.id.user_suggestion_name)
    private val userName: TextView = view.findViewById(R.id.user_suggestion_user_name)

    fun bind(user: User, listener: UserSuggestionClickListener) {
        name.text = user.name.orEmpty()
        userName.text = user.userName.orEmpty()
        // The user name view is hidden when that name is null or empty, so such a row shows only
        // the picture and the name.
        userName.visibility = if (user.userName.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(image).load(user.image).circleCrop().into(image)
        // Each bind replaces the listener, so a recycled row reports the user it was last bound
        // to. bindingAdapterPosition is read at tap time and may be NO_POSITION while the row is
        // being removed.
        itemView.setOnClickListener { listener.onUserSelected(bindingAdapterPosition, user) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UserSuggestionViewHolder =
            UserSuggestionViewHolder(inflater.inflate(R.layout.p6b_user_suggestion_item, parent, false))
    }
}
