/*
 * Declares the view fields of the emi_layout_include layout and the static factories that produce
 * a binding for it. Each factory either inflates R.layout.emi_layout_include through
 * ViewDataBinding.inflateInternal or wraps an already-inflated view via bind. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated ones. The concrete subclass supplies the views to the protected constructor, which
 * only stores them.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmiLayoutIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView emiAmountTv;

  @NonNull
  public final TextView emiFrequencyTv;

  /**
   * This is the binding of an included layout, not a plain view; the subclass forwards
   * invalidation, lifecycle and passes to it.
   */
  @NonNull
  public final PageHeaderBinding howEmiWorksInclude;

  @NonNull
  public final TextView interestTv;

  @NonNull
  public final ConstraintLayout payInEmiCl;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 1.
   */
  protected EmiLayoutIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emiAmountTv, TextView emiFrequencyTv, PageHeaderBinding howEmiWorksInclude, TextView interestTv, ConstraintLayout payInEmiCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emiAmountTv = emiAmountTv;
    this.emiFrequencyTv = emiFrequencyTv;
    this.howEmiWorksInclude = howEmiWorksInclude;
    this.interestTv = interestTv;
    this.payInEmiCl = payInEmiCl;
  }

  @NonNull
  public static EmiLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<EmiLayoutIncludeBinding>inflateInternal(inflater, R.layout.emi_layout_include, root, attachToRoot, component);
  }

  @NonNull
  public static EmiLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EmiLayoutIncludeBinding>inflateInternal(inflater, R.layout.emi_layout_include, null, false, component);
  }

  public static EmiLayoutIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiLayoutIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for an existing view through the base helper and casts it to this type.
    return (EmiLayoutIncludeBinding) bind(component, view, R.layout.emi_layout_include);
  }
}
