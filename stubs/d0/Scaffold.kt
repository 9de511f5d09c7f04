// Adapter: the app's shortened names for Compose Material's ScaffoldState and SnackbarHostState, and the short name of
// the scaffold state's snackbar host getter; hands on to the library.
package d0

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState

typealias d2_2 = ScaffoldState
typealias l2_2 = SnackbarHostState

/** snackbarHostState: the host state of the scaffold's snackbars. */
fun ScaffoldState.b(): SnackbarHostState = snackbarHostState
