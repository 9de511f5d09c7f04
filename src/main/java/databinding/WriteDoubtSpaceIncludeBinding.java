/*
 * Typed access to the seven views of R.layout.write_doubt_space_include: an EditText, a
 * FrameLayout, a ProgressBar and four ImageViews. It also provides inflate and bind entry points
 * for that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which end in ViewDataBinding.inflateInternal or the library bind lookup. A
 * subclass supplies the views through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class WriteDoubtSpaceIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView captureDoubtSnapIv;

  /**
   * doubtEt is the only editable view in this set, typed as EditText so its text is reachable
   * without a cast.
   */
  @NonNull
  public final EditText doubtEt;

  @NonNull
  public final ImageView doubtSnapIv;

  /**
   * doubtSnapLayout is typed as a FrameLayout, while doubtSnapIv and doubtSnapProgress are
   * separate fields. Each can be reached directly without walking the layout.
   */
  @NonNull
  public final FrameLayout doubtSnapLayout;

  @NonNull
  public final ProgressBar doubtSnapProgress;

  @NonNull
  public final ImageView removeDoubtSnapIv;

  @NonNull
  public final ImageView sendDoubtIv;

  /**
   * The parameter order must match WriteDoubtSpaceIncludeBindingImpl's casts from slots 1 to 7.
   * Swapping two views of the same type would compile but store the wrong view in each field.
   */
  protected WriteDoubtSpaceIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView captureDoubtSnapIv, EditText doubtEt, ImageView doubtSnapIv, FrameLayout doubtSnapLayout, ProgressBar doubtSnapProgress, ImageView removeDoubtSnapIv, ImageView sendDoubtIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureDoubtSnapIv = captureDoubtSnapIv;
    this.doubtEt = doubtEt;
    this.doubtSnapIv = doubtSnapIv;
    this.doubtSnapLayout = doubtSnapLayout;
    this.doubtSnapProgress = doubtSnapProgress;
    this.removeDoubtSnapIv = removeDoubtSnapIv;
    this.sendDoubtIv = sendDoubtIv;
  }

  @NonNull
  public static WriteDoubtSpaceIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteDoubtSpaceIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.write_doubt_space_include with the given parent and attach flag, and
    // returns the binding created for it.
    return ViewDataBinding.<WriteDoubtSpaceIncludeBinding>inflateInternal(inflater, R.layout.write_doubt_space_include, root, attachToRoot, component);
  }

  @NonNull
  public static WriteDoubtSpaceIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteDoubtSpaceIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached.
    return ViewDataBinding.<WriteDoubtSpaceIncludeBinding>inflateInternal(inflater, R.layout.write_doubt_space_include, null, false, component);
  }

  public static WriteDoubtSpaceIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WriteDoubtSpaceIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to come from
    // R.layout.write_doubt_space_include.
    return (WriteDoubtSpaceIncludeBinding) bind(component, view, R.layout.write_doubt_space_include);
  }
}
