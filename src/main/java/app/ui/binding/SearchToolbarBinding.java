/*
 * Declares a search toolbar's search view, the toolbar itself and its navigation icon as public
 * final fields, set once by a concrete binding. The icon is also reachable under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final SearchView searchView;
    public final Toolbar toolbar;
    public final ImageView toolbarNavigationIv;

    /**
     * Views are passed by position; in SearchToolbarLayoutBinding the toolbar argument is also the
     * layout's root.
     */
    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SearchView searchView
            , Toolbar toolbar
            , ImageView toolbarNavigationIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.toolbarNavigationIv = toolbarNavigationIv;
    }

    /** The navigation icon, which the search screens use as their back button. */
    public ImageView getBackButton() {
        return toolbarNavigationIv;
    }
}
