package com.dornerio.tbapp.models.bundles

/**
 * What opens the pass-pro sheet: its ui type, the page it came from, the entry point (referrer)
 * and the naming scheme of its texts. Some callers name the page sourcePage or fromScreen and the
 * entry point source.
 */
class TalneVikBottomSheetBundle(
    val uiType: String? = null,
    from: String? = null,
    referrer: String? = null,
    val specialNamingMechanism: String? = null,
    sourcePage: String? = null,
    source: String? = null,
    fromScreen: String? = null
) {
    val from: String? = from ?: sourcePage ?: fromScreen
    val referrer: String? = referrer ?: source
}
