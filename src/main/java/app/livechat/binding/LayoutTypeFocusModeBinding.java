/*
 * Holds the root LinearLayout of a data-binding layout. Subclasses pass it in after casting slot 0
 * of their mapped bindings array.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTypeFocusModeBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  protected LayoutTypeFocusModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
