package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import imagemodel.imageModelFor

/** A painter that loads the image at [url] (the app's URL resolution) through Coil. */
@Composable
fun TbImageLoader(url: String?): Painter = rememberAsyncImagePainter(imageModelFor(url))
