/*
 * Resolves this module's nine layouts to their binding classes in two steps. layoutIds turns a
 * resource id into a local index from 1 to 9. getDataBinder switches on that index, requires the
 * root view's tag to match the registered string, and builds the binding. getLayoutId maps a tag
 * back to its resource id through TagIds, collectDependencies lists five further mappers, and
 * convertBrIdToString resolves only id 0.
 */
package com.dornerio.tbapp.base_pass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import passbinding.CoursePassItemBuyButtonBinding;
import passbinding.CoursePassItemCouponcodeBinding;
import passbinding.FragmentRecommendedCombinedPassBinding;
import passbinding.ItemPassProPitchSubscriptionBoxBinding;
import passbinding.ItemSuperTbpassPlansBinding;
import passbinding.TbPassBottomSheetRecommendedPassOnlyBinding;
import passbinding.TbPassBottomsheetBinding2;
import passbinding.TbPassBottomsheetContextLayoutBinding;
import passbinding.TbPassSuperItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Module-local indices of the layouts handled by this mapper
  private static final int LAYOUT_COURSEPASSITEMBUYBUTTON = 1;
  private static final int LAYOUT_COURSEPASSITEMCOUPONCODE = 2;
  private static final int LAYOUT_FRAGMENTRECOMMENDEDCOMBINEDPASS = 3;
  private static final int LAYOUT_ITEMPASSPROPITCHSUBSCRIPTIONBOX = 4;
  private static final int LAYOUT_ITEMSUPERTBPASSPLANS = 5;
  private static final int LAYOUT_TBPASSBOTTOMSHEETRECOMMENDEDPASSONLY = 6;
  private static final int LAYOUT_TBPASSBOTTOMSHEET = 7;
  private static final int LAYOUT_TBPASSBOTTOMSHEETCONTEXTLAYOUT = 8;
  private static final int LAYOUT_TBPASSSUPERITEM = 9;

  /**
   * Capacity 9 equals the number of entries added below. An unregistered id reads back as the
   * default 0, which is why the local indices start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.course_pass_item_buy_button, LAYOUT_COURSEPASSITEMBUYBUTTON);
    layoutIds.put(R.layout.course_pass_item_couponcode, LAYOUT_COURSEPASSITEMCOUPONCODE);
    layoutIds.put(R.layout.fragment_recommended_combined_pass, LAYOUT_FRAGMENTRECOMMENDEDCOMBINEDPASS);
    layoutIds.put(R.layout.item_pass_pro_pitch_subscription_box, LAYOUT_ITEMPASSPROPITCHSUBSCRIPTIONBOX);
    layoutIds.put(R.layout.item_super_tbpass_plans, LAYOUT_ITEMSUPERTBPASSPLANS);
    layoutIds.put(R.layout.tb_pass_bottom_sheet_recommended_pass_only, LAYOUT_TBPASSBOTTOMSHEETRECOMMENDEDPASSONLY);
    layoutIds.put(R.layout.tb_pass_bottomsheet, LAYOUT_TBPASSBOTTOMSHEET);
    layoutIds.put(R.layout.tb_pass_bottomsheet_context_layout, LAYOUT_TBPASSBOTTOMSHEETCONTEXTLAYOUT);
    layoutIds.put(R.layout.tb_pass_super_item, LAYOUT_TBPASSSUPERITEM);
  }

  /**
   * Loaded only when getLayoutId first touches it, because Java initializes a nested class on
   * first use.
   */
  private static final class TagIds {
    /**
     * Capacity 9 rounds up to 16 buckets with a threshold of 12, enough for the nine tags without
     * a resize.
     */
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(9);

    static {
      tagIds.put("layout/course_pass_item_buy_button_0", R.layout.course_pass_item_buy_button);
      tagIds.put("layout/course_pass_item_couponcode_0", R.layout.course_pass_item_couponcode);
      tagIds.put("layout/fragment_recommended_combined_pass_0", R.layout.fragment_recommended_combined_pass);
      tagIds.put("layout/item_pass_pro_pitch_subscription_box_0", R.layout.item_pass_pro_pitch_subscription_box);
      tagIds.put("layout/item_super_tbpass_plans_0", R.layout.item_super_tbpass_plans);
      tagIds.put("layout/tb_pass_bottom_sheet_recommended_pass_only_0", R.layout.tb_pass_bottom_sheet_recommended_pass_only);
      tagIds.put("layout/tb_pass_bottomsheet_0", R.layout.tb_pass_bottomsheet);
      tagIds.put("layout/tb_pass_bottomsheet_context_layout_0", R.layout.tb_pass_bottomsheet_context_layout);
      tagIds.put("layout/tb_pass_super_item_0", R.layout.tb_pass_super_item);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers; a new list and new mapper instances are created on each
    // call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

    // For example, R.layout.tb_pass_bottomsheet gives 7 and reaches LAYOUT_TBPASSBOTTOMSHEET,
    // while an id not registered here gives 0 and skips straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout with no root tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag string for its layout. Otherwise it throws an
        // IllegalArgumentException naming the layout and the received tag, so a view with a
        // mismatched tag is never bound.
        case  LAYOUT_COURSEPASSITEMBUYBUTTON: {
          if ("layout/course_pass_item_buy_button_0".equals(tag)) {
            return new CoursePassItemBuyButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_pass_item_buy_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEPASSITEMCOUPONCODE: {
          if ("layout/course_pass_item_couponcode_0".equals(tag)) {
            return new CoursePassItemCouponcodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_pass_item_couponcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDEDCOMBINEDPASS: {
          if ("layout/fragment_recommended_combined_pass_0".equals(tag)) {
            return new FragmentRecommendedCombinedPassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommended_combined_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSPROPITCHSUBSCRIPTIONBOX: {
          if ("layout/item_pass_pro_pitch_subscription_box_0".equals(tag)) {
            return new ItemPassProPitchSubscriptionBoxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_pro_pitch_subscription_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERTBPASSPLANS: {
          if ("layout/item_super_tbpass_plans_0".equals(tag)) {
            return new ItemSuperTbpassPlansBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_tbpass_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSBOTTOMSHEETRECOMMENDEDPASSONLY: {
          if ("layout/tb_pass_bottom_sheet_recommended_pass_only_0".equals(tag)) {
            return new TbPassBottomSheetRecommendedPassOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottom_sheet_recommended_pass_only is invalid. Received: " + tag);
        }
        // tb_pass_bottomsheet is bound through TbPassBottomsheetBinding2; the switch alone fixes
        // which class each index builds.
        case  LAYOUT_TBPASSBOTTOMSHEET: {
          if ("layout/tb_pass_bottomsheet_0".equals(tag)) {
            return new TbPassBottomsheetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSBOTTOMSHEETCONTEXTLAYOUT: {
          if ("layout/tb_pass_bottomsheet_context_layout_0".equals(tag)) {
            return new TbPassBottomsheetContextLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_context_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSSUPERITEM: {
          if ("layout/tb_pass_super_item_0".equals(tag)) {
            return new TbPassSuperItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_super_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside layoutIds, because every case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0]'s tag is checked, and the result is null for every layout even when that tag
      // is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before TagIds is loaded.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.tagIds.get(tag);
    // For example, "layout/tb_pass_super_item_0" returns R.layout.tb_pass_super_item, whose local
    // index is 9; an unknown tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 resolves, to "_all"; other ids return null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Holder class, so the array is built on the first convertBrIdToString call; capacity 1 fits
     * its single entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
