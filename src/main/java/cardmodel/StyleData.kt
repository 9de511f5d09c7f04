package cardmodel

/**
 * One node of a card style template (JsonTemplateParser): its layout type ("lt"), style layout
 * type ("slt"), child nodes, custom key/value maps ("cstm") and every other attribute by its key.
 */
class StyleData {
    private var slt: String? = null
    private var lt: String? = null
    private val children = ArrayList<StyleData>()
    private val customs = ArrayList<HashMap<String, Any>>()
    private val attributes = HashMap<String, Any>()

    fun setSlt(slt: String) {
        this.slt = slt
    }

    fun getSlt(): String? = slt

    fun setLt(lt: String) {
        this.lt = lt
    }

    fun getLt(): String? = lt

    fun children(): MutableList<StyleData> = children

    fun addCustom(custom: HashMap<String, Any>) {
        customs.add(custom)
    }

    fun attributes(): MutableMap<String, Any> = attributes

    /** The node's style attributes ("cr", "shdw", "bg", ...), as parsed. */
    fun getProperties(): Map<String, Any> = attributes
}
