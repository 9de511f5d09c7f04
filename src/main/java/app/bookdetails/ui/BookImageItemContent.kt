package app.bookdetails.ui

import androidx.compose.runtime.Composable
import d0.MaterialTheme
import extensions.withHttpScheme
import k7.rememberAsyncImagePainter
import p.Image
import p.background
import p.clickable
import p1.f_2
import theme.surfaceSecondary
import u.LazyItemScope
import unnamed.r2.i
import unnamed.r2.l1
import x0.Modifier

class BookImageItemContent(
    private val images: List<String>,
    private val nullableImages: List<String>?,
    private val onClick: (List<String>, String) -> Unit,
) {
    /**
     * Images are drawn at a fixed aspect ratio of about 0.865 on the secondary surface colour;
     * clicking passes the whole nullable list and this image.
     */
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        val img = images[index]
        val modifier = i.b(
            l1.j(Modifier.background(MaterialTheme.colors.surfaceSecondary), 0.0f, 1, null),
            0.8648649f, false, 2, null
        ).clickable(onClick = NullableListCallback(nullableImages, onClick, img))
        Image(
            rememberAsyncImagePainter(withHttpScheme(img)),
            "bookImage",
            modifier,
            contentScale = f_2.a.c(),
        )
    }
}
