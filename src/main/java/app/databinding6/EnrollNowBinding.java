/*
 * Declares the public views of the course_selling_enroll_now_item layout: two buttons, one
 * MaterialButton, a LinearLayout and a view named include16. It also declares the static factories
 * that inflate or bind that layout. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those hand the layout id to the library,
 * which builds the concrete subclass for it.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class EnrollNowBinding extends ViewDataBinding {
  @NonNull
  public final Button enrollNowButton;

  @NonNull
  public final MaterialButton enrollNowTv;

  /**
   * Typed as a plain View rather than a binding, so the base class does not invalidate or rebind
   * it along with this binding.
   */
  @NonNull
  public final View include16;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final Button startDemoBt;

  /**
   * Subclasses supply the five views in this parameter order. The order must match the field
   * assignments below.
   */
  protected EnrollNowBinding(Object _bindingComponent, View _root, int _localFieldCount, Button enrollNowButton, MaterialButton enrollNowTv, View include16, LinearLayout startButton, Button startDemoBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollNowButton = enrollNowButton;
    this.enrollNowTv = enrollNowTv;
    this.include16 = include16;
    this.startButton = startButton;
    this.startDemoBt = startDemoBt;
  }

  @NonNull
  public static EnrollNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnrollNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, a non-null root still supplies layout params to the inflated
    // view.
    return ViewDataBinding.<EnrollNowBinding>inflateInternal(inflater, R.layout.course_selling_enroll_now_item, root, attachToRoot, component);
  }

  @NonNull
  public static EnrollNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnrollNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and takes no parent layout params.
    return ViewDataBinding.<EnrollNowBinding>inflateInternal(inflater, R.layout.course_selling_enroll_now_item, null, false, component);
  }

  public static EnrollNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnrollNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must be the one the view was inflated from for the cast to hold.
    return (EnrollNowBinding) bind(component, view, R.layout.course_selling_enroll_now_item);
  }
}
