/*
 * Base binding exposing a LinearLayout, a ComposeView and a RecyclerView. A subclass finds the
 * three views and passes them in. This constructor stores each one in its public field after the
 * library base is initialised from the component, root and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StudyListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout circleIndicatorLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final RecyclerView studyList;

    protected StudyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout circleIndicatorLayout
            , ComposeView composeView
            , RecyclerView studyList
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleIndicatorLayout = circleIndicatorLayout;
        this.composeView = composeView;
        this.studyList = studyList;
    }

}
