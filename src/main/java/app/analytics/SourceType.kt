package app.analytics

/** Where a clicked peltedor story group was shown. */
enum class SourceType {
    Super
}
