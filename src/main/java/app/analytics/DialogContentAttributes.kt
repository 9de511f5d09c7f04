/*
 * Holds four editable text parts of a dialog, each empty until set.
 */
package app.analytics

class DialogContentAttributes {
    var title: String = ""
    var subtitle: String = ""
    var body: String = ""
    var footer: String = ""
}
