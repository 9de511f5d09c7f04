/*
 * Binds saved_notes_empty_state and exposes its single TextView as the field x. The inflate
 * overloads create that layout, and bind attaches to an existing root of it. All of them call
 * ViewDataBinding with the layout id, which builds the concrete binding and fills x through the
 * protected constructor.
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
import android.widget.TextView;

public abstract class SavedNotesEmptyStateBinding extends ViewDataBinding {
  /**
   * Holds the TextView registered under R.id.x; it is final and set once, at construction.
   */
  @NonNull
  public final TextView x;

  protected SavedNotesEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
  }

  @NonNull
  public static SavedNotesEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component here means both public inflate methods end in the same
    // layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedNotesEmptyStateBinding>inflateInternal(inflater, R.layout.saved_notes_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static SavedNotesEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SavedNotesEmptyStateBinding>inflateInternal(inflater, R.layout.saved_notes_empty_state, null, false, component);
  }

  public static SavedNotesEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedNotesEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast applies to the library result, which is keyed by the layout id.
    return (SavedNotesEmptyStateBinding) bind(component, view, R.layout.saved_notes_empty_state);
  }
}
