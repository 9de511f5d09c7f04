/*
 * Abstract binding for the scholarship_test_won_card layout, exposing a FrameLayout container and
 * three TextViews as final fields set once in the protected constructor. Instances come from the
 * inflate overloads for a new tree or from bind for an existing one. The component-free overloads
 * pass DataBindingUtil's default component and forward to the deprecated variants, which call
 * inflateInternal or the base bind with the same layout id.
 */
package bindings;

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

public abstract class ScholarshipWonCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final TextView earnedTitleTv;

  @NonNull
  public final TextView scholarshipApplyTv;

  /**
   * Three parameters share the TextView type, so a caller passing them out of order still compiles
   * but fills the wrong fields. The order must match the declaration order.
   */
  protected ScholarshipWonCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerLayout, TextView courseTitleTv, TextView earnedTitleTv, TextView scholarshipApplyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.courseTitleTv = courseTitleTv;
    this.earnedTitleTv = earnedTitleTv;
    this.scholarshipApplyTv = scholarshipApplyTv;
  }

  @NonNull
  public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, giving the same result as the four-argument form with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true. The returned binding is
    // typed to this class.
    return ViewDataBinding.<ScholarshipWonCardBinding>inflateInternal(inflater, R.layout.scholarship_test_won_card, root, attachToRoot, component);
  }

  @NonNull
  public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns a detached tree, leaving the caller to add it to a
    // container.
    return ViewDataBinding.<ScholarshipWonCardBinding>inflateInternal(inflater, R.layout.scholarship_test_won_card, null, false, component);
  }

  public static ScholarshipWonCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScholarshipWonCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a scholarship_test_won_card tree.
    return (ScholarshipWonCardBinding) bind(component, view, R.layout.scholarship_test_won_card);
  }
}
