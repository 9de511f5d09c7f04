/*
 * Exposes the seven views of the item_sections_summary_title layout: two ImageViews, two
 * FrameLayouts and three TextViews, covering a timer area, a warning text and a real-time info
 * group. A subclass constructor passes them in, and they are stored once in final non-null fields.
 * The static inflate and bind factories all resolve to item_sections_summary_title. The overloads
 * without a component fill in DataBindingUtil's default component before delegating to the
 * deprecated overloads.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SectionsSummaryTitleBinding extends ViewDataBinding {
  /**
   * The name is kept as it stands; callers must use this exact spelling.
   */
  @NonNull
  public final ImageView brealTimeInfoIv;

  @NonNull
  public final ImageView realTimeInfoArrow;

  /**
   * The container FrameLayout is held separately from the arrow and brealTimeInfoIv views, so
   * callers can show or hide the group as one unit.
   */
  @NonNull
  public final FrameLayout realTimeInfoLayout;

  @NonNull
  public final TextView skipMb;

  /**
   * timerContainer wraps the area around timerTv and is kept as its own field, distinct from the
   * text view.
   */
  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView warningTv;

  /**
   * The view arguments are assigned in parameter order. Swapping two views of the same type, such
   * as skipMb and timerTv, would still compile but would bind the wrong view.
   */
  protected SectionsSummaryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView brealTimeInfoIv, ImageView realTimeInfoArrow, FrameLayout realTimeInfoLayout, TextView skipMb, FrameLayout timerContainer, TextView timerTv, TextView warningTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brealTimeInfoIv = brealTimeInfoIv;
    this.realTimeInfoArrow = realTimeInfoArrow;
    this.realTimeInfoLayout = realTimeInfoLayout;
    this.skipMb = skipMb;
    this.timerContainer = timerContainer;
    this.timerTv = timerTv;
    this.warningTv = warningTv;
  }

  @NonNull
  public static SectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then reaches inflateInternal through the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot is honoured only when root is non-null.
    return ViewDataBinding.<SectionsSummaryTitleBinding>inflateInternal(inflater, R.layout.item_sections_summary_title, root, attachToRoot, component);
  }

  @NonNull
  public static SectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionsSummaryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<SectionsSummaryTitleBinding>inflateInternal(inflater, R.layout.item_sections_summary_title, null, false, component);
  }

  public static SectionsSummaryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionsSummaryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only for views bound to
    // item_sections_summary_title.
    return (SectionsSummaryTitleBinding) bind(component, view, R.layout.item_sections_summary_title);
  }
}
