/*
 * Exposes the views of the course_selling_demo_video_item_new layout as public final fields and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this one
 * layout id, and the binding that comes back is a subclass that fills all fields through the
 * protected constructor. No layout variables or binding logic are declared here, so the fields are
 * the only way this type exposes the views.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VelviRaDemoVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView ivLiveTag;

  /**
   * tvStart holds an ImageView, so it takes a drawable, not text.
   */
  @NonNull
  public final ImageView tvStart;

  @NonNull
  public final TextView tvModuleTitle;

  @NonNull
  public final ConstraintLayout liveTagContainer;

  @NonNull
  public final TextView tvInstructorName;

  @NonNull
  public final ConstraintLayout flReminder;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ConstraintLayout llBadgeLive;

  @NonNull
  public final ConstraintLayout liveClasses;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivTeacher;

  /**
   * ivAlarm is a ConstraintLayout, a ViewGroup holding other views rather than an image.
   */
  @NonNull
  public final ConstraintLayout ivAlarm;

  @NonNull
  public final ImageView ivLiveNow;

  @NonNull
  public final ConstraintLayout dateTimeLayout;

  /**
   * ivDate and ivTime are TextViews, despite the prefix their names share with the image fields.
   */
  @NonNull
  public final TextView ivDate;

  @NonNull
  public final TextView ivTime;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView registeredIv;

  @NonNull
  public final ConstraintLayout reminderLl;

  @NonNull
  public final ConstraintLayout subjectCl;

  @NonNull
  public final ImageView subjectIv;

  @NonNull
  public final TextView tvLiveTag;

  @NonNull
  public final android.widget.FrameLayout seenFL;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctaFl;

  @NonNull
  public final android.widget.ImageView ctaImage;

  @NonNull
  public final android.widget.ImageView setReminderIcon;

  @NonNull
  public final android.widget.TextView setReminderRemindMessage;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvAvailableAt;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvLiveNow;

  @NonNull
  public final android.widget.LinearLayout llBadge;

  @NonNull
  public final TextView tvReminder;

  /**
   * The views arrive already cast by the subclass from its mapped-view array and are stored as
   * given; _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
   * fields with it.
   */
  protected VelviRaDemoVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cardContainer, ImageView ivLiveTag, ImageView tvStart, TextView tvModuleTitle, ConstraintLayout liveTagContainer, TextView tvInstructorName, ConstraintLayout flReminder, TextView tvSubjectName, ImageView ivReminder, TextView tvDate, ConstraintLayout llBadgeLive, ConstraintLayout liveClasses, TextView tvTime, ImageView ivTeacher, ConstraintLayout ivAlarm, ImageView ivLiveNow, ConstraintLayout dateTimeLayout, TextView ivDate, TextView ivTime, ImageView playIv, ImageView registeredIv, ConstraintLayout reminderLl, ConstraintLayout subjectCl, ImageView subjectIv, TextView tvLiveTag, android.widget.FrameLayout seenFL, androidx.constraintlayout.widget.ConstraintLayout ctaFl, android.widget.ImageView ctaImage, android.widget.ImageView setReminderIcon, android.widget.TextView setReminderRemindMessage, TextView tvTitleVideo, TextView tvAvatarName, TextView tvSubject, TextView tvAvailableAt, TextView tvBooking, TextView tvLiveNow, android.widget.LinearLayout llBadge, TextView tvReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ivLiveTag = ivLiveTag;
    this.tvStart = tvStart;
    this.tvModuleTitle = tvModuleTitle;
    this.liveTagContainer = liveTagContainer;
    this.tvInstructorName = tvInstructorName;
    this.flReminder = flReminder;
    this.tvSubjectName = tvSubjectName;
    this.ivReminder = ivReminder;
    this.tvDate = tvDate;
    this.llBadgeLive = llBadgeLive;
    this.liveClasses = liveClasses;
    this.tvTime = tvTime;
    this.ivTeacher = ivTeacher;
    this.ivAlarm = ivAlarm;
    this.ivLiveNow = ivLiveNow;
    this.dateTimeLayout = dateTimeLayout;
    this.ivDate = ivDate;
    this.ivTime = ivTime;
    this.playIv = playIv;
    this.registeredIv = registeredIv;
    this.reminderLl = reminderLl;
    this.subjectCl = subjectCl;
    this.subjectIv = subjectIv;
    this.tvLiveTag = tvLiveTag;
    this.seenFL = seenFL;
    this.ctaFl = ctaFl;
    this.ctaImage = ctaImage;
    this.setReminderIcon = setReminderIcon;
    this.setReminderRemindMessage = setReminderRemindMessage;
    this.tvTitleVideo = tvTitleVideo;
    this.tvAvatarName = tvAvatarName;
    this.tvSubject = tvSubject;
    this.tvAvailableAt = tvAvailableAt;
    this.tvBooking = tvBooking;
    this.tvLiveNow = tvLiveNow;
    this.llBadge = llBadge;
    this.tvReminder = tvReminder;
  }

  @NonNull
  public static VelviRaDemoVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaDemoVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelviRaDemoVideoItemBinding>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaDemoVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaDemoVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VelviRaDemoVideoItemBinding>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, null, false, component);
  }

  /**
   * The view must have been inflated from course_selling_demo_video_item_new, since that layout id
   * tells the data binding mapper which binding to build for it.
   */
  public static VelviRaDemoVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaDemoVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VelviRaDemoVideoItemBinding) bind(component, view, R.layout.course_selling_demo_video_item_new);
  }
}
