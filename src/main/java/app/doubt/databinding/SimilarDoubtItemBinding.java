/*
 * Exposes the similar_doubt_item layout as typed fields: three nested bindings for the included
 * doubt actions, doubt metadata and user metadata layouts, plus the answer container
 * ConstraintLayout. The static inflate and bind methods route to ViewDataBinding, which builds the
 * concrete subclass. That subclass wires the nested bindings into this one so that they refresh
 * together.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SimilarDoubtItemBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout rather than a plain view. The views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final DoubtActionsBinding doubtActions;

  @NonNull
  public final ConstraintLayout doubtAnswerContainerCl;

  @NonNull
  public final DoubtMetadataBinding doubtMetadata;

  @NonNull
  public final UserMetadataBinding userMetadata;

  /**
   * Receives the already-built nested bindings and the container view from the concrete subclass
   * and stores them unchanged.
   */
  protected SimilarDoubtItemBinding(Object _bindingComponent, View _root, int _localFieldCount, DoubtActionsBinding doubtActions, ConstraintLayout doubtAnswerContainerCl, DoubtMetadataBinding doubtMetadata, UserMetadataBinding userMetadata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubtActions = doubtActions;
    this.doubtAnswerContainerCl = doubtAnswerContainerCl;
    this.doubtMetadata = doubtMetadata;
    this.userMetadata = userMetadata;
  }

  @NonNull
  public static SimilarDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing a parent with attachToRoot false keeps the parent's layout params for sizing but
    // leaves adding the view to the caller. Passing true adds the view to root immediately.
    return ViewDataBinding.<SimilarDoubtItemBinding>inflateInternal(inflater, R.layout.similar_doubt_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimilarDoubtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SimilarDoubtItemBinding>inflateInternal(inflater, R.layout.similar_doubt_item, null, false, component);
  }

  public static SimilarDoubtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimilarDoubtItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SimilarDoubtItemBinding) bind(component, view, R.layout.similar_doubt_item);
  }
}
