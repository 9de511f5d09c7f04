package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding whose only exposed view is a single ComposeView.
 */
public abstract class ComposeBinding2 extends ViewDataBinding {
  public final ComposeView composeView;

  /**
   * Constructor for ComposeBinding2.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param composeView - Bound view
   */
  protected ComposeBinding2(Object bindingComponent, View root, int localFieldId,
      ComposeView composeView) {
    // The ComposeView may itself be the layout root. The implementation passes slot 0 for it.
    super(bindingComponent, root, localFieldId);
    this.composeView = composeView;
  }
}
