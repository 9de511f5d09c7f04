/*
 * Exposes the views of the features_images_viewpager_dialog layout as final fields: a close
 * button, a page count text, a tab strip and a ViewPager2. The static inflate and bind overloads
 * differ only in whether the caller gives a parent, an attach flag or a component. Each ends in
 * ViewDataBinding with this one layout id, and the forms without a component supply
 * DataBindingUtil's default.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FeaturesImagesViewpagerDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views handed in by a subclass, which finds them in the inflated tree.
   */
  protected FeaturesImagesViewpagerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, TextView pageCountText, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.pageCountText = pageCountText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated root to the given parent; false only uses the parent,
    // when present, to build the root's layout parameters.
    return ViewDataBinding.<FeaturesImagesViewpagerDialogBinding>inflateInternal(inflater, R.layout.features_images_viewpager_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<FeaturesImagesViewpagerDialogBinding>inflateInternal(inflater, R.layout.features_images_viewpager_dialog, null, false, component);
  }

  public static FeaturesImagesViewpagerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturesImagesViewpagerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (FeaturesImagesViewpagerDialogBinding) bind(component, view, R.layout.features_images_viewpager_dialog);
  }
}
