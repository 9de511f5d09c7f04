/*
 * Wraps an untyped module list, which is empty by default.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep

@Keep
data class SelectDemoModules(
    @set:JvmName("setModuleListField") var moduleList: ArrayList<Any> = arrayListOf()
) {
    /**
     * The property's JVM setter is renamed setModuleListField so that this method can exist.
     */
    fun setModuleList(list: ArrayList<Any>) { moduleList = list }
}
