// Adapter: the app's shortened name for a Compose FontWeight constant, handing on to the library.
// a() is the bold weight: the callers use it for the highlighted spans of a sentence ("it is bolded").
// d() and e() are Medium and Normal: base_pass TalneVikHeaderPitch's table item sets its title in d() and its
// subtitle in e(), where the other version of that item (app/talnevik/composables/TalneVikHeaderPitchKt.kt,
// UnlockWithTalneVikTableItem) has FontWeight.Medium and FontWeight.Normal.
package androidx.compose.ui.text.font

fun FontWeight.Companion.a(): FontWeight = Bold

fun FontWeight.Companion.d(): FontWeight = Medium

fun FontWeight.Companion.e(): FontWeight = Normal

/** ExtraBold, read as a property: between a() Bold and d() Medium in the getters' alphabetical order
 * (IndividualSolveLiaScreens sets the subject's strength figure and its "%" in it). */
val FontWeight.Companion.b: FontWeight get() = ExtraBold
