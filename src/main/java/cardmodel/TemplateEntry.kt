package cardmodel

/** A parsed card style template: its id ("pt"), the view it styles and its root style node. */
data class TemplateEntry(
    val templateId: String,
    val targetViewId: String,
    val data: StyleData
)
