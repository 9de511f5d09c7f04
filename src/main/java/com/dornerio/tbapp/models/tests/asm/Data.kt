package com.dornerio.tbapp.models.tests.asm

/**
 * The targets, target groups and super groups of a test as the analytics events send them: titles
 * or ids joined with commas.
 */
object Data {

    @JvmStatic
    fun getTargetTitlesString(targets: List<Target>?): String = join(targets) { it.title }

    @JvmStatic
    fun getTargetIDsString(targets: List<Target>?): String = join(targets) { it.id }

    @JvmStatic
    fun getTargetGroupTitlessString(groups: List<TargetGroup>?): String = join(groups) { it.title }

    @JvmStatic
    fun getTargetGroupIDssString(groups: List<TargetGroup>?): String = join(groups) { it.id }

    @JvmStatic
    fun getSuperGroupTitlesString(groups: List<TargetSuperGroup>?): String = join(groups) { it.title }

    @JvmStatic
    fun getSuperGroupIDsString(groups: List<TargetSuperGroup>?): String = join(groups) { it.id }

    private fun <T> join(items: List<T>?, value: (T) -> String?): String =
        items.orEmpty().mapNotNull(value).filter { it.isNotEmpty() }.joinToString(",")
}
