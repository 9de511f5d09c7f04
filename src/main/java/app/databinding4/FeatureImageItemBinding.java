/*
 * Base binding for the item_feautre_single_image layout, holding one ImageView. The inflate
 * overloads create the views, and the bind overloads attach to views that already exist. Overloads
 * without a component forward with DataBindingUtil.getDefaultComponent(), so every path ends in
 * ViewDataBinding with this layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FeatureImageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageIv;

  protected FeatureImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
  }

  @NonNull
  public static FeatureImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes root and attachToRoot straight through to the inflation step.
    return ViewDataBinding.<FeatureImageItemBinding>inflateInternal(inflater, R.layout.item_feautre_single_image, root, attachToRoot, component);
  }

  @NonNull
  public static FeatureImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root has no parent.
    return ViewDataBinding.<FeatureImageItemBinding>inflateInternal(inflater, R.layout.item_feautre_single_image, null, false, component);
  }

  public static FeatureImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses item_feautre_single_image, not the full-image layout that FeatureSingleImageBinding
    // uses.
    return (FeatureImageItemBinding) bind(component, view, R.layout.item_feautre_single_image);
  }
}
