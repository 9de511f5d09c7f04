/*
 * Gives typed access to the class name and entity name texts and the note container of the
 * item_saved_notes layout. Static factories inflate that layout or wrap an existing view. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin,
 * which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_saved_notes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SavedNotesItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView entityNameTv;

  /**
   * A FrameLayout, so note content can be added into it as child views.
   */
  @NonNull
  public final FrameLayout noteContainer;

  /**
   * Set once by the subclass from the views it located. The local field count is handed straight
   * to ViewDataBinding.
   */
  protected SavedNotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView classNameTv, TextView entityNameTv, FrameLayout noteContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classNameTv = classNameTv;
    this.entityNameTv = entityNameTv;
    this.noteContainer = noteContainer;
  }

  @NonNull
  public static SavedNotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedNotesItemBinding>inflateInternal(inflater, R.layout.item_saved_notes, root, attachToRoot, component);
  }

  @NonNull
  public static SavedNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedNotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent-derived layout params.
    return ViewDataBinding.<SavedNotesItemBinding>inflateInternal(inflater, R.layout.item_saved_notes, null, false, component);
  }

  /**
   * Wraps an item view already inflated from item_saved_notes, such as one being reused.
   */
  public static SavedNotesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedNotesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavedNotesItemBinding) bind(component, view, R.layout.item_saved_notes);
  }
}
