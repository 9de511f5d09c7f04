// Adapter: the app's shortened name for a Compose FontWeight constant, handing on to the library.
// a() is the bold weight: the callers use it for the highlighted spans of a sentence ("it is bolded").
package androidx.compose.ui.text.font

fun FontWeight.Companion.a(): FontWeight = Bold
