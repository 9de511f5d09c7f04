/*
 * Abstract binding exposing four TextViews, a ComposeView and a divider view as public final
 * fields, each assigned once by the constructor from arguments a subclass supplies.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class GroupsCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView freeView;
    @NonNull
    public final ComposeView groupsComposeView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView ctaView;
    @NonNull
    public final View dividerView;

    /**
     * Parameter order differs from field order, with cta first and title fifth; the four TextView
     * arguments compile in any order, so callers must keep the positions exact.
     */
    protected GroupsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ctaView
        , TextView freeView
        , ComposeView groupsComposeView
        , TextView subtitleView
        , TextView titleView
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.freeView = freeView;
        this.groupsComposeView = groupsComposeView;
        this.subtitleView = subtitleView;
        this.ctaView = ctaView;
        this.dividerView = dividerView;
    }

}
