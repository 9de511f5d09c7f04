/*
 * Binds the course_subject_tag layout, whose only referenced view is a Material ChipGroup. Callers
 * get the binding from an inflate overload, or bind it to an existing root, and then use
 * chipGroup. Each short overload hands DataBindingUtil's default component to its deprecated
 * counterpart.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public abstract class SubjectTagBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Passes the first three arguments to ViewDataBinding and stores the chip group.
   */
  protected SubjectTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }

  @NonNull
  public static SubjectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root. Both paths return this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubjectTagBinding>inflateInternal(inflater, R.layout.course_subject_tag, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubjectTagBinding>inflateInternal(inflater, R.layout.course_subject_tag, null, false, component);
  }

  public static SubjectTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under the course_subject_tag id. The view must be the root
    // inflated from that layout.
    return (SubjectTagBinding) bind(component, view, R.layout.course_subject_tag);
  }
}
