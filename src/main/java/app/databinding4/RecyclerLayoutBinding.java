/*
 * Abstract base for a list screen, holding a RecyclerView and four included-layout bindings as
 * public final fields: an error state, a no-network state, a progress bar and a SelectPanelBinding
 * for the toolbar. This class only stores them. Mapping the views, passing them in this parameter
 * order and registering the includes as contained is left to a subclass, as CustomGroupBinding
 * does.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import app.databinding6.SelectPanelBinding;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateErrorBinding errorStateBinding;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkStateBinding;

  @NonNull
  public final ProgressBarBinding progressBarBinding;

  @NonNull
  public final SelectPanelBinding toolbarBackArrowBinding;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EmptyStateErrorBinding errorStateBinding,
      EmptyStateNoNetworkBinding noNetworkStateBinding, ProgressBarBinding progressBarBinding,
      SelectPanelBinding toolbarBackArrowBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.errorStateBinding = errorStateBinding;
    this.noNetworkStateBinding = noNetworkStateBinding;
    this.progressBarBinding = progressBarBinding;
    this.toolbarBackArrowBinding = toolbarBackArrowBinding;
  }
}
