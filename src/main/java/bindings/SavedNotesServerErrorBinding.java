/*
 * Abstract binding for the saved_notes_server_error layout, exposing two tagged views as final
 * fields that a subclass fills through the protected constructor. Callers obtain an instance from
 * the inflate overloads, which build a new view tree, or from bind, which wraps a tree that
 * already exists. The overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated forms, so every path ends in inflateInternal or the base
 * bind keyed by the same layout id.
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

public abstract class SavedNotesServerErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView x;

  @NonNull
  public final MaterialButton z;

  /**
   * The views must arrive in the order x then z. Their different types mean a swap fails to
   * compile rather than misbinding silently.
   */
  protected SavedNotesServerErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView x, MaterialButton z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
    this.z = z;
  }

  @NonNull
  public static SavedNotesServerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result matches the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesServerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding typed to this class.
    return ViewDataBinding.<SavedNotesServerErrorBinding>inflateInternal(inflater, R.layout.saved_notes_server_error, root, attachToRoot, component);
  }

  @NonNull
  public static SavedNotesServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesServerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attach false, so the returned tree is detached and its root gets
    // no layout params from any container.
    return ViewDataBinding.<SavedNotesServerErrorBinding>inflateInternal(inflater, R.layout.saved_notes_server_error, null, false, component);
  }

  public static SavedNotesServerErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedNotesServerErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a saved_notes_server_error tree, whose binding is
    // of this type.
    return (SavedNotesServerErrorBinding) bind(component, view, R.layout.saved_notes_server_error);
  }
}
