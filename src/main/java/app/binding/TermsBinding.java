/*
 * Abstract binding for the terms-and-conditions item layout. It exposes one text view and offers
 * inflate and bind factories, all tied to that single layout resource. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * call the ViewDataBinding base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TermsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TermsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and builds its binding in one step; the returned object's root is the
    // inflated view.
    return ViewDataBinding.<TermsBinding>inflateInternal(inflater, R.layout.item_terms_and_condition_details, root, attachToRoot, component);
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return ViewDataBinding.<TermsBinding>inflateInternal(inflater, R.layout.item_terms_and_condition_details, null, false, component);
  }

  public static TermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding against this layout id before casting.
    return (TermsBinding) bind(component, view, R.layout.item_terms_and_condition_details);
  }
}
