package app.bookdetails.ui

import androidx.compose.runtime.Composable
import app.ui.shared.LabelTag
import com.dornerio.tbapp.models.common.LabelTagData
import com.dornerio.tbapp.models.norreRen.LabelTagResponseData

/**
 * One product tag as a label. Missing colour themes fall back to fixed hex colours; each field
 * defaults independently, so a partial theme mixes supplied and default values.
 */
@Composable
fun LabelTagComponent(labelTagResponseData: LabelTagResponseData) {
    val title = labelTagResponseData.title
    val darkTheme = labelTagResponseData.colorTheme?.darkTheme ?: "#C6CCDA"
    val lightTheme = labelTagResponseData.colorTheme?.lightTheme ?: "#383A3D"
    val lightBgTheme = labelTagResponseData.colorTheme?.lightBgTheme ?: "#F7F8FA"
    val darkBgTheme = labelTagResponseData.colorTheme?.darkBgTheme ?: "#5B5F69"
    LabelTag(LabelTagData(title, darkTheme, darkBgTheme, lightTheme, lightBgTheme))
}
