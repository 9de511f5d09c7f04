/*
 * Abstract binding for course_selling_course_info that exposes eight views as public fields: six
 * TextViews plus the ImageViews infoIconIv and materialLangIcon. Static inflate overloads create
 * the layout, bind overloads wrap a view already inflated from it, and all of them hand the same
 * layout id to ViewDataBinding, which builds the subclass that fills these fields. No layout
 * variables or observers are declared, so the fields are the only handle this type gives on the
 * views.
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

public abstract class VelviRaInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseTitleTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView infoIconIv;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final TextView liveTagTv;

  @NonNull
  public final ImageView materialLangIcon;

  @NonNull
  public final TextView materialLangLabel;

  @NonNull
  public final TextView materialLangTv;

  /**
   * Views arrive already cast from the subclass's mapped array and are stored as given;
   * _localFieldCount is forwarded for ViewDataBinding's observer tracking.
   */
  protected VelviRaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseTitleTv, TextView dateTv, ImageView infoIconIv, TextView languageTv, TextView liveTagTv, ImageView materialLangIcon, TextView materialLangLabel, TextView materialLangTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTitleTv = courseTitleTv;
    this.dateTv = dateTv;
    this.infoIconIv = infoIconIv;
    this.languageTv = languageTv;
    this.liveTagTv = liveTagTv;
    this.materialLangIcon = materialLangIcon;
    this.materialLangLabel = materialLangLabel;
    this.materialLangTv = materialLangTv;
  }

  @NonNull
  public static VelviRaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelviRaInfoBinding>inflateInternal(inflater, R.layout.course_selling_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VelviRaInfoBinding>inflateInternal(inflater, R.layout.course_selling_course_info, null, false, component);
  }

  /**
   * Shortcut for the deprecated overload, filled in with the default component.
   */
  public static VelviRaInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (VelviRaInfoBinding) bind(component, view, R.layout.course_selling_course_info);
  }
}
