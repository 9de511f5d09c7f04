// Stand-in for the Peltedor stories SDK (not served here): the callbacks of a PeltedorView.
package com.appsamurai.peltedor;

import com.appsamurai.peltedor.analytics.PeltedorEvent;

import java.util.List;

public interface PeltedorListener {
    default void peltedorLoaded(PeltedorView view, List<StoryGroup> storyGroupList, PeltedorDataSource dataSource) {
    }

    default void peltedorLoadFailed(PeltedorView view, String errorMessage) {
    }

    default void peltedorActionClicked(PeltedorView view, Story story) {
    }

    default void peltedorEvent(PeltedorView view, PeltedorEvent event, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {
    }

    default void peltedorStoryShown(PeltedorView view) {
    }

    default void peltedorStoryDismissed(PeltedorView view) {
    }

    default void peltedorStoryShowFailed(PeltedorView view, String errorMessage) {
    }

    default void peltedorUserInteracted(PeltedorView view, StoryGroup storyGroup, Story story, StoryComponent storyComponent) {
    }
}
