/*
 * Binds the lesson_item_video_class layout. Each view of the layout that has an id is exposed as a
 * final field. The static inflate and bind methods create a binding, either by inflating the
 * layout or from a view already inflated, using DataBindingUtil's default component unless one is
 * given. SecondEventImpl supplies the views; this class holds no variables or binding logic of its
 * own.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SecondEvent extends ViewDataBinding {
  @NonNull
  public final ImageView actionIconIv;

  @NonNull
  public final ProgressBar autoStartProgressBar;

  @NonNull
  public final LinearLayout autoStartProgressLayout;

  @NonNull
  public final ImageView backdropIv;

  @NonNull
  public final View connectorLine;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final View downloadStateView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView liveTagTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final View thumbnailOverlay;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final ImageView videoIconView;

  @NonNull
  public final ProgressBar watchProgressBar;

  @NonNull
  public final TextView watchingTv;

  /**
   * The views must come in the order of the parameters. Many share a type (titleTv and typeTv are
   * both TextViews), so a swapped pair would still compile and bind the wrong view.
   */
  protected SecondEvent(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionIconIv, ProgressBar autoStartProgressBar, LinearLayout autoStartProgressLayout, ImageView backdropIv, View connectorLine, LinearLayout ctaLayout, TextView ctaTv, View downloadStateView, TextView durationTv, LinearLayout itemContainer, TextView liveTagTv, TextView positionTv, ImageView statusIv, View thumbnailOverlay, TextView titleTv, TextView typeTv, ImageView videoIconView, ProgressBar watchProgressBar, TextView watchingTv) {
    // _localFieldCount is the number of observables that ViewDataBinding watches for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIconIv = actionIconIv;
    this.autoStartProgressBar = autoStartProgressBar;
    this.autoStartProgressLayout = autoStartProgressLayout;
    this.backdropIv = backdropIv;
    this.connectorLine = connectorLine;
    this.ctaLayout = ctaLayout;
    this.ctaTv = ctaTv;
    this.downloadStateView = downloadStateView;
    this.durationTv = durationTv;
    this.itemContainer = itemContainer;
    this.liveTagTv = liveTagTv;
    this.positionTv = positionTv;
    this.statusIv = statusIv;
    this.thumbnailOverlay = thumbnailOverlay;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
    this.videoIconView = videoIconView;
    this.watchProgressBar = watchProgressBar;
    this.watchingTv = watchingTv;
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns the binding made for it. When attachToRoot is false, root
    // only supplies layout params.
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.lesson_item_video_class, root, attachToRoot, component);
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is inflated without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.lesson_item_video_class, null, false, component);
  }

  public static SecondEvent bind(@NonNull View view) {
    // For a view already inflated from the layout, such as a recycled item view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondEvent bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to build for the view, and the result is cast
    // to this class.
    return (SecondEvent) bind(component, view, R.layout.lesson_item_video_class);
  }
}
