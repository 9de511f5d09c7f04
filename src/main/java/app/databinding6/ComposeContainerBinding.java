/*
 * Exposes the single ComposeView of a container layout as a final field. A subclass constructor
 * assigns it once, after ViewDataBinding has taken the root and local field count.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected ComposeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
