/*
 * Callback that receives a selected item of any type, which the implementer must cast.
 */
package testseries.filter

interface FilterSelectionListener {

    fun onSelected(item:Any)
}
