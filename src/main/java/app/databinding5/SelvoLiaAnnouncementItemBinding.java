/*
 * Gives typed access to the purchased_course_item_announcement layout, exposing the announcement
 * text and its date as two text views. The inflate overloads produce a new tree with its binding,
 * and the bind overloads wrap a tree that is already inflated. Overloads without a component fetch
 * DataBindingUtil's default before delegating to the deprecated variants. Those pass
 * R.layout.purchased_course_item_announcement to inflateInternal or the inherited bind.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SelvoLiaAnnouncementItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView announcementDateTv;

  @NonNull
  public final TextView announcementTv;

  /**
   * Both text views are stored once, in final fields, from slots that a concrete subclass maps.
   */
  protected SelvoLiaAnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView announcementDateTv, TextView announcementTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementDateTv = announcementDateTv;
    this.announcementTv = announcementTv;
  }

  @NonNull
  public static SelvoLiaAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SelvoLiaAnnouncementItemBinding>inflateInternal(inflater, R.layout.purchased_course_item_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static SelvoLiaAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree, so the caller must attach getRoot().
    return ViewDataBinding.<SelvoLiaAnnouncementItemBinding>inflateInternal(inflater, R.layout.purchased_course_item_announcement, null, false, component);
  }

  public static SelvoLiaAnnouncementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelvoLiaAnnouncementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from purchased_course_item_announcement.
    return (SelvoLiaAnnouncementItemBinding) bind(component, view, R.layout.purchased_course_item_announcement);
  }
}
