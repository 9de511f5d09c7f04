/*
 * Gives typed access to the purchased_course_announcement_fragment layout. It exposes a
 * RecyclerView for the announcements and a nested FragmentSavedVideoListBinding, which stands for
 * an included layout rather than a single view. The inflate overloads build the tree and the
 * binding together, and the bind overloads wrap a tree that already exists. Overloads without a
 * component supply DataBindingUtil's default and forward to the deprecated variants, which call
 * inflateInternal or the inherited bind.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SelvoLiaAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView announcementRecyclerView;

  /**
   * This is a child binding object rather than a view, so its views are reached through that
   * binding.
   */
  @NonNull
  public final FragmentSavedVideoListBinding stateContainer;

  protected SelvoLiaAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView announcementRecyclerView, FragmentSavedVideoListBinding stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementRecyclerView = announcementRecyclerView;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static SelvoLiaAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SelvoLiaAnnouncementBinding>inflateInternal(inflater, R.layout.purchased_course_announcement_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelvoLiaAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree, which the caller must add to a parent.
    return ViewDataBinding.<SelvoLiaAnnouncementBinding>inflateInternal(inflater, R.layout.purchased_course_announcement_fragment, null, false, component);
  }

  public static SelvoLiaAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelvoLiaAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from purchased_course_announcement_fragment.
    return (SelvoLiaAnnouncementBinding) bind(component, view, R.layout.purchased_course_announcement_fragment);
  }
}
