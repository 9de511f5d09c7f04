package notesutil

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Environment
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Writes the notes of a video to a PDF, top to bottom. Each draw call moves the pen: x shifts it
 * sideways (so a negative x moves it back), dy moves it down; a page that is full is closed and a
 * new one started.
 */
class NotesPdfWriter(
    private val resources: Resources,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val margin: Int,
    private val startY: Int
) {
    private val document = PdfDocument()
    private var page: PdfDocument.Page? = null
    private var pageNumber = 0
    private var penX = 0f
    private var penY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f }

    private val canvas: Canvas get() = page?.canvas ?: run { writePage(); page!!.canvas }

    /** Closes the current page, if any, and starts a new one with the pen at the top. */
    fun writePage() {
        page?.let { document.finishPage(it) }
        pageNumber++
        page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
        penY = startY.toFloat()
    }

    private fun moveDown(dy: Float, height: Float) {
        penY += dy
        if (penY + height > pageHeight - margin) {
            writePage()
            penY += dy
        }
    }

    /** Draws a drawable at the given place of the page; the pen does not move. */
    fun drawLogo(resId: Int, x: Int, y: Float, width: Int, height: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, resId, null) ?: return
        drawable.setBounds(x, y.toInt(), x + width, y.toInt() + height)
        drawable.draw(canvas)
    }

    /** Draws text below the pen; with wrap, long text is broken into lines that fit the page. */
    fun drawText(text: String, x: Float, dy: Float, color: Int, wrap: Boolean) {
        penX += x
        paint.color = color
        val lines = if (wrap) wrapLines(text, pageWidth - 2 * margin - penX) else listOf(text)
        lines.forEachIndexed { i, line ->
            moveDown(if (i == 0) dy else paint.textSize * 1.4f, 0f)
            canvas.drawText(line, margin + penX, penY, paint)
        }
    }

    private fun wrapLines(text: String, width: Float): List<String> {
        val lines = mutableListOf<String>()
        text.split("\n").forEach { paragraph ->
            var line = ""
            paragraph.split(" ").forEach { word ->
                val candidate = if (line.isEmpty()) word else "$line $word"
                if (paint.measureText(candidate) <= width || line.isEmpty()) line = candidate
                else { lines.add(line); line = word }
            }
            lines.add(line)
        }
        return lines
    }

    /**
     * Draws a bitmap below the pen, scaled to width x height; centered puts it in the middle of
     * the page, advance moves the pen below it (else the next draw sits beside it).
     */
    fun drawBitmap(bitmap: Bitmap?, x: Float, dy: Float, width: Int, height: Int, centered: Boolean, advance: Boolean) {
        penX += x
        moveDown(dy, height.toFloat())
        if (bitmap != null) {
            val left = if (centered) (pageWidth - width) / 2f else margin + penX
            canvas.drawBitmap(bitmap, null, RectF(left, penY, left + width, penY + height), paint)
        }
        if (advance) penY += height
    }

    /** Draws a horizontal line of the given width and thickness below the pen. */
    fun drawLineBreak(x: Float, dy: Float, width: Int, height: Int, color: Int) {
        penX += x
        moveDown(dy, height.toFloat())
        paint.color = color
        canvas.drawRect(margin + penX, penY, margin + penX + width, penY + height, paint)
    }

    /** Loads an image from the network; call it off the main thread. Null when it can't be read. */
    fun loadImage(url: String?): Bitmap? = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    /** Loads an image stored on the device, or null. */
    fun loadFile(path: String?): Bitmap? = path?.takeIf { it.isNotBlank() }?.let { BitmapFactory.decodeFile(it) }

    /** Closes the last page and writes the PDF to the app's Downloads folder under fileName. */
    fun save(context: Context, fileName: String): File {
        page?.let { document.finishPage(it) }
        page = null
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, fileName)
        FileOutputStream(file).use { document.writeTo(it) }
        document.close()
        return file
    }
}
