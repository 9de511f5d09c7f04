// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager), which is not served here: a
// ViewPager adapter that renders each page of a local PDF file with Android's PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

open class BasePDFPagerAdapter(protected val context: Context, protected val pdfPath: String) : PagerAdapter() {
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private val bitmaps = HashMap<Int, Bitmap>()

    init {
        try {
            descriptor = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor!!)
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }
    }

    override fun getCount(): Int = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.WHITE)
        }
        renderPage(position, container.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels)
            ?.let { image.setImageBitmap(it) }
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        bitmaps.remove(position)?.recycle()
    }

    private fun renderPage(index: Int, targetWidth: Int): Bitmap? {
        val pdf = renderer ?: return null
        synchronized(pdf) {
            pdf.openPage(index).use { page ->
                val scale = targetWidth.toFloat() / page.width
                val bitmap = Bitmap.createBitmap(targetWidth, (page.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.put(index, bitmap)?.recycle()
                return bitmap
            }
        }
    }

    /** Releases the PDF file and the rendered pages. */
    fun close() {
        bitmaps.values.forEach { it.recycle() }
        bitmaps.clear()
        try {
            renderer?.close()
            descriptor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        renderer = null
        descriptor = null
    }
}

/**
 * Unlike the library's PDFPagerAdapter, which adds pinch zoom to each page, this one only inherits
 * the base adapter, so pages show at fit-to-width and cannot be zoomed.
 */
open class PDFPagerAdapter(context: Context, pdfPath: String) : BasePDFPagerAdapter(context, pdfPath)
