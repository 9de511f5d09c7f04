/*
 * Exposes the 23 views of the item_mini_analysis layout as public final fields. They are sixteen
 * text views, two frame layouts, an image view, three material buttons and a ComposeView. Callers
 * fill them directly, since the layout has no binding expressions. Static inflate and bind
 * overloads create the layout or attach to an existing view of it. Each non-deprecated overload
 * adds DataBindingUtil's default component and forwards to the deprecated one, which calls into
 * ViewDataBinding. The implementation subclass supplies every view through the single constructor,
 * in parameter order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemMiniAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyTv;

  @NonNull
  public final TextView attemptsTv;

  @NonNull
  public final TextView correctCountTv;

  /**
   * A container typed as FrameLayout, so callers can add or swap children in it rather than only
   * setting text.
   */
  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView marksTv;

  @NonNull
  public final TextView partialCountTv;

  @NonNull
  public final FrameLayout partialLayout;

  @NonNull
  public final TextView participantsTv;

  /**
   * Plain ImageView; image loading, if any, is left to callers.
   */
  @NonNull
  public final ImageView rankIv;

  @NonNull
  public final TextView rankOutTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final MaterialButton reattemptBtn;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView resultTimeLabel;

  @NonNull
  public final TextView resultTimeTv;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView thankYouTv;

  @NonNull
  public final TextView totalParticipantsTv;

  @NonNull
  public final TextView unattemptedCountTv;

  @NonNull
  public final MaterialButton viewAnalysisBtn;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree. This binding never sets
   * that content; callers must supply it with setContent.
   */
  @NonNull
  public final ComposeView waReportCardView;

  @NonNull
  public final TextView wrongCountTv;

  /**
   * Parameters run in alphabetical field order, from accuracyTv to wrongCountTv. The
   * implementation passes bindings[1] through bindings[23] in that same order, so a new view means
   * updating this list, the field list and the subclass together.
   */
  protected ItemMiniAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accuracyTv, TextView attemptsTv, TextView correctCountTv, FrameLayout headerLayout, TextView marksTv, TextView partialCountTv, FrameLayout partialLayout, TextView participantsTv, ImageView rankIv, TextView rankOutTv, TextView rankTv, MaterialButton reattemptBtn, TextView remarkTv, TextView resultTimeLabel, TextView resultTimeTv, MaterialButton shareBtn, TextView speedTv, TextView thankYouTv, TextView totalParticipantsTv, TextView unattemptedCountTv, MaterialButton viewAnalysisBtn, ComposeView waReportCardView, TextView wrongCountTv) {
    // _localFieldCount is how many observable fields the binding watches; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyTv = accuracyTv;
    this.attemptsTv = attemptsTv;
    this.correctCountTv = correctCountTv;
    this.headerLayout = headerLayout;
    this.marksTv = marksTv;
    this.partialCountTv = partialCountTv;
    this.partialLayout = partialLayout;
    this.participantsTv = participantsTv;
    this.rankIv = rankIv;
    this.rankOutTv = rankOutTv;
    this.rankTv = rankTv;
    this.reattemptBtn = reattemptBtn;
    this.remarkTv = remarkTv;
    this.resultTimeLabel = resultTimeLabel;
    this.resultTimeTv = resultTimeTv;
    this.shareBtn = shareBtn;
    this.speedTv = speedTv;
    this.thankYouTv = thankYouTv;
    this.totalParticipantsTv = totalParticipantsTv;
    this.unattemptedCountTv = unattemptedCountTv;
    this.viewAnalysisBtn = viewAnalysisBtn;
    this.waReportCardView = waReportCardView;
    this.wrongCountTv = wrongCountTv;
  }

  @NonNull
  public static ItemMiniAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the three-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false leaves it detached and uses a non-null root
    // only for layout parameters.
    return ViewDataBinding.<ItemMiniAnalysisBinding>inflateInternal(inflater, R.layout.item_mini_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemMiniAnalysisBinding>inflateInternal(inflater, R.layout.item_mini_analysis, null, false, component);
  }

  public static ItemMiniAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiniAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_mini_analysis.
    return (ItemMiniAnalysisBinding) bind(component, view, R.layout.item_mini_analysis);
  }
}
