/*
 * Base binding for the tbselect_top_educators_item layout, holding its bio and name text views and
 * the profile photo image view. Callers get an instance either by inflating the layout or by
 * binding a root that is already inflated. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component, which then call into ViewDataBinding with this layout id.
 */
package app.databinding4;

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

public abstract class EducatorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView educatorBio;

  @NonNull
  public final TextView educatorName;

  @NonNull
  public final ImageView educatorProfilePhotoIv;

  /**
   * The two TextView parameters share a type, so a subclass passing them in swapped order still
   * compiles but binds each field to the other view.
   */
  protected EducatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView educatorBio, TextView educatorName, ImageView educatorProfilePhotoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.educatorBio = educatorBio;
    this.educatorName = educatorName;
    this.educatorProfilePhotoIv = educatorProfilePhotoIv;
  }

  @NonNull
  public static EducatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EducatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root, when given, also
    // supplies layout params.
    return ViewDataBinding.<EducatorItemBinding>inflateInternal(inflater, R.layout.tbselect_top_educators_item, root, attachToRoot, component);
  }

  @NonNull
  public static EducatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EducatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<EducatorItemBinding>inflateInternal(inflater, R.layout.tbselect_top_educators_item, null, false, component);
  }

  public static EducatorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EducatorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under this layout id, then narrows it to this type.
    return (EducatorItemBinding) bind(component, view, R.layout.tbselect_top_educators_item);
  }
}
