/*
 * Receives a selected string value through onSelected.
 */
package landing

interface LandingListener {
    fun onSelected(value: String)
}
