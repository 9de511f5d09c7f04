// Adapter: the app's shortened names for Compose UI's ContentScale constants, handing on to the
// library. The letters follow the ContentScale.Companion getters in alphabetical order (a Crop,
// b FillBounds, c FillHeight, d FillWidth, e Fit, f Inside, g None), as the Colors and Alignment
// letters in androidx/compose/material/Shortened.kt and androidx/compose/ui/Shortened.kt do; the
// callers use them that way (d for a full-width banner image of fixed height).
package androidx.compose.ui.layout

/** FillBounds (app/testseries/analysis/UpscBottomComponent: a fixed-size educator photo) */
fun ContentScale.Companion.b(): ContentScale = ContentScale.FillBounds

/** FillWidth */
fun ContentScale.Companion.d(): ContentScale = ContentScale.FillWidth

/** Inside (masterclass/dashboard/MasterclassDashboardSupergroupCard: a 36dp group logo) */
fun ContentScale.Companion.f(): ContentScale = ContentScale.Inside

/** FillHeight, read as a property (IndividualSolveLiaScreens: a badge image with Modifier.fillMaxHeight()) */
val ContentScale.Companion.c: ContentScale get() = ContentScale.FillHeight
