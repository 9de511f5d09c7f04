/*
 * Gives typed access to five views of the doubt_metadata layout: a text view, the first image
 * view, a ConstraintLayout holding images, a text view for further images and a plain view shown
 * for the no-images case. It also offers static entry points that inflate the layout or bind an
 * existing view. Overloads without a component argument substitute DataBindingUtil's default
 * component. The component-taking versions pass the doubt_metadata layout id to ViewDataBinding's
 * shared inflate or bind routine. The subclass resolves the views and passes them to the
 * constructor, after which the final fields are fixed.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtMetadataBinding extends ViewDataBinding {
  @NonNull
  public final TextView doubtTextTv;

  @NonNull
  public final ImageView firstIv;

  @NonNull
  public final ConstraintLayout imagesCl;

  @NonNull
  public final TextView moreImagesTv;

  @NonNull
  public final View noImagesView;

  /**
   * Keeps the views in the order the subclass resolved them. The local field count is handed to
   * ViewDataBinding unchanged.
   */
  protected DoubtMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView doubtTextTv, ImageView firstIv, ConstraintLayout imagesCl, TextView moreImagesTv, View noImagesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubtTextTv = doubtTextTv;
    this.firstIv = firstIv;
    this.imagesCl = imagesCl;
    this.moreImagesTv = moreImagesTv;
    this.noImagesView = noImagesView;
  }

  @NonNull
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is non-null but attachToRoot is false, the root only provides layout parameters.
    return ViewDataBinding.<DoubtMetadataBinding>inflateInternal(inflater, R.layout.doubt_metadata, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<DoubtMetadataBinding>inflateInternal(inflater, R.layout.doubt_metadata, null, false, component);
  }

  public static DoubtMetadataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtMetadataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from doubt_metadata.
    return (DoubtMetadataBinding) bind(component, view, R.layout.doubt_metadata);
  }
}
