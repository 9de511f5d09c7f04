/*
 * Typed data binding for the fragment_saved_item_subjects layout: a RecyclerView plus two nested
 * bindings for the empty state and the undo snackbar. The views of those two are reached through
 * their bindings rather than directly. Factories resolve to ViewDataBinding with this layout id,
 * using DataBindingUtil's default component where none is passed.
 */
package savedbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding4.VelviRaVideoBinding;
import app.databinding5.RemovedItemSnackbarBinding;
import com.dornerio.tbapp.R;

public abstract class SavedItemSubjectsBinding extends ViewDataBinding {
  /**
   * A whole binding of an included layout; its own views and bindings are reached through it.
   */
  @NonNull
  public final VelviRaVideoBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RemovedItemSnackbarBinding undoSnackBar;

  /**
   * The fields are final and set once here, in the order the subclass reads them from its bindings
   * array.
   */
  protected SavedItemSubjectsBinding(Object _bindingComponent, View _root, int _localFieldCount, VelviRaVideoBinding emptyState, RecyclerView recyclerView, RemovedItemSnackbarBinding undoSnackBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.undoSnackBar = undoSnackBar;
  }

  @NonNull
  public static SavedItemSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedItemSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedItemSubjectsBinding>inflateInternal(inflater, R.layout.fragment_saved_item_subjects, root, attachToRoot, component);
  }

  @NonNull
  public static SavedItemSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedItemSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached; the caller places the root.
    return ViewDataBinding.<SavedItemSubjectsBinding>inflateInternal(inflater, R.layout.fragment_saved_item_subjects, null, false, component);
  }

  public static SavedItemSubjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedItemSubjectsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast expects that layout's binding to be
    // this type.
    return (SavedItemSubjectsBinding) bind(component, view, R.layout.fragment_saved_item_subjects);
  }
}
