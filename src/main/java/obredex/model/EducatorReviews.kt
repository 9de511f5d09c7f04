package obredex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.Review

/** The student reviews section of an educator's page. */
@Keep
data class EducatorReviews(val reviews: List<Review> = emptyList())
