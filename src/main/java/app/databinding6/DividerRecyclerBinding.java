/*
 * Holds a header view and a RecyclerView as final fields. A subclass passes both to the
 * constructor, which stores them after ViewDataBinding has taken the root and local field count.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DividerRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView recyclerView;

  protected DividerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }
}
