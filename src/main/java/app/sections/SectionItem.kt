/*
 * Declares a section entry that is itself a Section, with key, title, action, payload and data.
 */
package app.sections

interface SectionItem :Section{

    val key:Any

    val title: String

    val action: Any

    val payload: Any

    val data:Iterable<Any>

}
