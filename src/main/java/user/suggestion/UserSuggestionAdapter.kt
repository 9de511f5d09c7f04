/*
 * RecyclerView adapter that shows a list of User objects. Each row's holder comes from
 * UserSuggestionViewHolder.create and is bound to the user at its position together with the one
 * shared click listener. The list is kept as passed in, and the adapter never modifies it.
 */
package user.suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.misc.User
import viewholder.UserSuggestionViewHolder

class UserSuggestionAdapter(
    private var items: ArrayList<User>,
    private var userSuggestionClickListener: UserSuggestionClickListener
) : RecyclerView.Adapter<UserSuggestionViewHolder>() {
    override fun onBindViewHolder(
        holder: UserSuggestionViewHolder,
        position: Int
    ) = holder.bind(items[position], userSuggestionClickListener)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserSuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return UserSuggestionViewHolder.create(inflater, parent)
    }

    override fun getItemCount() = items.size
}
