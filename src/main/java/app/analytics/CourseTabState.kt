/*
 * Holds course tab display text, starting empty. The tab starts at ChatTab and the action at
 * KnowMoreCourse.
 */
package app.analytics

class CourseTabState {
    var title: String = ""
    var imageUrl: String = ""
    var header: String = ""
    var description: String = ""
    var subtitle: String = ""
    var buttonText: String = ""
    var tab: ScreenTab = ScreenTab.ChatTab
    var footer: String = ""
    var action: CourseCta = CourseCta.KnowMoreCourse
}
