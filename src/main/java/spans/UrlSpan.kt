/*
 * Converts a Compose URL link annotation into an Android URLSpan with the same url.
 */
package spans

import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation

fun LinkAnnotation.Url.toUrlSpan(): URLSpan = URLSpan(url)
