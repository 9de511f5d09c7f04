package zaldazo

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.browser.BrowserOpener

/** Opens a news card's full-article link (of the note [noteId]) in a browser tab, from the screen of [fragmentManager]. */
class CustomTabHelper(private val context: Context?, private val fragmentManager: FragmentManager) {

    fun openCustomTab(url: String, noteId: String) {
        if (url.isBlank() || fragmentManager.isDestroyed) return
        BrowserOpener.openUrl(context, url)
    }

    fun openTab(url: String, noteId: String) = openCustomTab(url, noteId)
}
