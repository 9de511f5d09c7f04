/*
 * Typed holder for the course_practice_language_bottom_sheet layout, whose single exposed view is
 * a RecyclerView. It is created either by inflating that layout or by binding an existing root.
 * Every factory funnels into ViewDataBinding with the same layout id, so all instances describe
 * one layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CoursePracticeLanguageBottomSheetBinding extends ViewDataBinding {
  /**
   * The binding sets nothing on this list, so callers attach the adapter and layout manager
   * themselves.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the RecyclerView resolved by the subclass; the local field count is passed straight to
   * ViewDataBinding.
   */
  protected CoursePracticeLanguageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CoursePracticeLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePracticeLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<CoursePracticeLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.course_practice_language_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePracticeLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePracticeLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached until the caller adds it.
    return ViewDataBinding.<CoursePracticeLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.course_practice_language_bottom_sheet, null, false, component);
  }

  public static CoursePracticeLanguageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePracticeLanguageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view that is the root of course_practice_language_bottom_sheet, because the
    // cast relies on that layout id.
    return (CoursePracticeLanguageBottomSheetBinding) bind(component, view, R.layout.course_practice_language_bottom_sheet);
  }
}
