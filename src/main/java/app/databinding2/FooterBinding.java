package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the footer layout. It exposes the footer text view and the root
 * ConstraintLayout.
 */
public abstract class FooterBinding extends ViewDataBinding {
  public final TextView footerTv;

  public final ConstraintLayout rootLayout;

  /**
   * Constructor for FooterBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param footerTv - Bound view
   * @param rootLayout - Bound view
   */
  protected FooterBinding(Object bindingComponent, View root, int localFieldId,
      TextView footerTv, ConstraintLayout rootLayout) {
    // The base class must be constructed before the view fields are assigned. Subclasses pass the
    // views already looked up from the inflated root.
    super(bindingComponent, root, localFieldId);
    this.footerTv = footerTv;
    this.rootLayout = rootLayout;
  }
}
