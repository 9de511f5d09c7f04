/*
 * Lazy-list item content that renders one LabelTag from the response data at the given index,
 * putting fixed hex colours in place of any missing theme value.
 */
package app.bookdetails.ui

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.norreRen.LabelTagResponseData
import app.ui.shared.LabelTag
import androidx.compose.foundation.lazy.LazyItemScope

class LabelTagItemContent(
    private val list: List<LabelTagResponseData>,
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        val data = list[index]
        val title = data.title
        // Each colour falls back on its own, so a partial colorTheme keeps its set values while a
        // null colorTheme gets all four defaults.
        val darkTheme = data.colorTheme?.darkTheme ?: "#C6CCDA"
        val lightTheme = data.colorTheme?.lightTheme ?: "#383A3D"
        val lightBgTheme = data.colorTheme?.lightBgTheme ?: "#F7F8FA"
        val darkBgTheme = data.colorTheme?.darkBgTheme ?: "#5B5F69"
        // The arguments go in dark, darkBg, light, lightBg order, which differs from the order
        // they are read above.
        LabelTag(LabelTagData(title, darkTheme, darkBgTheme, lightTheme, lightBgTheme))
    }
}
