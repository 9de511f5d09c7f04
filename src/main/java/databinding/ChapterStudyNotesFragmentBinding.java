/*
 * Declares a binding for the chapter_study_notes_fragment layout, exposing a FrameLayout, a
 * RecyclerView, a ShimmerFrameLayout and a MaterialButton as final fields. Instances come from
 * inflate, which builds the view tree through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a root view that already exists. Both paths pass R.layout.chapter_study_notes_fragment to
 * select the concrete subclass. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ChapterStudyNotesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyStateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialButton topicsNavigationBtn;

  /**
   * The four view arguments are stored in order; a subclass must pass them in this order.
   */
  protected ChapterStudyNotesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emptyStateContainer, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, MaterialButton topicsNavigationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateContainer = emptyStateContainer;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.topicsNavigationBtn = topicsNavigationBtn;
  }

  @NonNull
  public static ChapterStudyNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterStudyNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id, not the class, decides which subclass inflateInternal returns.
    return ViewDataBinding.<ChapterStudyNotesFragmentBinding>inflateInternal(inflater, R.layout.chapter_study_notes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChapterStudyNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterStudyNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is unattached.
    return ViewDataBinding.<ChapterStudyNotesFragmentBinding>inflateInternal(inflater, R.layout.chapter_study_notes_fragment, null, false, component);
  }

  public static ChapterStudyNotesFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterStudyNotesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a chapter_study_notes_fragment layout for the cast to hold.
    return (ChapterStudyNotesFragmentBinding) bind(component, view, R.layout.chapter_study_notes_fragment);
  }
}
