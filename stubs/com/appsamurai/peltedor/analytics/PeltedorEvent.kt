// Stand-in for the Peltedor stories SDK (not served here): the events it reports.
package com.appsamurai.peltedor.analytics

enum class PeltedorEvent { StoryGroupOpened, StoryGroupNextSwiped, StoryGroupCompleted }
