/*
 * Holds a filter key, a tags string and an item list, which can only be set during construction.
 * The one-argument constructor starts with empty tags and an empty list.
 */
package doubt.globalfilter

class FilterSelection constructor(key: String){
        var key: String = ""
            private set
        var tags: String = ""
            private set
        var items: ArrayList<Any?>? = null
            private set
        init {
            this.key = key
            this.tags = ""
            this.items = ArrayList()
        }

        /**
         * The primary constructor and its init block run first, then tags and items are
         * overwritten, so items is null when it is left at its default.
         */
        constructor(key: String, subjectTags: String = "", items: ArrayList<Any?>? = null) : this(key) {
            this.tags = subjectTags
            this.key = key
            this.items = items
        }
    companion object
    }
