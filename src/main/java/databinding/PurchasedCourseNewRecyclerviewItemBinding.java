/*
 * Exposes the views of a list row as final fields that the subclass constructor sets once: an
 * arrow icon, date text, two frame layouts, a nested RecyclerView, a progress bar with its text, a
 * shimmer container and an indicator view. The static inflate and bind methods are the ways to get
 * an instance. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil's default component, and those inflate or bind the fixed row layout through the
 * base class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class PurchasedCourseNewRecyclerviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout expandedSection;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final RecyclerView modulesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final View todayIndicator;

  /**
   * Takes the views in the same order the subclass casts them from its slot array. Because each
   * field is final, each is stored once and never reassigned.
   */
  protected PurchasedCourseNewRecyclerviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIcon, TextView dateText, FrameLayout expandedSection, FrameLayout headerLayout, RecyclerView modulesRecyclerView, ProgressBar progressBar, TextView progressText, ShimmerFrameLayout shimmerContainer, View todayIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.dateText = dateText;
    this.expandedSection = expandedSection;
    this.headerLayout = headerLayout;
    this.modulesRecyclerView = modulesRecyclerView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.shimmerContainer = shimmerContainer;
    this.todayIndicator = todayIndicator;
  }

  @NonNull
  public static PurchasedCourseNewRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCourseNewRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed row layout. When attachToRoot is false, the parent only supplies layout
    // parameters and the row is not added to it.
    return ViewDataBinding.<PurchasedCourseNewRecyclerviewItemBinding>inflateInternal(inflater, R.layout.purchased_course_new_recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedCourseNewRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCourseNewRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<PurchasedCourseNewRecyclerviewItemBinding>inflateInternal(inflater, R.layout.purchased_course_new_recyclerview_item, null, false, component);
  }

  public static PurchasedCourseNewRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedCourseNewRecyclerviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this row layout and casts
    // it to this type.
    return (PurchasedCourseNewRecyclerviewItemBinding) bind(component, view, R.layout.purchased_course_new_recyclerview_item);
  }
}
