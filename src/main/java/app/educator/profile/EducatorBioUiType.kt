package app.educator.profile

/**
 * Layout of the educator bio: Default (the profile page: glow background, shadows, social icons)
 * or Compact (sheets: flat, smaller photo card, no social icons).
 */
enum class EducatorBioUiType {
    Default,
    Compact
}
