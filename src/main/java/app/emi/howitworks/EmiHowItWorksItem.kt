/*
 * Lists seven item kinds, each paired with a fixed snake_case string label that callers can read
 * through the label property.
 */
package app.emi.howitworks

internal enum class EmiHowItWorksItem(
    val label: String,
) {
  ITEM_DOWNLOAD_PDF_LINK("download_pdf_link"),
  ITEM_PROCESS_SECURE_VIEW("process_secure_view"),
  ITEM_STEPS_HEADING("steps_heading"),
  ITEM_PREREQUISITES_DATA("data_list_required"),
  ITEM_FULL_WIDTH_DOTTED_LINE("full_width_dotted_line"),
  ITEM_STEP_CONTENT("step_content"),
  ITEM_EMPTY("empty"),
}
