package spans

import android.text.style.URLSpan
import textsource.UrlSource

/**
 * Wraps the source's url in a platform URLSpan with no checking or rewriting.
 */
fun UrlSource.toUrlSpan(): URLSpan = URLSpan(url)
