/*
 * Callback contract that receives a selection as a nullable name and a non-null value.
 */
package exam.overview

interface ExamOverviewCallback {
    fun onSelected(name: String?, value: String)
}
