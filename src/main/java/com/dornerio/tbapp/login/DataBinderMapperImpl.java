/*
 * Maps the login module's five data binding layouts to their binding classes. getDataBinder
 * resolves a layout id to a local index, requires the root view's tag to be "layout/<name>_0" for
 * that layout, and builds the binding. getLayoutId maps such a tag back to the layout id. The base
 * adapters' mapper is listed as a dependency, and ids or tags from other modules give null or 0.
 */
package com.dornerio.tbapp.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes begin at 1 because the lookup below answers 0 for ids it does not hold.
   */
  private static final int LAYOUT_FRAGMENTLOGINFIRST = 1;

  private static final int LAYOUT_OTP = 2;

  private static final int LAYOUT_PASSWORD = 3;

  private static final int LAYOUT_SELECTLANGITEM = 4;

  private static final int LAYOUT_SHEETAPILIST = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // R.layout.otp maps to LAYOUT_OTP, which is 2, and that selects the OtpBinding case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.fragment_login_first, LAYOUT_FRAGMENTLOGINFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.otp, LAYOUT_OTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.password, LAYOUT_PASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.select_lang_item, LAYOUT_SELECTLANGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.sheet_api_list, LAYOUT_SHEETAPILIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Zero means none of these layouts, so the switch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A root with no tag cannot be matched to its layout, so this throws rather than returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTLOGINFIRST: {
          if ("layout/fragment_login_first_0".equals(tag)) {
            // fragment_login_first builds EmailSignupBinding; the tag check, not the names, ties a
            // view to this class.
            return new ui.binding.EmailSignupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_first is invalid. Received: " + tag);
        }
        case LAYOUT_OTP: {
          if ("layout/otp_0".equals(tag)) {
            return new ui.binding.OtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for otp is invalid. Received: " + tag);
        }
        case LAYOUT_PASSWORD: {
          if ("layout/password_0".equals(tag)) {
            return new ui.binding.PasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for password is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTLANGITEM: {
          if ("layout/select_lang_item_0".equals(tag)) {
            return new ui.binding.SelectLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_lang_item is invalid. Received: " + tag);
        }
        case LAYOUT_SHEETAPILIST: {
          if ("layout/sheet_api_list_0".equals(tag)) {
            return new ui.binding.SheetApiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_api_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views gives null; for these layouts every other path also gives null once the first
    // view's tag has been checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, just as an unknown tag does.
    if (tag == null) {
      return 0;
    }
    // "layout/password_0" gives R.layout.password, and a tag from another module gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the base adapters' mapper as the one other mapper these layouts rely on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is initialised on first access, so the table is built only then.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * These tags are the same strings that getDataBinder checks, so a change to one table needs the
   * same change in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_login_first_0", com.dornerio.tbapp.R.layout.fragment_login_first);
      sKeys.put("layout/otp_0", com.dornerio.tbapp.R.layout.otp);
      sKeys.put("layout/password_0", com.dornerio.tbapp.R.layout.password);
      sKeys.put("layout/select_lang_item_0", com.dornerio.tbapp.R.layout.select_lang_item);
      sKeys.put("layout/sheet_api_list_0", com.dornerio.tbapp.R.layout.sheet_api_list);
    }
  }
}
