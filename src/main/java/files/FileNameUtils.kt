package files

/** File names that any file system accepts. */
object FileNameUtils {

    private val illegal = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")

    /** The name with each character a file system forbids replaced by "_", trimmed; "file" when nothing is left. */
    fun sanitize(fileName: String): String = fileName.replace(illegal, "_").trim().ifEmpty { "file" }

    /** The name to show for a file: its name without the extension ("Notes.pdf" -> "Notes"). */
    fun getFileTitle(fileName: String): String = fileName.substringBeforeLast('.').ifEmpty { fileName }
}
