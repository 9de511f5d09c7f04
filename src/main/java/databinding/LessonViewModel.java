/*
 * Exposes four views of the onboarding_state_exams_fragment layout as typed fields: a linear
 * progress indicator, a shimmer container, a grid list and a search box. Instances come from the
 * inflate overloads, which pass that layout id to ViewDataBinding.inflateInternal, or from bind on
 * a root already inflated from it. The protected constructor stores each view once in a final
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LessonViewModel extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator Lpi;

  /**
   * A ShimmerFrameLayout from the shimmer library; nothing in this binding starts or stops its
   * animation, so callers control it.
   */
  @NonNull
  public final ShimmerFrameLayout flBottomLayoutExamsCard;

  @NonNull
  public final RecyclerView rvExamsGrid;

  /**
   * The AppCompat SearchView rather than android.widget.SearchView, so code reading this field
   * must use the AppCompat type.
   */
  @NonNull
  public final SearchView sbSearchBox;

  /**
   * The fields take the arguments in this parameter order, and a subclass must pass the views to
   * match.
   */
  protected LessonViewModel(Object _bindingComponent, View _root, int _localFieldCount, LinearProgressIndicator Lpi, ShimmerFrameLayout flBottomLayoutExamsCard, RecyclerView rvExamsGrid, SearchView sbSearchBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Lpi = Lpi;
    this.flBottomLayoutExamsCard = flBottomLayoutExamsCard;
    this.rvExamsGrid = rvExamsGrid;
    this.sbSearchBox = sbSearchBox;
  }

  @NonNull
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates onboarding_state_exams_fragment even though the class is named differently, so this
    // binding fits only that layout's views.
    return ViewDataBinding.<LessonViewModel>inflateInternal(inflater, R.layout.onboarding_state_exams_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves layout parameters unresolved and leaves attaching the root to the
    // caller.
    return ViewDataBinding.<LessonViewModel>inflateInternal(inflater, R.layout.onboarding_state_exams_fragment, null, false, component);
  }

  public static LessonViewModel bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonViewModel bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of onboarding_state_exams_fragment for the cast to this type to
    // hold.
    return (LessonViewModel) bind(component, view, R.layout.onboarding_state_exams_fragment);
  }
}
