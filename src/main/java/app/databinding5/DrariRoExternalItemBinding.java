/*
 * Wraps the item_study_notes_external_module layout and exposes its footer text, left icon and
 * name views as final fields. The binding can be created by inflating with a parent, inflating
 * without one, or binding a view already in the tree. Each path goes through the data binding
 * library with the same layout id, so each yields this type over the same three views.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DrariRoExternalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView name;

  /**
   * The views arrive already found by the subclass. This constructor only stores them and passes
   * the component, root and local field count up to ViewDataBinding.
   */
  protected DrariRoExternalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText, ImageView leftIcon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.leftIcon = leftIcon;
    this.name = name;
  }

  @NonNull
  public static DrariRoExternalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form: fills in the default binding component and forwards the parent and attach
    // flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoExternalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so this class can only ever inflate
    // item_study_notes_external_module.
    return ViewDataBinding.<DrariRoExternalItemBinding>inflateInternal(inflater, R.layout.item_study_notes_external_module, root, attachToRoot, component);
  }

  @NonNull
  public static DrariRoExternalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoExternalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means no parent params are applied. The caller must
    // attach the returned root view itself.
    return ViewDataBinding.<DrariRoExternalItemBinding>inflateInternal(inflater, R.layout.item_study_notes_external_module, null, false, component);
  }

  public static DrariRoExternalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrariRoExternalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The library uses the id to pick which binding to
    // create, and the cast then narrows it.
    return (DrariRoExternalItemBinding) bind(component, view, R.layout.item_study_notes_external_module);
  }
}
