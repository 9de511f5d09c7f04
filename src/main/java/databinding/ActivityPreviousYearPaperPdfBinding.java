/*
 * Exposes three views of the previous-year paper PDF layout: a fragment container, a ViewPager and
 * a material button. A subclass fills them in through the protected constructor. Static helpers
 * inflate the activity_previous_year_paper_pdf layout or bind an existing view of it. Helpers
 * without a component route through deprecated overloads using the default component from
 * DataBindingUtil. Each then casts the library result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityPreviousYearPaperPdfBinding extends ViewDataBinding {
  /**
   * Frame layout meant to host fragments, exposed so callers can use its id or view directly.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialButton testButton;

  /**
   * The three view arguments are stored once and never reassigned; _localFieldCount only reserves
   * observable-field slots in ViewDataBinding.
   */
  protected ActivityPreviousYearPaperPdfBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, ViewPager pager, MaterialButton testButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.pager = pager;
    this.testButton = testButton;
  }

  @NonNull
  public static ActivityPreviousYearPaperPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the root argument only decides layout parameters, and it may then
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviousYearPaperPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviousYearPaperPdfBinding>inflateInternal(inflater, R.layout.activity_previous_year_paper_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviousYearPaperPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviousYearPaperPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the returned view is detached and carries no
    // container layout parameters.
    return ViewDataBinding.<ActivityPreviousYearPaperPdfBinding>inflateInternal(inflater, R.layout.activity_previous_year_paper_pdf, null, false, component);
  }

  public static ActivityPreviousYearPaperPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviousYearPaperPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view from activity_previous_year_paper_pdf, since the layout id picks the
    // binding that is then downcast.
    return (ActivityPreviousYearPaperPdfBinding) bind(component, view, R.layout.activity_previous_year_paper_pdf);
  }
}
