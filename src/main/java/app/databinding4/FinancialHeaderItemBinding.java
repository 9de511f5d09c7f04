/*
 * Base binding for financial_header_layout, exposing its headerTitle TextView. Instances come from
 * the static inflate overloads, which inflate the layout, or from the bind overloads, which wrap
 * an existing root. The forms without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which call ViewDataBinding with this layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FinancialHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  /**
   * Stores the TextView that a concrete subclass found; FinancialHeaderLayoutBinding reads it from
   * mapBindings slot 1.
   */
  protected FinancialHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static FinancialHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancialHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses the same layout as the one-argument forms; only the parent handling differs.
    return ViewDataBinding.<FinancialHeaderItemBinding>inflateInternal(inflater, R.layout.financial_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FinancialHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancialHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<FinancialHeaderItemBinding>inflateInternal(inflater, R.layout.financial_header_layout, null, false, component);
  }

  public static FinancialHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancialHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for the view to this type.
    return (FinancialHeaderItemBinding) bind(component, view, R.layout.financial_header_layout);
  }
}
