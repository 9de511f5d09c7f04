/*
 * Declares callbacks an implementer receives, some carrying no data and others carrying values
 * such as a word, a string pair, a keyed toggle state or a count.
 */
package app.currentaffairs.network

interface DictionaryActionListener {
    fun onRefresh()
    fun retry()
    fun onDismiss()
    fun onWordTapped(word:String)
    fun onSourceChanged(source: String)
    fun onPairSelected(first: String, second: String)
    fun onToggleChanged(key: String, checked: Boolean)
    fun onCountSelected(source: String, count: Int)
    fun onTextAndLang(text:String,lang:String)
    fun onPositionAndText(position:Int,text:String)
    fun onMeaningShown(meaning:String)
}
