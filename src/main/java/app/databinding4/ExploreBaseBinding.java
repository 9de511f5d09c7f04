/*
 * Abstract holder of three public, non-null references: a plain View and two TextViews. A subclass
 * supplies them in field order through the protected constructor after ViewDataBinding is
 * initialised.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExploreBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View includeView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView exploreText;

    protected ExploreBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View includeView
        , android.widget.TextView titleText
        , android.widget.TextView exploreText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includeView = includeView;
        this.titleText = titleText;
        this.exploreText = exploreText;
    }

}
