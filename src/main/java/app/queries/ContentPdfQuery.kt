package app.queries

/** Field projection for a content guide: its instructions, prerequisites, title and PDF link. */
object ContentPdfQuery {
    fun getQuery(): String = """{"_id":1,"instructions":{"instruction":1,"images":1},"prerequisite":1,"title":1,"type":1,"pdfLink":1}"""
}
