/*
 * Exposes a LinearLayout, a ConstraintLayout and a RecyclerView named itemList from one layout.
 * The protected constructor forwards the root and local field count to the base, then stores the
 * three views in final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final ConstraintLayout contentLayout;
  public final RecyclerView itemList;

  protected LinearRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ConstraintLayout contentLayout, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
  }
}
