/*
 * Groups module, course, section, lesson and status values as mutable properties, each with a
 * default, so an instance can be created with no arguments and filled field by field. Since it is
 * not a data class and declares no methods, equality is by identity only.
 */
package com.dornerio.tbapp.models.bundles

import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource

import java.util.ArrayList

class SelvoLiaModuleBundle {
    var isSetReminderClicked: Boolean = false
    var isExpired = false
    var isFinallyExpired = false
    var isComingSoon = false
    var isLastEntity = false
    var isEntityAttempted = false
    var itemPosition = 0
    var clickTag = ""
    var isPremium:Boolean = false
    var isDemo:Boolean = false
    var isDalteVia:Boolean = false
    var moduleId: String? = ""
    var courseId: String? = ""
    var moduleName: String? = ""
    var moduleType: String? = ""
    var courseName: String? = ""
    var isActive: Boolean = true
    var secondCourseId: String = ""
    var isFromLessons:Boolean = false
    /**
     * Starts at -1 rather than 0, so an unset order differs from position zero.
     */
    var order:Int = -1
    var isFromCourseCards:Boolean = false
    var isSkillCourse:Boolean = false
    var metaData:String = ""
    var sectionId: String = ""
    var sectionName: String = ""
    var date: String = ""
    var curTime: String = ""
    /**
     * Unlike most string fields here, this starts as null rather than empty.
     */
    var lessonId: String? = null
    var parentId: String = ""
    var parentType: String = ""
    var rescheduleInfo: String = ""
    var isExternal: Boolean? = false
    var wasPaused : Boolean = false
    var isLearningPassActive: Boolean = false
    /**
     * Each instance starts with its own empty list, though null is also allowed.
     */
    var external: ArrayList<ExternalResource>? = ArrayList()
    var deadLineDate: String = ""
    var finallyExpiredDate: String = ""
    var assignmentStatus: String = ""
    var isFromNonCourse: Boolean = false
    var isFromAutoStart: Boolean = false
    var availableFrom: String = ""
    var searchId: String = ""

}
