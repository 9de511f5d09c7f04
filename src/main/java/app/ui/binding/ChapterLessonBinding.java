/*
 * Exposes the five named views of chapter_lesson_fragment as public final fields. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both with that layout id, so the data binding mapper chooses the concrete
 * class. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A
 * concrete subclass finds the views and passes them to the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ChapterLessonBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView lessonsRv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final MaterialButton topicsNavigationBtn;

  protected ChapterLessonBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView lessonsRv, ShimmerFrameLayout shimmerLayout, FrameLayout stateContainer, MaterialButton topicsNavigationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.lessonsRv = lessonsRv;
    this.shimmerLayout = shimmerLayout;
    this.stateContainer = stateContainer;
    this.topicsNavigationBtn = topicsNavigationBtn;
  }

  @NonNull
  public static ChapterLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false and root is
    // non-null, root only supplies layout params.
    return ViewDataBinding.<ChapterLessonBinding>inflateInternal(inflater, R.layout.chapter_lesson_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChapterLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root view gets no layout params until it is added to one.
    return ViewDataBinding.<ChapterLessonBinding>inflateInternal(inflater, R.layout.chapter_lesson_fragment, null, false, component);
  }

  public static ChapterLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a chapter_lesson_fragment hierarchy, because
    // the layout id decides which binding class is created.
    return (ChapterLessonBinding) bind(component, view, R.layout.chapter_lesson_fragment);
  }
}
