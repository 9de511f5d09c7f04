/*
 * Exposes five views of the layout_masterclass_start_status_video_overlay layout as public final
 * fields and offers static inflate and bind entry points for that layout. All of these entry
 * points funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that single
 * layout id. The concrete binding returned is whichever class the data binding mapper registers
 * for that id, and its constructor supplies the five views.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FooterSectionBinding extends ViewDataBinding {
  /**
   * Only overlayTitle and overlayInstructorIv are typed as specific widgets. The other three
   * fields are plain View, so callers must cast them to reach widget-specific methods.
   */
  @NonNull
  public final android.view.View overlayRoot;

  @NonNull
  public final android.widget.TextView overlayTitle;

  @NonNull
  public final android.widget.ImageView overlayInstructorIv;

  @NonNull
  public final android.view.View overlayRemindBtn;

  @NonNull
  public final android.view.View panelView;

  /**
   * Stores each view argument as given in the field of the same name. The subclass is responsible
   * for passing the views in this parameter order.
   */
  protected FooterSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View overlayRoot,
      android.widget.TextView overlayTitle,
      android.widget.ImageView overlayInstructorIv,
      android.view.View overlayRemindBtn,
      android.view.View panelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayRoot = overlayRoot;
    this.overlayTitle = overlayTitle;
    this.overlayInstructorIv = overlayInstructorIv;
    this.overlayRemindBtn = overlayRemindBtn;
    this.panelView = panelView;
  }

  @NonNull
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<FooterSectionBinding>inflateInternal(inflater, R.layout.layout_masterclass_start_status_video_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and attachToRoot false, so the returned root is not yet attached to
    // any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FooterSectionBinding>inflateInternal(inflater, R.layout.layout_masterclass_start_status_video_overlay, null, false, component);
  }

  public static FooterSectionBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of this overlay layout for the lookup
    // to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding from the mapper to this abstract type.
    return (FooterSectionBinding) bind(component, view, R.layout.layout_masterclass_start_status_video_overlay);
  }
}
