/*
 * Abstract binding for include_video_screen_action exposing twelve views: nine plain Views, two
 * TextViews and a ProgressBar, all assigned once by the constructor from arguments the subclass
 * passes in field order. Static inflate overloads create the hierarchy and bind overloads wrap an
 * existing view, both through ViewDataBinding with this layout id. The overloads that take no
 * component pass DataBindingUtil's default component to the deprecated forms.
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

public abstract class ProgressSectionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, as are most fields here, so widget-specific methods need a cast;
   * casting to a type the layout does not use throws ClassCastException.
   */
  @NonNull
  public final android.view.View actionButton;

  @NonNull
  public final android.view.View actionLayout;

  @NonNull
  public final android.view.View controlsLayer;

  @NonNull
  public final android.view.View download;

  @NonNull
  public final android.view.View entityButton;

  @NonNull
  public final android.view.View pdfNotesButton;

  @NonNull
  public final android.view.View progressOverlay;

  @NonNull
  public final android.view.View saveButton;

  /**
   * One of only two fields typed as TextView, so text can be set without a cast.
   */
  @NonNull
  public final android.widget.TextView tvSaveContent;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.view.View downloadCta;

  /**
   * Typed as ProgressBar, so progress calls need no cast.
   */
  @NonNull
  public final android.widget.ProgressBar downloadingProgress;

  /**
   * The twelve views follow in field order; nine of them share the View type, so a subclass that
   * swaps two, such as download and downloadCta, compiles but wires the wrong views.
   */
  protected ProgressSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View actionButton,
      android.view.View actionLayout,
      android.view.View controlsLayer,
      android.view.View download,
      android.view.View entityButton,
      android.view.View pdfNotesButton,
      android.view.View progressOverlay,
      android.view.View saveButton,
      android.widget.TextView tvSaveContent,
      android.widget.TextView tvDownload,
      android.view.View downloadCta,
      android.widget.ProgressBar downloadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionLayout = actionLayout;
    this.controlsLayer = controlsLayer;
    this.download = download;
    this.entityButton = entityButton;
    this.pdfNotesButton = pdfNotesButton;
    this.progressOverlay = progressOverlay;
    this.saveButton = saveButton;
    this.tvSaveContent = tvSaveContent;
    this.tvDownload = tvDownload;
    this.downloadCta = downloadCta;
    this.downloadingProgress = downloadingProgress;
  }

  @NonNull
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A true attachToRoot adds the inflated view to root; a false one keeps it detached, with
    // root, if any, lending only layout params.
    return ViewDataBinding.<ProgressSectionBinding>inflateInternal(inflater, R.layout.include_video_screen_action, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller places the root.
    return ViewDataBinding.<ProgressSectionBinding>inflateInternal(inflater, R.layout.include_video_screen_action, null, false, component);
  }

  public static ProgressSectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from include_video_screen_action.
    return (ProgressSectionBinding) bind(component, view, R.layout.include_video_screen_action);
  }
}
