/*
 * Combines a RecyclerView with three included layouts held as their own bindings:
 * EmptyStateErrorBinding, EmptyStateNoNetworkBinding and ProgressBarBinding from the sibling
 * package. The protected constructor stores the RecyclerView and the three child bindings once, so
 * their views are reached through those child objects.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final EmptyStateErrorBinding headerPanel;
  public final EmptyStateNoNetworkBinding footerPanel;
  public final ProgressBarBinding emptyPanel;

  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EmptyStateErrorBinding headerPanel,
      EmptyStateNoNetworkBinding footerPanel, ProgressBarBinding progressPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.emptyPanel = progressPanel;
  }
}
