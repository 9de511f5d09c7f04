/*
 * Data-binding class for the tb_select_unique_features_dialogfragment layout, giving typed access
 * to its container, pager and title views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view already
 * inflated from it. Overloads that take no component pass DataBindingUtil's default component. The
 * class is abstract, so the data-binding library creates the concrete binding for the layout and
 * passes the views in through the constructor.
 */
package selectbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;

public abstract class UniqueFeaturesDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout featuresDetailsCl;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView title;

  /**
   * The concrete subclass supplies views it has already found. The fields are final, so each one
   * keeps the same view for the binding's lifetime.
   */
  protected UniqueFeaturesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout featuresDetailsCl, ViewPager2 pager, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuresDetailsCl = featuresDetailsCl;
    this.pager = pager;
    this.title = title;
  }

  @NonNull
  public static UniqueFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniqueFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic inflateInternal call is typed to this class and tied to the one layout id that
    // every overload shares.
    return ViewDataBinding.<UniqueFeaturesDialogBinding>inflateInternal(inflater, R.layout.tb_select_unique_features_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static UniqueFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniqueFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<UniqueFeaturesDialogBinding>inflateInternal(inflater, R.layout.tb_select_unique_features_dialogfragment, null, false, component);
  }

  public static UniqueFeaturesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UniqueFeaturesDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that is looked up for the view and this layout id is cast to this class.
    return (UniqueFeaturesDialogBinding) bind(component, view, R.layout.tb_select_unique_features_dialogfragment);
  }
}
