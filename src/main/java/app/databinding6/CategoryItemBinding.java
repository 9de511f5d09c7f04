/*
 * Holds typed references to the views of the R.layout.target_category layout: a text view for the
 * category name and a view used as the selected marker. An instance comes from inflate, which
 * builds the views from that layout, or from bind, which wraps a tree already built from it. The
 * short overloads supply DataBindingUtil's default component and forward to the longer ones, which
 * pass the layout id to ViewDataBinding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryNameTv;

  @NonNull
  public final View selectedIndicator;

  /**
   * Both view fields are final and set only here, so they stay fixed for the life of the binding.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryNameTv, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNameTv = categoryNameTv;
    this.selectedIndicator = selectedIndicator;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.target_category, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the new root is returned detached.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.target_category, null, false, component);
  }

  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryItemBinding) bind(component, view, R.layout.target_category);
  }
}
