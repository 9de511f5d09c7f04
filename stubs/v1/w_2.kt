// Adapter: the app's shortened name for Compose's SemanticsPropertyReceiver.
package v1

typealias w_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
