/*
 * Fills one downloaded-course row. It hands the click listener and course id to the layout's
 * binding variables, then writes the course name and a video-count label.
 */
package app.downloads.ui

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courses.DownloadedCourses
import app.databinding5.DownloadCourseItemBinding

class DownloadedCourseViewHolder(private val binding: DownloadCourseItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(downloadedCourses: DownloadedCourses, clickListener: CourseClickListener) {
        binding.setClickListener(clickListener)
        binding.setCourseId(downloadedCourses.courseId)
        binding.courseNameText.text = downloadedCourses.courseName
        // Counts above 1 read like "3 Videos"; a count of 1, and also 0, reads as "1 Video" or "0
        // Video".
        if (downloadedCourses.count > 1) {
            binding.videoCountText.text =
                downloadedCourses.count.toString() +
                    " Videos"
        } else {
            binding.videoCountText.text =
                downloadedCourses.count.toString() +
                    " Video"
        }
    }
}
