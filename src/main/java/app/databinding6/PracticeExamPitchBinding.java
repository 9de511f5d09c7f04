/*
 * Exposes a ComposeView found in the smart_dynamic_coupon_parent_layout resource. The inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap an existing one.
 * The short forms fill in the default DataBindingComponent and delegate to the deprecated forms
 * that take it explicitly, which call into ViewDataBinding. The field is set once through the
 * protected constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PracticeExamPitchBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected PracticeExamPitchBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static PracticeExamPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeExamPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<PracticeExamPitchBinding>inflateInternal(inflater, R.layout.smart_dynamic_coupon_parent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeExamPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeExamPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PracticeExamPitchBinding>inflateInternal(inflater, R.layout.smart_dynamic_coupon_parent_layout, null, false, component);
  }

  public static PracticeExamPitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeExamPitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as that layout; the cast narrows the general
    // binding result to this type.
    return (PracticeExamPitchBinding) bind(component, view, R.layout.smart_dynamic_coupon_parent_layout);
  }
}
