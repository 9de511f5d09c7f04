/*
 * Holds the single RecyclerView of a practice list as a public final field, set once by a concrete
 * binding's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PracticeRecyclerBinding extends ViewDataBinding {

    public final RecyclerView practiceRecycler;

    protected PracticeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView practiceRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.practiceRecycler = practiceRecycler;
    }

}
