// Adapter: the app's shortened names for Compose foundation's gesture detectors (detectDragGestures,
// detectTapGestures) and the press scope they hand to onPress; each hands on to
// androidx.compose.foundation.gestures.
package unnamed.o2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

typealias u = PressGestureScope

/** detectDragGestures */
object j {
    suspend fun e(
        scope: PointerInputScope,
        onDragStart: (Offset) -> Unit = { },
        onDragEnd: () -> Unit = { },
        onDragCancel: () -> Unit = { },
        onDrag: (PointerInputChange, Offset) -> Unit
    ) = scope.detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)
}

/** detectTapGestures */
object g0 {
    suspend fun j(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Unit)? = null,
        onLongPress: ((Offset) -> Unit)? = null,
        onPress: suspend PressGestureScope.(Offset) -> Unit = { },
        onTap: ((Offset) -> Unit)? = null
    ) = scope.detectTapGestures(onDoubleTap, onLongPress, onPress, onTap)
}
