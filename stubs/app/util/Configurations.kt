// Adapter: the part of a Configuration that Coil uses in the cache key of Android resource URIs
// (Coil keeps its own helper internal): the night-mode bits of uiMode, under the app's shortened name.
package app.util

import android.content.res.Configuration

/** The night-mode bits of [Configuration.uiMode]: a resource URI loaded in day and night mode gets two keys. */
val Configuration.configurationKey: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK
