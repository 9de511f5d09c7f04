/*
 * Abstract binding for layout_empty_attempted_tests that exposes two TextViews and an ImageView as
 * final fields and offers inflate and bind factories. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated ones that take it.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class InfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView infoTv;

  /**
   * Subclasses pass in views they have already resolved. Each is stored once, so the fields keep
   * pointing at those objects for the binding's lifetime.
   */
  protected InfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ctaTv, ImageView imageView15, TextView infoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaTv = ctaTv;
    this.imageView15 = imageView15;
    this.infoTv = infoTv;
  }

  @NonNull
  public static InfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The parent root and attachToRoot go unchanged to inflateInternal together with this fixed
    // layout id.
    return ViewDataBinding.<InfoBaseBinding>inflateInternal(inflater, R.layout.layout_empty_attempted_tests, root, attachToRoot, component);
  }

  @NonNull
  public static InfoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller has to add the returned root to a
    // hierarchy.
    return ViewDataBinding.<InfoBaseBinding>inflateInternal(inflater, R.layout.layout_empty_attempted_tests, null, false, component);
  }

  public static InfoBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the base result means the view must come from layout_empty_attempted_tests.
    return (InfoBaseBinding) bind(component, view, R.layout.layout_empty_attempted_tests);
  }
}
