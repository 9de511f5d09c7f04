package host

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.misc.BlogPost

/** The home screen that hosts the tab fragments, as the fragments reach it through their activity. */
interface ActivityHost {
    fun getFragmentActivity(): FragmentActivity

    fun getHostContext(): Context

    /** Switches the home screen to tab [position], handing it [arguments]. */
    fun openTab(position: Int, arguments: Bundle?)

    fun getCachedPosts(): ArrayList<BlogPost>?

    fun showPosts(posts: ArrayList<BlogPost>)

    fun showKeyboard(view: View)

    fun updateUserInfo(userInfo: String?)
}
