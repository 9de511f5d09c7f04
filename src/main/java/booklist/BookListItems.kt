package booklist

/** The book cards of a NorreRen list page, in the order they are shown. */
class BookListItems(val items: ArrayList<Any> = ArrayList())
