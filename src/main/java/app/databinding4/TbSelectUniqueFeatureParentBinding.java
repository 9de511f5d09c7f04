/*
 * Exposes the one RecyclerView of the unique feature parent layout, for callers to set an adapter
 * and items on. The static factories either inflate item_tbselect_unique_feature_parent or attach
 * to an existing view of it. The public overloads supply the default component and delegate to the
 * deprecated ones, which make the single ViewDataBinding call.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TbSelectUniqueFeatureParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView uniqueFeatureRv;

  /**
   * The class is abstract, so a subclass supplies the recycler view it found in the layout.
   */
  protected TbSelectUniqueFeatureParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView uniqueFeatureRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uniqueFeatureRv = uniqueFeatureRv;
  }

  @NonNull
  public static TbSelectUniqueFeatureParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbSelectUniqueFeatureParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root immediately; false leaves it
    // detached, using root only for layout parameters.
    return ViewDataBinding.<TbSelectUniqueFeatureParentBinding>inflateInternal(inflater, R.layout.item_tbselect_unique_feature_parent, root, attachToRoot, component);
  }

  @NonNull
  public static TbSelectUniqueFeatureParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbSelectUniqueFeatureParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent at all, so the view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<TbSelectUniqueFeatureParentBinding>inflateInternal(inflater, R.layout.item_tbselect_unique_feature_parent, null, false, component);
  }

  public static TbSelectUniqueFeatureParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbSelectUniqueFeatureParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_tbselect_unique_feature_parent; the general
    // result is narrowed by a cast.
    return (TbSelectUniqueFeatureParentBinding) bind(component, view, R.layout.item_tbselect_unique_feature_parent);
  }
}
