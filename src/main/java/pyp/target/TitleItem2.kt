/*
 * Declares a class whose constructor takes a title and an item but keeps neither as a property.
 */
package pyp.target

class TitleItem2(title: String, targetResponseItem: Any?)
