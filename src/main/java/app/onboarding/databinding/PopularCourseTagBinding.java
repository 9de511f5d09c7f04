/*
 * Holds the single chip group of the popular_course_tag layout and offers static inflate and bind
 * methods for that layout. The overloads without a component pass DataBindingUtil's default
 * component to the overload that takes one. That overload calls ViewDataBinding.inflateInternal or
 * bind with the layout id and casts the result to this type.
 */
package app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public abstract class PopularCourseTagBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  protected PopularCourseTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    // chipGroup is final and set only here, so callers get the same view for the binding's whole
    // life.
    this.chipGroup = chipGroup;
  }

  @NonNull
  public static PopularCourseTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularCourseTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopularCourseTagBinding>inflateInternal(inflater, R.layout.popular_course_tag, root, attachToRoot, component);
  }

  @NonNull
  public static PopularCourseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularCourseTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root to a view
    // tree itself.
    return ViewDataBinding.<PopularCourseTagBinding>inflateInternal(inflater, R.layout.popular_course_tag, null, false, component);
  }

  public static PopularCourseTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularCourseTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopularCourseTagBinding) bind(component, view, R.layout.popular_course_tag);
  }
}
