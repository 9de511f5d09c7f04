// Adapter: the app's shortened name for a Compose TextAlign constant, handing on to the library.
// b() is Center: base_pass TalneVikHeaderPitch's "also includes" label over the divider uses it where the
// other version of that label (app/talnevik/composables/TalneVikHeaderPitchKt.kt, DottedLineBox) has TextAlign.Center.
package androidx.compose.ui.text.style

/** Center */
fun TextAlign.Companion.b(): TextAlign = TextAlign.Center

/** Start: masterclass/dashboard/MasterclassDashboardSupergroupCard's group title beside its logo (the title
 * fills the row after the logo, as the sibling SuperGroupTitleRowUI's title does without an alignment). */
fun TextAlign.Companion.f(): TextAlign = TextAlign.Start
