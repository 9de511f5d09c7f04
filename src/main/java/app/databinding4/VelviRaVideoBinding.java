/*
 * Declares the typed binding for the course_selling_dialog_video layout, holding one image view
 * and three text views. Callers obtain it only through the static factories. Each inflate overload
 * that takes no component delegates to its deprecated twin with DataBindingUtil's default
 * component, and that twin inflates the fixed layout through inflateInternal. The bind overloads
 * wrap an existing view the same way. The view fields are final and filled once by the
 * constructor, so they refer to the same widgets for the binding's whole life.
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

public abstract class VelviRaVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final TextView startedOn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already located by the concrete subclass. The order of the parameters must
   * match the order in which the subclass passes its mapped views.
   */
  protected VelviRaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView courseIv, TextView startedOn, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseIv = courseIv;
    this.startedOn = startedOn;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static VelviRaVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every binding returned by these factories wraps
    // course_selling_dialog_video no matter which overload is used.
    return ViewDataBinding.<VelviRaVideoBinding>inflateInternal(inflater, R.layout.course_selling_dialog_video, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns an unattached view tree with no parent-derived
    // layout parameters.
    return ViewDataBinding.<VelviRaVideoBinding>inflateInternal(inflater, R.layout.course_selling_dialog_video, null, false, component);
  }

  public static VelviRaVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated elsewhere, for example one handed over by an adapter. The
    // caller must supply a view from this layout for the cast to match.
    return (VelviRaVideoBinding) bind(component, view, R.layout.course_selling_dialog_video);
  }
}
