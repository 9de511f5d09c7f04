package blog

/**
 * Shared lookups of the app: titles cached by their translation/target id, exam and course titles,
 * subject codes, the content language codes and a few flags. The maps are caches that the
 * screens fill as data arrives and read later.
 */
object BlogTitleCache {
    const val VAL_LANGUAGE_EN = "en"
    const val VAL_LANGUAGE_HN = "hn"
    const val APPLY_STUDENTS_FILTER_IN_API = true

    /** Intent extra marking a dashboard launch that restricts the navigation drawer. */
    const val BLOG_TITLE_KEY = "restrict_hamburger"

    /** Translated titles by ttid (blog posts, exams, saved items). */
    @JvmField
    val titles: MutableMap<String, String> = Companion.titles

    /** Titles of blog posts by ttid, as the blog list caches them. */
    @JvmField
    val titleCache: MutableMap<String, String> = HashMap()

    /** Kept for callers that reach the titles through `BlogTitleCache.Companion`. */
    object Companion {
        @JvmField
        val titles: MutableMap<String, String> = HashMap()
    }

    object Titles {
        /** Exam titles by exam id. */
        @JvmField
        val mTitles: MutableMap<String, String> = HashMap()

        /** Course titles by course id. */
        @JvmField
        val courseTitles: MutableMap<String, String> = HashMap()
    }

    object Exams {
        /** Exam names by exam id. */
        @JvmField
        val nameById: MutableMap<String, String> = HashMap()
    }

    object Constants {
        /** Registration keys that are never reported. */
        @JvmField
        val excludedKeys: MutableSet<String> = HashSet()

        /** Subject codes by subject name. */
        @JvmField
        val subjectCodes: MutableMap<String, String> = LinkedHashMap()
    }
}
