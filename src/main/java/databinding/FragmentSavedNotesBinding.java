/*
 * Holds the two views of fragment_saved_notes, a TextView and a RecyclerView, and offers inflate
 * and bind factories that all route to the base ViewDataBinding helpers with that layout id. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to their deprecated counterparts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentSavedNotesBinding extends ViewDataBinding {
  @NonNull
  public final TextView noNotesTv;

  @NonNull
  public final RecyclerView notesRv;

  /**
   * Stores the views exactly as given; the caller must already have resolved them from the layout.
   */
  protected FragmentSavedNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noNotesTv, RecyclerView notesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNotesTv = noNotesTv;
    this.notesRv = notesRv;
  }

  @NonNull
  public static FragmentSavedNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_saved_notes into root when attachToRoot is true; otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentSavedNotesBinding>inflateInternal(inflater, R.layout.fragment_saved_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<FragmentSavedNotesBinding>inflateInternal(inflater, R.layout.fragment_saved_notes, null, false, component);
  }

  public static FragmentSavedNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_saved_notes.
    return (FragmentSavedNotesBinding) bind(component, view, R.layout.fragment_saved_notes);
  }
}
