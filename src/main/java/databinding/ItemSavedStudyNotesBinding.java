/*
 * Gives typed access to the item_saved_study_notes layout through an abstract ViewDataBinding. It
 * holds four views: a SwitchCompat, a RecyclerView, a TextView and a LinearLayout. The inflate
 * overloads call ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap
 * an existing view from the same layout. The forms without a component use
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts. A subclass
 * finds the four views and passes them to the protected constructor in parameter order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ItemSavedStudyNotesBinding extends ViewDataBinding {
  /**
   * A SwitchCompat holds a checked state. This class reads and sets no state on it.
   */
  @NonNull
  public final SwitchCompat chevronToggle;

  /**
   * The list view; this binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView savedNotesGridView;

  @NonNull
  public final TextView subjectViewAllText;

  @NonNull
  public final LinearLayout viewAllLl;

  /**
   * Order is fixed: chevronToggle, savedNotesGridView, subjectViewAllText, viewAllLl. A subclass
   * must pass mapped views in exactly this sequence.
   */
  protected ItemSavedStudyNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat chevronToggle, RecyclerView savedNotesGridView, TextView subjectViewAllText, LinearLayout viewAllLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronToggle = chevronToggle;
    this.savedNotesGridView = savedNotesGridView;
    this.subjectViewAllText = subjectViewAllText;
    this.viewAllLl = viewAllLl;
  }

  @NonNull
  public static ItemSavedStudyNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedStudyNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSavedStudyNotesBinding>inflateInternal(inflater, R.layout.item_saved_study_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedStudyNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedStudyNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the root without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemSavedStudyNotesBinding>inflateInternal(inflater, R.layout.item_saved_study_notes, null, false, component);
  }

  public static ItemSavedStudyNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedStudyNotesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSavedStudyNotesBinding) bind(component, view, R.layout.item_saved_study_notes);
  }
}
