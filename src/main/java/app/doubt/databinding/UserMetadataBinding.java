/*
 * Holds typed references to the seven views of the user_metadata layout and builds that binding
 * either by inflating the layout or by binding a view already inflated from it. The overloads that
 * take no component pass DataBindingUtil's default component to the deprecated overloads, and
 * those do the work through ViewDataBinding.
 */
package app.doubt.databinding;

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

public abstract class UserMetadataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToMyDoubtsIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView optionsIv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final View tagView;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Each view is stored in the field named by its parameter, in the order the subclass passes
   * them. Where neighbouring types match, for example dateTv and tagTv, which are both TextView, a
   * swapped argument still compiles and puts a view into the wrong field.
   */
  protected UserMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addToMyDoubtsIv, TextView dateTv, ImageView optionsIv, TextView tagTv, View tagView, ImageView userIv, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyDoubtsIv = addToMyDoubtsIv;
    this.dateTv = dateTv;
    this.optionsIv = optionsIv;
    this.tagTv = tagTv;
    this.tagView = tagView;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static UserMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. root may be null, and then the row
    // is inflated without a parent.
    return ViewDataBinding.<UserMetadataBinding>inflateInternal(inflater, R.layout.user_metadata, root, attachToRoot, component);
  }

  @NonNull
  public static UserMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates the row detached, so the caller must add the binding's root
    // view to a parent itself.
    return ViewDataBinding.<UserMetadataBinding>inflateInternal(inflater, R.layout.user_metadata, null, false, component);
  }

  public static UserMetadataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMetadataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast assumes
    // the view was inflated from user_metadata.
    return (UserMetadataBinding) bind(component, view, R.layout.user_metadata);
  }
}
