package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the assignment cards: the major / minor badge and the deadline texts.

val Colors.majorAssignmentBackground: Color get() = if (isLight) Color(0xFFFFEFE0) else Color(0xFF3D2E1F)
val Colors.minorAssignmentBackground: Color get() = if (isLight) Color(0xFFE6F0FF) else Color(0xFF1F2A3D)
val Colors.deadlineLabelColor: Color get() = if (isLight) Color(0xFF5B5F69) else Color(0xFFC6CCDA)
val Colors.upcomingDeadlineColor: Color get() = if (isLight) Color(0xFF1C1E22) else Color(0xFFF0F2F7)
val Colors.dueDateHighlightColor: Color get() = if (isLight) Color(0xFFE03141) else Color(0xFFF4707D)
