/*
 * Binding type for the purchased_course_item_notes layout, holding only the root and no typed
 * views. The inflate overloads build the tree from the layout and bind wraps a tree already
 * inflated. Any overload without a component adds DataBindingUtil's default and calls the overload
 * that names the layout.
 */
package coursebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NotesItemBinding extends ViewDataBinding {
  /**
   * The base class sizes its table of observed fields from the count passed here.
   */
  protected NotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root gives only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.purchased_course_item_notes, root, attachToRoot, component);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the tree comes back detached and without parent layout parameters.
    return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.purchased_course_item_notes, null, false, component);
  }

  public static NotesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the library's result relies on the view having come from this layout.
    return (NotesItemBinding) bind(component, view, R.layout.purchased_course_item_notes);
  }
}
