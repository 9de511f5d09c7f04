// Adapter: the app's shortened names for coil's ImageRequest.Builder methods (io.coil-kt:coil); each hands on to the library method.
package coil.request

import coil.size.Size

/** ImageRequest.Builder.size(Size) */
fun ImageRequest.Builder.z(size: Size): ImageRequest.Builder = size(size)
