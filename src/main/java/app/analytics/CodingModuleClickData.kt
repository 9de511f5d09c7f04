package app.analytics

/** What a tap on a coding module's button reports: the module, its course and its title. */
data class CodingModuleClickData(
    val moduleId: String,
    val courseId: String,
    val moduleType: String,
    val courseName: String,
    val entityTitle: String
)
