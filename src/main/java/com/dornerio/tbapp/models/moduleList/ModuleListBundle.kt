package com.dornerio.tbapp.models.moduleList

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Product
import kotlinx.parcelize.Parcelize

/** What the module list screen of one course section is opened with. */
@Keep
@Parcelize
data class ModuleListBundle(
    var productName: String? = "",
    var productId: String? = "",
    var sectionId: String? = "",
    var isSelfPacedCourse: Boolean = false,
    var isVisited: Boolean = false,
    var position: Int = 0,
    var product: Product? = null,
    var isShowExpand: Boolean = false,
    var isFromPurchaseCourses: Boolean = false,
    var timeslot: String? = "",
    var isFromProductMarketplace: Boolean = false,
    var moduleId: String = "",
    var isEnrolled: Boolean = false,
    var isSkillCourse: Boolean = false,
    var isDalteVia: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var sectionName: String? = "",
    var courseId: String? = productId,
    var cost: Int = 0
) : Parcelable
