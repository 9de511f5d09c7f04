/*
 * Abstract binding type for R.layout.announcements_card_vh_item that exposes six child views of an
 * announcement card. They are the announcement text, its type label, a close button, the teacher's
 * image and name, and a time label. Subclasses find these views in the inflated tree and pass them
 * to the constructor. The static inflate and bind methods create or attach the binding through the
 * library with either a given component or the default one. The fields are final and marked
 * non-null, so they are set once here and stay valid for the life of the binding.
 */
package app.databinding5;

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
import com.google.android.material.button.MaterialButton;

public abstract class AnnouncementsCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView announcementTv;

  @NonNull
  public final TextView announcementTypeTv;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ImageView teacherImageIv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Views must be passed in the order of the parameters. Only closeBtn and teacherImageIv have
   * their own types, so swapping two TextViews would still compile but bind the wrong labels.
   */
  protected AnnouncementsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView announcementTv, TextView announcementTypeTv, MaterialButton closeBtn, ImageView teacherImageIv, TextView teacherNameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementTv = announcementTv;
    this.announcementTypeTv = announcementTypeTv;
    this.closeBtn = closeBtn;
    this.teacherImageIv = teacherImageIv;
    this.teacherNameTv = teacherNameTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static AnnouncementsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementsCardBinding>inflateInternal(inflater, R.layout.announcements_card_vh_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementsCardBinding>inflateInternal(inflater, R.layout.announcements_card_vh_item, null, false, component);
  }

  public static AnnouncementsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementsCardBinding) bind(component, view, R.layout.announcements_card_vh_item);
  }
}
