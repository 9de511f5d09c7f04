// Adapter: the app's shortened name for Glide's RoundedCorners transformation.
package hc

typealias z_2 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
