/*
 * Exposes the announcementTv text view of the announcement_bottom_sheet layout, along with static
 * factories that produce a binding for it. Every inflate path reaches
 * ViewDataBinding.inflateInternal, and every bind path reaches the base bind, with
 * R.layout.announcement_bottom_sheet. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AnnouncementBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView announcementTv;

  /**
   * Stores the TextView supplied by the implementing subclass and forwards the observed-field
   * count to the base class unchanged.
   */
  protected AnnouncementBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView announcementTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementTv = announcementTv;
  }

  /**
   * When attachToRoot is true, the sheet's views are added to root. Otherwise root only shapes the
   * layout parameters.
   */
  @NonNull
  public static AnnouncementBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementBottomSheetBinding>inflateInternal(inflater, R.layout.announcement_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree, because the parent is null and attachToRoot is false.
   */
  @NonNull
  public static AnnouncementBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementBottomSheetBinding>inflateInternal(inflater, R.layout.announcement_bottom_sheet, null, false, component);
  }

  /**
   * Binds a view already inflated from announcement_bottom_sheet instead of inflating a new one.
   */
  public static AnnouncementBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementBottomSheetBinding) bind(component, view, R.layout.announcement_bottom_sheet);
  }
}
