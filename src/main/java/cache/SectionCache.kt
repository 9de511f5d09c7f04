package cache

/**
 * What a test series section screen has loaded, per subsection id: the pages of items (keyed
 * "page0", "page1", ...), whether more tests may follow, page sizes, loaded page counts and errors.
 */
class SectionCache {
    var pages: HashMap<String, HashMap<String, ArrayList<Any>>> = HashMap()
    var hasMore: HashMap<String, Boolean> = HashMap()
    var pageSizes: HashMap<String, Int> = HashMap()
    var loadedPages: HashMap<String, Int> = HashMap()
    var errors: HashMap<String, Throwable> = HashMap()
}
