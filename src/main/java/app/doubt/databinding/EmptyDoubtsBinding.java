/*
 * Declares the typed handles for an empty doubts view: a button, a list and the nested binding of
 * a shared empty-state layout, all stored by the constructor in final fields.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyDoubtsBinding extends ViewDataBinding {
    protected EmptyDoubtsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button answerNowButton
        , RecyclerView doubtRv
        , CommonEmptyStateBinding emptyStateInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerNowButton = answerNowButton;
        this.doubtRv = doubtRv;
        this.emptyStateInclude = emptyStateInclude;
    }

    public final Button answerNowButton;

    public final RecyclerView doubtRv;

    /**
     * Nested binding; the empty-state views are reached through it, not through this class.
     */
    public final CommonEmptyStateBinding emptyStateInclude;
}
