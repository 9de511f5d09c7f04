// Adapter: the app's shortened names for Balloon's enums (com.github.skydoves:balloon).
package zq

typealias a_2 = com.skydoves.balloon.ArrowOrientation
typealias n = com.skydoves.balloon.BalloonAnimation
