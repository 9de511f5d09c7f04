/*
 * Binds saved_notes_no_network and exposes an ImageView as x and a MaterialButton as y. Callers
 * either inflate that layout through an inflate overload or bind an existing root of it. Each
 * route ends in ViewDataBinding with the layout id, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;

public abstract class SavedNotesNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView x;

  @NonNull
  public final MaterialButton y;

  /**
   * x must be the ImageView and y the MaterialButton; each is stored once in a final field.
   */
  protected SavedNotesNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView x, MaterialButton y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static SavedNotesNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot takes effect only when root is not null; with a null root, the view comes back
    // detached.
    return ViewDataBinding.<SavedNotesNoNetworkBinding>inflateInternal(inflater, R.layout.saved_notes_no_network, root, attachToRoot, component);
  }

  @NonNull
  public static SavedNotesNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SavedNotesNoNetworkBinding>inflateInternal(inflater, R.layout.saved_notes_no_network, null, false, component);
  }

  public static SavedNotesNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedNotesNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedNotesNoNetworkBinding) bind(component, view, R.layout.saved_notes_no_network);
  }
}
