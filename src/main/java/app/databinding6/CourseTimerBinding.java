/*
 * Declares three final view fields, two TextViews and an ImageView. A subclass fills them once
 * through the constructor, after ViewDataBinding has been given the root and local field count.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CourseTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseTextTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView timerIv;

  protected CourseTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseTextTv, TextView dateTv, ImageView timerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTextTv = courseTextTv;
    this.dateTv = dateTv;
    this.timerIv = timerIv;
  }
}
