/*
 * Exposes a RecyclerView, a divider view and includedPanel, the LoadingItemsBinding of an included
 * layout whose own views are reached through that object. The protected constructor stores all
 * three in final fields.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFooterBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final LoadingItemsBinding includedPanel;
  public final View divider;

  protected RecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingItemsBinding includedPanel, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.includedPanel = includedPanel;
    this.divider = divider;
  }
}
