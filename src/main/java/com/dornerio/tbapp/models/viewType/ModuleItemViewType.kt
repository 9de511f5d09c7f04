package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo

/**
 * Base of the module rows of a course (videos, live classes, practice, ...): the module's ids, its
 * state in the list and its download state.
 */
open class ModuleItemViewType : Cloneable {
    var id: String = ""
    var type: String? = null
    var status: String? = null
    var tag: String? = null
    var target: String = ""
    var cta: String? = null
    var roomName: String? = null
    var sectionId: String? = null
    var courseName: String? = null
    @get:JvmName("isActiveField") var isActive: Boolean = false
    @get:JvmName("isSeenField") var isSeen: Boolean = false
    var shouldStart: Boolean = false
    var draroTo: DraroTo? = null
    @get:JvmName("getSelvoLiaModuleBundleField") var selvoLiaModuleBundle: SelvoLiaModuleBundle? = null
    var downloadState: Int = -1
    /** Whether the module is a free demo class of its course. */
    var isDemoClass: Boolean = false
    var downloadProgress: Int = 0
    var downloadActions: ArrayList<DownloadStateActions> = ArrayList()
    var licenseURLExpiry: Long? = null
    fun isActive(): Boolean = isActive
    fun isSeen(): Boolean = isSeen
    fun getSelvoLiaModuleBundle(): SelvoLiaModuleBundle? = selvoLiaModuleBundle

    /** A shallow copy of the same class. */
    public override fun clone(): ModuleItemViewType = super.clone() as ModuleItemViewType
}
