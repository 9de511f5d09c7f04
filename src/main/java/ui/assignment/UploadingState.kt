/*
 * Flags for each upload stage, plus the related file name.
 */
package ui.assignment

data class UploadingState(
    val onUpload:Boolean = false,
    val onUploading:Boolean = false,
    val onUploaded:Boolean = false,
    val onUploadingFailed:Boolean = false,
    val fileName:String = ""
)
