package my

import com.dornerio.tbapp.models.passes.TBPass

/** What the pass screen can ask of its view model. */
interface TalneVikActions {
    fun showDialog()
    fun selectPass(tbPass: TBPass)
    fun onSearchTextChanged(st: String)
}
