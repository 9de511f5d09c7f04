/*
 * Abstract base extended by VideoPageBinding and VideoNotesFragmentLandBinding: it holds the
 * empty-state include and the notes RecyclerView and offers static factories for
 * R.layout.video_notes_fragment. The non-deprecated inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding's
 * helpers. The concrete subclass returned is decided by that lookup, not here.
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

public abstract class VideoPageBindingBase extends ViewDataBinding {
  @NonNull
  public final EmptyStateLayoutBinding emptyStateLayout;

  @NonNull
  public final RecyclerView notesRecyclerView;

  /**
   * Both fields are set once here; the two subclasses pass the include from binding slot 1 and the
   * RecyclerView from slot 2.
   */
  protected VideoPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateLayoutBinding emptyStateLayout, RecyclerView notesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
    this.notesRecyclerView = notesRecyclerView;
  }

  @NonNull
  public static VideoPageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<VideoPageBindingBase>inflateInternal(inflater, R.layout.video_notes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPageBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<VideoPageBindingBase>inflateInternal(inflater, R.layout.video_notes_fragment, null, false, component);
  }

  public static VideoPageBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPageBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from video_notes_fragment.
    return (VideoPageBindingBase) bind(component, view, R.layout.video_notes_fragment);
  }
}
