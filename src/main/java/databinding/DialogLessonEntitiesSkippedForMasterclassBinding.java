/*
 * Gives typed access to a dialog layout made of a close view, a recycler view and a contentBinding
 * member. It is built either by inflating dialog_lesson_entities_skipped_for_masterclass or by
 * wrapping a view already inflated from that layout. Every factory overload reaches
 * ViewDataBinding with that same resource id, using DataBindingUtil's default component unless one
 * is passed in. The protected constructor assigns the three members once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class DialogLessonEntitiesSkippedForMasterclassBinding extends ViewDataBinding {
  @NonNull
  public final View closeView;

  /**
   * Typed as ContentBindingBinding rather than a View, so the views it covers are reached through
   * this member.
   */
  @NonNull
  public final ContentBindingBinding contentBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the three members in order. The base class receives the component, the root and the
   * local field count unchanged.
   */
  protected DialogLessonEntitiesSkippedForMasterclassBinding(Object _bindingComponent, View _root, int _localFieldCount, View closeView, ContentBindingBinding contentBinding, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.contentBinding = contentBinding;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root still supplies
   * layout parameters.
   */
  @NonNull
  public static DialogLessonEntitiesSkippedForMasterclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLessonEntitiesSkippedForMasterclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLessonEntitiesSkippedForMasterclassBinding>inflateInternal(inflater, R.layout.dialog_lesson_entities_skipped_for_masterclass, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLessonEntitiesSkippedForMasterclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLessonEntitiesSkippedForMasterclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLessonEntitiesSkippedForMasterclassBinding>inflateInternal(inflater, R.layout.dialog_lesson_entities_skipped_for_masterclass, null, false, component);
  }

  /**
   * Works only on a view from this layout, because the lookup is by its layout id.
   */
  public static DialogLessonEntitiesSkippedForMasterclassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLessonEntitiesSkippedForMasterclassBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLessonEntitiesSkippedForMasterclassBinding) bind(component, view, R.layout.dialog_lesson_entities_skipped_for_masterclass);
  }
}
