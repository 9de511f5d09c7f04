/*
 * Exposes the five star images of the lesson_rating_item layout as typed fields and provides the
 * static ways to obtain an instance. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and bind attaches to an existing root with the same id. The
 * protected constructor stores each image once, so the fields are fixed for the life of the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LessonRatingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fiveStarIv;

  @NonNull
  public final ImageView fourStarIv;

  @NonNull
  public final ImageView oneStarIv;

  @NonNull
  public final ImageView threeStarIv;

  @NonNull
  public final ImageView twoStarIv;

  /**
   * The images arrive in the order five, four, one, three, two, which is the order a subclass must
   * follow; a swap compiles because all five are ImageView.
   */
  protected LessonRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView fiveStarIv, ImageView fourStarIv, ImageView oneStarIv, ImageView threeStarIv, ImageView twoStarIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fiveStarIv = fiveStarIv;
    this.fourStarIv = fourStarIv;
    this.oneStarIv = oneStarIv;
    this.threeStarIv = threeStarIv;
    this.twoStarIv = twoStarIv;
  }

  @NonNull
  public static LessonRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<LessonRatingItemBinding>inflateInternal(inflater, R.layout.lesson_rating_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessonRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<LessonRatingItemBinding>inflateInternal(inflater, R.layout.lesson_rating_item, null, false, component);
  }

  public static LessonRatingItemBinding bind(@NonNull View view) {
    // Convenience form that needs only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonRatingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lesson_rating_item; the generic result is cast to this type.
    return (LessonRatingItemBinding) bind(component, view, R.layout.lesson_rating_item);
  }
}
