/*
 * Abstract binding for a sections summary screen, holding three included child bindings for the
 * error, no-network and progress states, plus the RecyclerView that lists the sections. The
 * constructor only stores them.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

public abstract class SectionsSummaryBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateErrorBinding emptyNoNetworkBinding;

  @NonNull
  public final EmptyStateNoNetworkBinding emptyErrorBinding;

  @NonNull
  public final ProgressBarBinding progressBinding;

  @NonNull
  public final RecyclerView sectionsSummaryList;

  /**
   * SectionsSummaryBindingImpl fills emptyNoNetworkBinding, an EmptyStateErrorBinding, from the
   * empty_state_error include, and fills emptyErrorBinding from empty_state_no_network. Each
   * field's type, not its name, tells which state it holds.
   */
  protected SectionsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateErrorBinding emptyNoNetworkBinding,
      EmptyStateNoNetworkBinding emptyErrorBinding, ProgressBarBinding progressBinding,
      RecyclerView sectionsSummaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNoNetworkBinding = emptyNoNetworkBinding;
    this.emptyErrorBinding = emptyErrorBinding;
    this.progressBinding = progressBinding;
    this.sectionsSummaryList = sectionsSummaryList;
  }
}
