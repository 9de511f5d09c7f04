/*
 * Abstract binding for the practice_revamp_drawer_fragment layout that exposes seven of its views
 * as public final fields: two CardViews, two TextViews, two RecyclerViews and one plain View.
 * Callers get an instance through inflate, which builds the view tree from that layout, or through
 * bind, which wraps a tree that already exists. Both routes go through ViewDataBinding, which
 * picks the concrete subclass and hands it the views. The fields are set once in the constructor
 * and never reassigned, so the references stay fixed for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class PracticeRevampDrawerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView analysisCard;

  @NonNull
  public final TextView analysisText;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final CardView filterCard;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final View noQuestionsView;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  /**
   * Parameter order is the contract with subclasses, which must pass the views in exactly this
   * order. _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected PracticeRevampDrawerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView analysisCard, TextView analysisText, RecyclerView drawerRecyclerView, CardView filterCard, TextView filterText, View noQuestionsView, RecyclerView questionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisCard = analysisCard;
    this.analysisText = analysisText;
    this.drawerRecyclerView = drawerRecyclerView;
    this.filterCard = filterCard;
    this.filterText = filterText;
    this.noQuestionsView = noQuestionsView;
    this.questionsRecyclerView = questionsRecyclerView;
  }

  /**
   * Supplies DataBindingUtil's default component to the deprecated four-argument form. With
   * attachToRoot false the tree comes back unattached, but root still supplies its layout
   * parameters.
   */
  @NonNull
  public static PracticeRevampDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeRevampDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PracticeRevampDrawerFragmentBinding>inflateInternal(inflater, R.layout.practice_revamp_drawer_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout's root-level layout attributes are not applied until
   * the caller adds the view to a container.
   */
  @NonNull
  public static PracticeRevampDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeRevampDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PracticeRevampDrawerFragmentBinding>inflateInternal(inflater, R.layout.practice_revamp_drawer_fragment, null, false, component);
  }

  /**
   * Use this when the view tree already exists. The lookup is keyed on this layout's id, and the
   * result is cast to this type.
   */
  public static PracticeRevampDrawerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeRevampDrawerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PracticeRevampDrawerFragmentBinding) bind(component, view, R.layout.practice_revamp_drawer_fragment);
  }
}
