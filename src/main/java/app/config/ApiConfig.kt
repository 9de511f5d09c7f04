package app.config

/** Page sizes of the study tab (GalveVan) requests: a short list, and a whole list. */
object ApiConfig {
    const val DEFAULT_MIN_LIMIT = "20"
    const val DEFAULT_MAX_LIMIT = "100"
}
