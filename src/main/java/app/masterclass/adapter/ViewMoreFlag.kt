/*
 * Carries a load-more flag with an element count and a type string, defaulting to -1 and an empty
 * string.
 */
package app.masterclass.adapter

data class ViewMoreFlag(
  val loadMore: Boolean,
  val elementCount: Int = -1,
  val type: String = ""
)
