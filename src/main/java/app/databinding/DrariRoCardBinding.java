/*
 * Gives typed access to thirteen views of the item_study_notes_card layout. Among them are the
 * note title, subtitle, read count, save and share controls, and a row of three student pictures.
 * The binding is built by inflating that layout or by binding a view inflated from it. All the
 * inflate and bind overloads end in the ViewDataBinding helpers with that one layout id, so the
 * field set and the layout must change together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DrariRoCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStudyNoteName;

  @NonNull
  public final android.widget.TextView subTitleTv;

  @NonNull
  public final android.widget.ImageView seenIv;

  @NonNull
  public final android.widget.TextView totalReadTv;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final android.view.View btnSaveCourse;

  @NonNull
  public final android.widget.ImageView shareIv;

  @NonNull
  public final android.widget.FrameLayout viewCardContainer;

  @NonNull
  public final android.widget.TextView goalTitle;

  /**
   * The three student pictures and their container studentsPicRl are separate fields; each is
   * marked non-null, so each must exist in the layout.
   */
  @NonNull
  public final android.widget.ImageView studentsPicIv1;

  @NonNull
  public final android.widget.ImageView studentsPicIv2;

  @NonNull
  public final android.widget.ImageView studentsPicIv3;

  @NonNull
  public final android.widget.TextView shareText;

  @NonNull
  public final android.widget.RelativeLayout studentsPicRl;

  /**
   * Views arrive in the order the subclass maps them and are stored once; adding a view to the
   * layout means adding a parameter here in the matching place.
   */
  protected DrariRoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvStudyNoteName, android.widget.TextView subTitleTv, android.widget.ImageView seenIv, android.widget.TextView totalReadTv, android.view.View btnSaveCourse, android.widget.ImageView shareIv, android.widget.FrameLayout viewCardContainer, android.widget.TextView goalTitle, android.widget.ImageView studentsPicIv1, android.widget.ImageView studentsPicIv2, android.widget.ImageView studentsPicIv3, android.widget.TextView shareText, android.widget.RelativeLayout studentsPicRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStudyNoteName = tvStudyNoteName;
    this.subTitleTv = subTitleTv;
    this.seenIv = seenIv;
    this.totalReadTv = totalReadTv;
    this.btnSaveCourse = btnSaveCourse;
    this.shareIv = shareIv;
    this.viewCardContainer = viewCardContainer;
    this.goalTitle = goalTitle;
    this.studentsPicIv1 = studentsPicIv1;
    this.studentsPicIv2 = studentsPicIv2;
    this.studentsPicIv3 = studentsPicIv3;
    this.shareText = shareText;
    this.studentsPicRl = studentsPicRl;
  }

  @NonNull
  public static DrariRoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root with attachToRoot false lets the layout take its layout parameters from root
    // without being added to it.
    return ViewDataBinding.<DrariRoCardBinding>inflateInternal(inflater, R.layout.item_study_notes_card, root, attachToRoot, component);
  }

  @NonNull
  public static DrariRoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DrariRoCardBinding>inflateInternal(inflater, R.layout.item_study_notes_card, null, false, component);
  }

  public static DrariRoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrariRoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_study_notes_card; the result is cast to this class.
    return (DrariRoCardBinding) bind(component, view, R.layout.item_study_notes_card);
  }
}
