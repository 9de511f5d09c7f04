/*
 * Gives typed access to the two TextViews of the doubt_saved_custom_layout layout, messageText and
 * snackbarText, for a custom snackbar view. Callers either inflate the layout through one of the
 * static inflate overloads or wrap a view already inflated from it with bind. Both routes end in
 * the ViewDataBinding helpers, which create the concrete subclass that fills the two fields.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SavedDoubtSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView snackbarText;

  /**
   * Both fields are final and assigned once here, from the views the concrete subclass located in
   * the inflated tree.
   */
  protected SavedDoubtSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText, TextView snackbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.snackbarText = snackbarText;
  }

  @NonNull
  public static SavedDoubtSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one. With attachToRoot
    // false, the view gets root's layout params but is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedDoubtSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedDoubtSnackbarBinding>inflateInternal(inflater, R.layout.doubt_saved_custom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SavedDoubtSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedDoubtSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout's root layout params are not applied and the view stays
    // detached until the caller adds it.
    return ViewDataBinding.<SavedDoubtSnackbarBinding>inflateInternal(inflater, R.layout.doubt_saved_custom_layout, null, false, component);
  }

  public static SavedDoubtSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedDoubtSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedDoubtSnackbarBinding) bind(component, view, R.layout.doubt_saved_custom_layout);
  }
}
