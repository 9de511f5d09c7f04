/*
 * Exposes three views of the announcements_item layout (two text views and a readMore view), along
 * with static factories for bindings of that layout. All inflate overloads call
 * ViewDataBinding.inflateInternal, and all bind overloads call the base bind, with
 * R.layout.announcements_item. DataBindingUtil.getDefaultComponent() stands in when no component
 * is passed.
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

public abstract class AnnouncementItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView announcementTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View readMore;

  /**
   * readMore is typed as plain View, so the layout may use any view type for it. The two text
   * views must be TextView subclasses.
   */
  protected AnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView announcementTv, TextView dateTv, View readMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementTv = announcementTv;
    this.dateTv = dateTv;
    this.readMore = readMore;
  }

  /**
   * attachToRoot true inserts the item into root at once. Passing false keeps it detached, and
   * root only supplies the layout parameters.
   */
  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcements_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the item's root gets no layout parameters from a container.
   */
  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcements_item, null, false, component);
  }

  /**
   * Binds an item view that already exists rather than inflating another.
   */
  public static AnnouncementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementItemBinding) bind(component, view, R.layout.announcements_item);
  }
}
