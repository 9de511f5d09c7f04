// Stand-in for the Peltedor stories SDK (not served here): its set-up values and story data types.
package com.appsamurai.peltedor

/** Takes the token or id, the segmentation and the user under any of the names callers use. */
class PeltedorInit(
    peltedorId: String? = null,
    peltedorSegmentation: PeltedorSegmentation? = null,
    userId: String? = null,
    peltedorToken: String? = null,
    dataSource: PeltedorSegmentation? = null,
    customParameter: String? = null
) {
    val token: String? = peltedorId ?: peltedorToken
    val segmentation: PeltedorSegmentation? = peltedorSegmentation ?: dataSource
    val user: String? = userId ?: customParameter
}

class PeltedorSegmentation(val segments: Set<String>?)

enum class PeltedorDataSource { API }

enum class PeltedorLayoutDirection { LTR, RTL }

enum class StoryGroupSize { Large, Small, Custom }

enum class StoryGroupAnimation { BorderRotation }

class StoryMedia(val actionUrl: String?)

class Story(val index: Int, val title: String, val media: StoryMedia)

class StoryGroup(val title: String, val stories: List<Story>)

enum class StoryComponentType { Undefined }

class StoryComponent(val type: StoryComponentType)
