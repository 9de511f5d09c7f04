/*
 * Abstract binding that holds only a FrameLayout container, passed in by a subclass and stored
 * after ViewDataBinding receives the first three constructor arguments.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ItemFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
