/*
 * Gives callers typed access to the buy and close buttons, an image and a rules list in the
 * pass_promotion_know_more_fragment layout. A concrete subclass finds these views and hands them
 * to the protected constructor. The static inflate and bind overloads have the data binding
 * library build that subclass. Each overload without a component argument forwards to its
 * deprecated twin with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class PassPromotionKnowMoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView prizeMax;

  @NonNull
  public final RecyclerView rulesRecyclerView;

  /**
   * The local field count goes to the base class, which uses it to size its tracking of observed
   * fields. The four views are stored exactly as given, so they must already be resolved and
   * non-null.
   */
  protected PassPromotionKnowMoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buyButton, MaterialButton closeButton, ImageView prizeMax, RecyclerView rulesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.closeButton = closeButton;
    this.prizeMax = prizeMax;
    this.rulesRecyclerView = rulesRecyclerView;
  }

  @NonNull
  public static PassPromotionKnowMoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassPromotionKnowMoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns the binding the library creates for it; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<PassPromotionKnowMoreFragmentBinding>inflateInternal(inflater, R.layout.pass_promotion_know_more_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PassPromotionKnowMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassPromotionKnowMoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PassPromotionKnowMoreFragmentBinding>inflateInternal(inflater, R.layout.pass_promotion_know_more_fragment, null, false, component);
  }

  public static PassPromotionKnowMoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassPromotionKnowMoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (PassPromotionKnowMoreFragmentBinding) bind(component, view, R.layout.pass_promotion_know_more_fragment);
  }
}
