/*
 * Abstract base for the download-curriculum layout. It holds four non-null view references, set
 * once in its constructor, and provides static factories that inflate
 * R.layout.skill_academy_download_curiculum or attach to an existing view. The plain factories
 * pass DataBindingUtil's default component to the deprecated overloads, and those call
 * ViewDataBinding.inflateInternal or bind. In this document the concrete class that fills the
 * fields is CalveDexDownloadCuriculumBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CalveDexDownloadCurriculumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout downloadBrochureCl;

  @NonNull
  public final FrameLayout downloadCurriculumContainer;

  @NonNull
  public final ImageView downloadCurriculumIcon;

  @NonNull
  public final TextView downloadCurriculumText;

  /**
   * _localFieldCount is the number of observable fields the concrete class tracks;
   * CalveDexDownloadCuriculumBinding passes 0. The view arguments must arrive in declaration
   * order, because they are assigned by position.
   */
  protected CalveDexDownloadCurriculumBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout downloadBrochureCl, FrameLayout downloadCurriculumContainer, ImageView downloadCurriculumIcon, TextView downloadCurriculumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBrochureCl = downloadBrochureCl;
    this.downloadCurriculumContainer = downloadCurriculumContainer;
    this.downloadCurriculumIcon = downloadCurriculumIcon;
    this.downloadCurriculumText = downloadCurriculumText;
  }

  @NonNull
  public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root. With
    // attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component argument is an Object, so any binding component instance, or null, is
    // forwarded unchanged.
    return ViewDataBinding.<CalveDexDownloadCurriculumBinding>inflateInternal(inflater, R.layout.skill_academy_download_curiculum, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexDownloadCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached view whose root has no parent layout parameters
    // applied.
    return ViewDataBinding.<CalveDexDownloadCurriculumBinding>inflateInternal(inflater, R.layout.skill_academy_download_curiculum, null, false, component);
  }

  public static CalveDexDownloadCurriculumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexDownloadCurriculumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's hierarchy was inflated from skill_academy_download_curiculum;
    // bind is keyed on that layout id.
    return (CalveDexDownloadCurriculumBinding) bind(component, view, R.layout.skill_academy_download_curiculum);
  }
}
