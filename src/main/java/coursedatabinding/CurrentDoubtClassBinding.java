/*
 * Describes the currently active doubt class row of a purchased course. It holds seven views
 * fetched from that layout, plus two untyped slots, item data and a view model, which a subclass
 * fills through abstract setters. Callers create it through the static inflate and bind factories,
 * which delegate to ViewDataBinding with the layout id and, in the short forms, DataBindingUtil's
 * default component. The getters return whatever the last setter call stored, and null until then.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CurrentDoubtClassBinding extends ViewDataBinding {
  /**
   * Kept as a plain View, so any widget type in the layout fits this slot.
   */
  @NonNull
  public final View downloadStateView;

  @NonNull
  public final TextView moduleMetaData;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView scheduleTimerTV;

  @NonNull
  public final TextView startedTagsTV;

  @NonNull
  public final TextView startingTagTV;

  /**
   * Declared as Object, so the binding places no type rule on the item and readers must cast it.
   */
  @Nullable
  protected Object mItemData;

  @Nullable
  protected Object mVm;

  /**
   * Stores the seven views in constructor order; the concrete class passes them in this same order
   * from its binding array.
   */
  protected CurrentDoubtClassBinding(Object _bindingComponent, View _root, int _localFieldCount, View downloadStateView, TextView moduleMetaData, TextView moduleTitle, ImageView progress, TextView scheduleTimerTV, TextView startedTagsTV, TextView startingTagTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadStateView = downloadStateView;
    this.moduleMetaData = moduleMetaData;
    this.moduleTitle = moduleTitle;
    this.progress = progress;
    this.scheduleTimerTV = scheduleTimerTV;
    this.startedTagsTV = startedTagsTV;
    this.startingTagTV = startingTagTV;
  }

  public abstract void setItemData(@Nullable Object itemData);

  @Nullable
  public Object getItemData() {
    // Returns the stored reference as is; this getter neither copies nor checks it.
    return mItemData;
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  @NonNull
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentDoubtClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_dobt_class, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied and attachToRoot is false, so the caller must attach the returned
    // root.
    return ViewDataBinding.<CurrentDoubtClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_dobt_class, null, false, component);
  }

  public static CurrentDoubtClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentDoubtClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so bind and inflate yield the same binding type for a
    // view of this layout.
    return (CurrentDoubtClassBinding) bind(component, view, R.layout.purchased_course_currently_active_dobt_class);
  }
}
