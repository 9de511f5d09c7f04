/*
 * Declares a FrameLayout and an included default toolbar binding as public final fields, set once
 * by a concrete binding such as LessonFragmentBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding6.ToolbarDefaultBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    public final FrameLayout lessonContainer;
    /**
     * This is a nested binding, not a view; its views are reached through its own fields.
     */
    public final ToolbarDefaultBinding toolbarInclude;

    protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout lessonContainer
            , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lessonContainer = lessonContainer;
        this.toolbarInclude = toolbarInclude;
    }

}
