package app.educator.profile

/**
 * Layout of the educator bio as the profile's constraint and popup helpers read it: Expanded (the
 * profile page) or Compact (sheets). The bio section itself names the same choice EducatorBioUiType.
 */
enum class Variant {
    Expanded,
    Compact
}
