package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the strength levels of the preparation analysis: very strong and strong in green,
// average in amber, weak and very weak in red, no data in grey. The main and track colours follow
// the palette; container and on-container colours are fixed.

fun Colors.strongColor(): Color = if (isLight) Color(0xFF1E8E3E) else Color(0xFF81C995)
fun Colors.averageColor(): Color = if (isLight) Color(0xFFE8710A) else Color(0xFFFCAD70)
fun Colors.weakColor(): Color = if (isLight) Color(0xFFD93025) else Color(0xFFF28B82)
fun Colors.noDataColor(): Color = if (isLight) Color(0xFF9AA0A6) else Color(0xFF5F6368)

fun strongContainerColor(): Color = Color(0xFFE6F4EA)
fun averageContainerColor(): Color = Color(0xFFFEEFE3)
fun weakContainerColor(): Color = Color(0xFFFCE8E6)
fun noDataContainerColor(): Color = Color(0xFFF1F3F4)

fun Colors.veryStrongTrackColor(): Color = if (isLight) Color(0xFFA8DAB5) else Color(0xFF0D652D)
fun Colors.strongTrackColor(): Color = if (isLight) Color(0xFFCEEAD6) else Color(0xFF137333)
fun Colors.averageTrackColor(): Color = if (isLight) Color(0xFFFDD9BC) else Color(0xFF8A4A0E)
fun Colors.weakTrackColor(): Color = if (isLight) Color(0xFFFAD2CF) else Color(0xFF8C1D18)
fun Colors.veryWeakTrackColor(): Color = if (isLight) Color(0xFFF6AEA9) else Color(0xFFA50E0E)
fun Colors.noDataTrackColor(): Color = if (isLight) Color(0xFFE8EAED) else Color(0xFF3C4043)

fun veryStrongOnColor(): Color = Color(0xFF0D652D)
fun strongOnColor(): Color = Color(0xFF137333)
fun averageOnColor(): Color = Color(0xFFB06000)
fun weakOnColor(): Color = Color(0xFFC5221F)
fun veryWeakOnColor(): Color = Color(0xFFA50E0E)
fun noDataOnColor(): Color = Color(0xFF5F6368)

fun noDataLightColor(): Color = Color(0xFF9AA0A6)
fun noDataDarkColor(): Color = Color(0xFF5F6368)
