/*
 * Uploads a single multipart image part via service.uploadReportImage; the result is nullable, so
 * callers must handle null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import okhttp3.MultipartBody

suspend fun ASMTestRepo.postScreenshotCoroutine(
    image: MultipartBody.Part
): UploadImageResponse? {
    return service.uploadReportImage(image)
}
