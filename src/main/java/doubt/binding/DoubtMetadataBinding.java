/*
 * Exposes two TextViews, thankYouNoteTv and solveMoreDoubtTV, of the
 * doubt_answered_on_analysis_tickmark_card layout, along with static factories for that layout.
 * The inflate overloads all reach inflateInternal with that layout id, either under a given parent
 * or with a null parent and no attach. The bind overloads wrap an existing view. Overloads without
 * a component use DataBindingUtil's default component, and those with one are deprecated.
 * DoubtAnsweredOnAnalysisTickmarkCardBinding fills both fields from the same layout's view ids.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtMetadataBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView thankYouNoteTv;

  @NonNull
  public final android.widget.TextView solveMoreDoubtTV;
  /**
   * The subclass supplies the views in this order, first the thank-you note and then the
   * solve-more text.
   */
  protected DoubtMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView thankYouNoteTv, android.widget.TextView solveMoreDoubtTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thankYouNoteTv = thankYouNoteTv;
    this.solveMoreDoubtTV = solveMoreDoubtTV;
  }

  @NonNull
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<DoubtMetadataBinding>inflateInternal(inflater, R.layout.doubt_answered_on_analysis_tickmark_card, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the result is a detached view tree.
    return ViewDataBinding.<DoubtMetadataBinding>inflateInternal(inflater, R.layout.doubt_answered_on_analysis_tickmark_card, null, false, component);
  }

  public static DoubtMetadataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtMetadataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding is built; the cast assumes the view came from
    // this card layout.
    return (DoubtMetadataBinding) bind(component, view, R.layout.doubt_answered_on_analysis_tickmark_card);
  }
}
