/*
 * Gives typed access to the test_promotion_fragment layout: an included layout exposed as its own
 * binding, a RecyclerView and a FrameLayout container. It also provides static factories that
 * inflate the layout or bind an existing root. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the variant that takes one, which hands the
 * layout resource to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TestPromotionFragmentBinding extends ViewDataBinding {
  /**
   * This is a nested binding object for an included layout rather than a View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final NextActivityLayoutBinding nextActivityLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Each field is set once from its parameter. The subclass must pass the included binding first,
   * then the RecyclerView, then the FrameLayout.
   */
  protected TestPromotionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NextActivityLayoutBinding nextActivityLayout, RecyclerView recyclerView, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextActivityLayout = nextActivityLayout;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static TestPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, the inflated view gets no parent layout params, and attachToRoot has no
    // effect.
    return ViewDataBinding.<TestPromotionFragmentBinding>inflateInternal(inflater, R.layout.test_promotion_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TestPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned view has no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<TestPromotionFragmentBinding>inflateInternal(inflater, R.layout.test_promotion_fragment, null, false, component);
  }

  public static TestPromotionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestPromotionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of test_promotion_fragment, because the result is cast to this
    // type.
    return (TestPromotionFragmentBinding) bind(component, view, R.layout.test_promotion_fragment);
  }
}
