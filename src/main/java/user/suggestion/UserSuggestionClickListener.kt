/*
 * Callback receiving the row position and the User picked from a suggestion list.
 */
package user.suggestion

import com.dornerio.tbapp.models.misc.User

interface UserSuggestionClickListener {
    fun onUserSelected(position: Int, user: User)
}
