package app.analytics

/** What the view of a coding module reports: the module, its course and its title. */
data class CodingModuleViewData(
    val moduleId: String,
    val courseId: String,
    val moduleType: String,
    val courseName: String,
    val entityTitle: String
)
