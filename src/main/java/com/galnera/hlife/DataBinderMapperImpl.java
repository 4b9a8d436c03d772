/*
 * Turns this module's layout resource ids and root-view tags into the matching binding objects for
 * the androidx data binding library, covering 63 layouts. A static table maps each R.layout id to
 * a local number from 1 to 63, and getDataBinder switches on that number. Each case checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the binding,
 * and a layout outside the table yields null. getLayoutId goes the other way, from tag string back
 * to R.layout id through InnerLayoutIdLookup, while convertBrIdToString names the two binding
 * variable ids and collectDependencies lists two further mappers. The layout table, the switch
 * cases and the tag lookup repeat the same layout names and numbers, so adding or removing a
 * layout means editing all three in step.
 */
package com.galnera.hlife;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.databinding.ActivityAccountSecurityBindingImpl;
import com.galnera.hlife.databinding.ActivityBathBindingImpl;
import com.galnera.hlife.databinding.ActivityBlowBindingImpl;
import com.galnera.hlife.databinding.ActivityChangeDevicePasswordBindingImpl;
import com.galnera.hlife.databinding.ActivityChangePasswordBindingImpl;
import com.galnera.hlife.databinding.ActivityChangePhoneBindingImpl;
import com.galnera.hlife.databinding.ActivityChangeUserInfoBindingImpl;
import com.galnera.hlife.databinding.ActivityContrbutionBindingImpl;
import com.galnera.hlife.databinding.ActivityDrinkDeviceBindingImpl;
import com.galnera.hlife.databinding.ActivityDrinkWaterBindingImpl;
import com.galnera.hlife.databinding.ActivityDsWebBindingImpl;
import com.galnera.hlife.databinding.ActivityFirstRechargeBindingImpl;
import com.galnera.hlife.databinding.ActivityGroupDetailsBindingImpl;
import com.galnera.hlife.databinding.ActivityInputTextBindingImpl;
import com.galnera.hlife.databinding.ActivityLaundryBindingImpl;
import com.galnera.hlife.databinding.ActivityLaundryInfoBindingImpl;
import com.galnera.hlife.databinding.ActivityLoginBindingImpl;
import com.galnera.hlife.databinding.ActivityMainBindingImpl;
import com.galnera.hlife.databinding.ActivityMessageInfoBindingImpl;
import com.galnera.hlife.databinding.ActivityMessageLikeBindingImpl;
import com.galnera.hlife.databinding.ActivityMessagePostBindingImpl;
import com.galnera.hlife.databinding.ActivityMyAddedGroupBindingImpl;
import com.galnera.hlife.databinding.ActivityMyPostsBindingImpl;
import com.galnera.hlife.databinding.ActivityOrderBindingImpl;
import com.galnera.hlife.databinding.ActivityOrderConsumeBindingImpl;
import com.galnera.hlife.databinding.ActivityOrderRechargeBindingImpl;
import com.galnera.hlife.databinding.ActivityPhotoViewBindingImpl;
import com.galnera.hlife.databinding.ActivityPromotionDetailsBindingImpl;
import com.galnera.hlife.databinding.ActivityRechargeBindingImpl;
import com.galnera.hlife.databinding.ActivityRegisterBindingImpl;
import com.galnera.hlife.databinding.ActivityScanBindingImpl;
import com.galnera.hlife.databinding.ActivitySelectSchoolBindingImpl;
import com.galnera.hlife.databinding.ActivitySetPasswordBindingImpl;
import com.galnera.hlife.databinding.ActivitySetUserInfoBindingImpl;
import com.galnera.hlife.databinding.ActivitySettingBindingImpl;
import com.galnera.hlife.databinding.FragmentDrinkUsedDeviceBindingImpl;
import com.galnera.hlife.databinding.FragmentEmptyBindingImpl;
import com.galnera.hlife.databinding.FragmentFunBarCodeBindingImpl;
import com.galnera.hlife.databinding.FragmentFunNumberBindingImpl;
import com.galnera.hlife.databinding.FragmentFunScanBindingImpl;
import com.galnera.hlife.databinding.FragmentGroupListBindingImpl;
import com.galnera.hlife.databinding.FragmentHomeBaiduAdBindingImpl;
import com.galnera.hlife.databinding.FragmentHomeBaiduAdSingleBindingImpl;
import com.galnera.hlife.databinding.FragmentHomeGroupListBindingImpl;
import com.galnera.hlife.databinding.FragmentHomePromotionBindingImpl;
import com.galnera.hlife.databinding.FragmentHomePromotionListBindingImpl;
import com.galnera.hlife.databinding.FragmentHomeWebBindingImpl;
import com.galnera.hlife.databinding.FragmentLaundryDeviceBindingImpl;
import com.galnera.hlife.databinding.FragmentMainFindBindingImpl;
import com.galnera.hlife.databinding.FragmentMainHomeBackupBindingImpl;
import com.galnera.hlife.databinding.FragmentMainHomeBindingImpl;
import com.galnera.hlife.databinding.FragmentMainMessageBindingImpl;
import com.galnera.hlife.databinding.FragmentMainMineBindingImpl;
import com.galnera.hlife.databinding.FragmentMyPostListBindingImpl;
import com.galnera.hlife.databinding.FragmentNestedScrollWebBindingImpl;
import com.galnera.hlife.databinding.FragmentOrderListBindingImpl;
import com.galnera.hlife.databinding.FragmentOrderWebBindingImpl;
import com.galnera.hlife.databinding.FragmentPhotoBindingImpl;
import com.galnera.hlife.databinding.FragmentPrommotionWebBindingImpl;
import com.galnera.hlife.databinding.FragmentSchoolFeedListBindingImpl;
import com.galnera.hlife.databinding.FragmentWallListBindingImpl;
import com.galnera.hlife.databinding.FragmentWebBindingImpl;
import com.galnera.hlife.databinding.LayoutNavigationBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this module only; layouts it does not know are reported as null or 0,
 * so the mappers returned by collectDependencies can be tried for them instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout id and value is the local case number used by the switch in getDataBinder.
   * Numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * "not a layout of this mapper". The initial capacity of 63 matches the number of entries put
   * below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(63);

  static {
    // Numbers run 1 to 63 with no gaps or repeats; each number must equal the case label that
    // builds the binding for the same layout, or a layout would be bound with the wrong class or
    // rejected for a tag mismatch.
    layoutIdMap.put(R.layout.activity_account_security, 1);
    layoutIdMap.put(R.layout.activity_bath, 2);
    layoutIdMap.put(R.layout.activity_blow, 3);
    layoutIdMap.put(R.layout.activity_change_device_password, 4);
    layoutIdMap.put(R.layout.activity_change_password, 5);
    layoutIdMap.put(R.layout.activity_change_phone, 6);
    layoutIdMap.put(R.layout.activity_change_user_info, 7);
    layoutIdMap.put(R.layout.activity_contrbution, 8);
    layoutIdMap.put(R.layout.activity_drink_device, 9);
    layoutIdMap.put(R.layout.activity_drink_water, 10);
    layoutIdMap.put(R.layout.activity_ds_web, 11);
    layoutIdMap.put(R.layout.activity_first_recharge, 12);
    layoutIdMap.put(R.layout.activity_group_details, 13);
    layoutIdMap.put(R.layout.activity_input_text, 14);
    layoutIdMap.put(R.layout.activity_laundry, 15);
    layoutIdMap.put(R.layout.activity_laundry_info, 16);
    layoutIdMap.put(R.layout.activity_login, 17);
    layoutIdMap.put(R.layout.activity_main, 18);
    layoutIdMap.put(R.layout.activity_message_info, 19);
    layoutIdMap.put(R.layout.activity_message_like, 20);
    layoutIdMap.put(R.layout.activity_message_post, 21);
    layoutIdMap.put(R.layout.activity_my_added_group, 22);
    layoutIdMap.put(R.layout.activity_my_posts, 23);
    layoutIdMap.put(R.layout.activity_order, 24);
    layoutIdMap.put(R.layout.activity_order_consume, 25);
    layoutIdMap.put(R.layout.activity_order_recharge, 26);
    layoutIdMap.put(R.layout.activity_photo_view, 27);
    layoutIdMap.put(R.layout.activity_promotion_details, 28);
    layoutIdMap.put(R.layout.activity_recharge, 29);
    layoutIdMap.put(R.layout.activity_register, 30);
    layoutIdMap.put(R.layout.activity_scan, 31);
    layoutIdMap.put(R.layout.activity_select_school, 32);
    layoutIdMap.put(R.layout.activity_set_password, 33);
    layoutIdMap.put(R.layout.activity_set_user_info, 34);
    layoutIdMap.put(R.layout.activity_setting, 35);
    // Fragment layouts continue the same numbering from 36, directly after the last activity
    // layout at 35.
    layoutIdMap.put(R.layout.fragment_drink_used_device, 36);
    layoutIdMap.put(R.layout.fragment_empty, 37);
    layoutIdMap.put(R.layout.fragment_fun_bar_code, 38);
    layoutIdMap.put(R.layout.fragment_fun_number, 39);
    layoutIdMap.put(R.layout.fragment_fun_scan, 40);
    layoutIdMap.put(R.layout.fragment_group_list, 41);
    layoutIdMap.put(R.layout.fragment_home_baidu_ad, 42);
    layoutIdMap.put(R.layout.fragment_home_baidu_ad_single, 43);
    layoutIdMap.put(R.layout.fragment_home_group_list, 44);
    layoutIdMap.put(R.layout.fragment_home_promotion, 45);
    layoutIdMap.put(R.layout.fragment_home_promotion_list, 46);
    layoutIdMap.put(R.layout.fragment_home_web, 47);
    layoutIdMap.put(R.layout.fragment_laundry_device, 48);
    layoutIdMap.put(R.layout.fragment_main_find, 49);
    layoutIdMap.put(R.layout.fragment_main_home, 50);
    layoutIdMap.put(R.layout.fragment_main_home_backup, 51);
    layoutIdMap.put(R.layout.fragment_main_message, 52);
    layoutIdMap.put(R.layout.fragment_main_mine, 53);
    layoutIdMap.put(R.layout.fragment_my_post_list, 54);
    layoutIdMap.put(R.layout.fragment_nested_scroll_web, 55);
    layoutIdMap.put(R.layout.fragment_order_list, 56);
    layoutIdMap.put(R.layout.fragment_order_web, 57);
    layoutIdMap.put(R.layout.fragment_photo, 58);
    layoutIdMap.put(R.layout.fragment_prommotion_web, 59);
    layoutIdMap.put(R.layout.fragment_school_feed_list, 60);
    layoutIdMap.put(R.layout.fragment_wall_list, 61);
    layoutIdMap.put(R.layout.fragment_web, 62);
    // Last entry; a new layout would take 64 here, a case 64 in getDataBinder and a matching tag
    // key in InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.layout_navigation_bar, 63);
  }

  /**
   * Returns the mappers for other modules whose layouts this one does not cover: the library's
   * base adapters mapper and the mapper of the com.component.uibase module. A new list is built on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.component.uibase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. A layout id not in layoutIdMap returns null
   * rather than throwing, so callers can fall through to other mappers. For a known id, the root
   * view must carry a tag. A tag that differs from the expected string raises
   * IllegalArgumentException instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys come back as 0, which the check below treats as "unknown layout". For example,
    // R.layout.activity_login gives 17, while a layout from the uibase module gives 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero is the only value the table never stores, so this test alone separates this module's
    // layouts from all others.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts are never required to have a tag by this method.
      final Object tag = view.getTag();
      // A known layout inflated without its tag cannot be matched to a binding class, so this
      // fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one fixed string. On a match it constructs the binding with
      // the given component and view; otherwise it throws. No case falls through to the next.
      switch(localizedLayoutId) {
        // activity_account_security; the "_0" suffix in the expected tag marks the layout's single
        // root, and the string must equal the key registered for this layout in
        // InnerLayoutIdLookup.
        case  1: {
          // The literal is the receiver of equals, so a non-String tag, such as an Integer a view
          // set for itself, simply compares false and reaches the throw below rather than causing
          // a cast error.
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          // The received tag is put into the message, which shows which layout's tag actually
          // reached this view, for example "layout/activity_main_0" arriving for
          // activity_account_security.
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_bath_0".equals(tag)) {
            return new ActivityBathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bath is invalid. Received: " + tag);
        }
        // activity_blow; same check as the cases above, and only the exact tag string builds the
        // binding.
        case  3: {
          if ("layout/activity_blow_0".equals(tag)) {
            return new ActivityBlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blow is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_change_device_password_0".equals(tag)) {
            return new ActivityChangeDevicePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_device_password is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        // activity_change_phone; only the tag string decides between building the binding and
        // throwing.
        case  6: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_change_user_info_0".equals(tag)) {
            return new ActivityChangeUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_user_info is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_contrbution_0".equals(tag)) {
            return new ActivityContrbutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contrbution is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_drink_device_0".equals(tag)) {
            return new ActivityDrinkDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drink_device is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_drink_water_0".equals(tag)) {
            return new ActivityDrinkWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drink_water is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_ds_web_0".equals(tag)) {
            return new ActivityDsWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ds_web is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_first_recharge_0".equals(tag)) {
            return new ActivityFirstRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_recharge is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_group_details_0".equals(tag)) {
            return new ActivityGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_input_text_0".equals(tag)) {
            return new ActivityInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_text is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_laundry_0".equals(tag)) {
            return new ActivityLaundryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_laundry is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_laundry_info_0".equals(tag)) {
            return new ActivityLaundryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_laundry_info is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_main maps to 18 in layoutIdMap. A root tagged
        // "layout/activity_main_0" gets an ActivityMainBindingImpl, and any other non-null tag
        // throws with that tag in the message.
        case  18: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_message_info_0".equals(tag)) {
            return new ActivityMessageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_info is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_message_like_0".equals(tag)) {
            return new ActivityMessageLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_like is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_message_post_0".equals(tag)) {
            return new ActivityMessagePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_post is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_my_added_group_0".equals(tag)) {
            return new ActivityMyAddedGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_added_group is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_my_posts_0".equals(tag)) {
            return new ActivityMyPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_posts is invalid. Received: " + tag);
        }
        // activity_order; its tag "layout/activity_order_0" differs from the tags of
        // activity_order_consume and activity_order_recharge only in the middle, and matching is
        // by whole-string equality, so each of the three is bound separately.
        case  24: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_order_consume_0".equals(tag)) {
            return new ActivityOrderConsumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_consume is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_order_recharge_0".equals(tag)) {
            return new ActivityOrderRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_recharge is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_photo_view_0".equals(tag)) {
            return new ActivityPhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_promotion_details_0".equals(tag)) {
            return new ActivityPromotionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_details is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_select_school_0".equals(tag)) {
            return new ActivitySelectSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_school is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_set_user_info_0".equals(tag)) {
            return new ActivitySetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_user_info is invalid. Received: " + tag);
        }
        // activity_setting is number 35, the last activity layout; fragment layouts follow from
        // 36.
        case  35: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // First fragment layout; fragment bindings are built exactly like activity ones, from the
        // component and the root view.
        case  36: {
          if ("layout/fragment_drink_used_device_0".equals(tag)) {
            return new FragmentDrinkUsedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drink_used_device is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_empty_0".equals(tag)) {
            return new FragmentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_fun_bar_code_0".equals(tag)) {
            return new FragmentFunBarCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fun_bar_code is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_fun_number_0".equals(tag)) {
            return new FragmentFunNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fun_number is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_fun_scan_0".equals(tag)) {
            return new FragmentFunScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fun_scan is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_group_list_0".equals(tag)) {
            return new FragmentGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_home_baidu_ad_0".equals(tag)) {
            return new FragmentHomeBaiduAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_baidu_ad is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_home_baidu_ad_single_0".equals(tag)) {
            return new FragmentHomeBaiduAdSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_baidu_ad_single is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_home_group_list_0".equals(tag)) {
            return new FragmentHomeGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_group_list is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_home_promotion_0".equals(tag)) {
            return new FragmentHomePromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_promotion is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_home_promotion_list_0".equals(tag)) {
            return new FragmentHomePromotionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_promotion_list is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_home_web_0".equals(tag)) {
            return new FragmentHomeWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_web is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_laundry_device_0".equals(tag)) {
            return new FragmentLaundryDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_laundry_device is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_main_find_0".equals(tag)) {
            return new FragmentMainFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_find is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        // fragment_main_home_backup has its own number, tag and binding class, separate from
        // fragment_main_home at 50, even though the names share a prefix.
        case  51: {
          if ("layout/fragment_main_home_backup_0".equals(tag)) {
            return new FragmentMainHomeBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home_backup is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_main_message_0".equals(tag)) {
            return new FragmentMainMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_message is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_main_mine_0".equals(tag)) {
            return new FragmentMainMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_my_post_list_0".equals(tag)) {
            return new FragmentMyPostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_post_list is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_nested_scroll_web_0".equals(tag)) {
            return new FragmentNestedScrollWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nested_scroll_web is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_order_web_0".equals(tag)) {
            return new FragmentOrderWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_web is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_prommotion_web_0".equals(tag)) {
            return new FragmentPrommotionWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prommotion_web is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_school_feed_list_0".equals(tag)) {
            return new FragmentSchoolFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_feed_list is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_wall_list_0".equals(tag)) {
            return new FragmentWallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wall_list is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // layout_navigation_bar is the last number, 63, and the only layout here whose name starts
        // with "layout_"; its tag is therefore "layout/layout_navigation_bar_0".
        case  63: {
          if ("layout/layout_navigation_bar_0".equals(tag)) {
            return new LayoutNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId; every known layout either returns
    // inside its case or throws.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array returns null. For a layout
   * known to this mapper, only the first view's tag is checked for null; in every other case the
   * result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below against an empty or absent array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant: 0 means the layout is not one of this mapper's.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected, and only for a missing tag; its tag value is not
      // compared against any string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There are no multi-root cases here, so even a known layout with a tagged first view ends
    // with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/activity_login_0" to R.layout.activity_login. A
   * null tag or a tag not registered here returns 0, so other mappers can be asked.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap.get would accept null and simply miss, but returning 0
    // directly keeps the result explicit.
    if (tag == null) {
      return 0;
    }
    // The value is held boxed so that a missing key (null) can be told apart before unboxing;
    // unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 and 1 give "_all" and
   * "viewModel", and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Id-to-name table for binding variables. These two entries are this mapper's full set of
   * variable names.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 matches the two names put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all".
      sKeys.put(0, "_all");
      // Id 1 names the variable "viewModel", the only named variable these layouts declare
      // according to this table.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys are exactly the tag strings compared in
   * getDataBinder's cases, so a tag accepted there also resolves here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 63 matches the entry count, the same count as layoutIdMap.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the R.layout id
      // whose local number in layoutIdMap leads to the case testing this same string.
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_bath_0", R.layout.activity_bath);
      sKeys.put("layout/activity_blow_0", R.layout.activity_blow);
      sKeys.put("layout/activity_change_device_password_0", R.layout.activity_change_device_password);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_change_user_info_0", R.layout.activity_change_user_info);
      sKeys.put("layout/activity_contrbution_0", R.layout.activity_contrbution);
      sKeys.put("layout/activity_drink_device_0", R.layout.activity_drink_device);
      sKeys.put("layout/activity_drink_water_0", R.layout.activity_drink_water);
      sKeys.put("layout/activity_ds_web_0", R.layout.activity_ds_web);
      sKeys.put("layout/activity_first_recharge_0", R.layout.activity_first_recharge);
      sKeys.put("layout/activity_group_details_0", R.layout.activity_group_details);
      sKeys.put("layout/activity_input_text_0", R.layout.activity_input_text);
      sKeys.put("layout/activity_laundry_0", R.layout.activity_laundry);
      sKeys.put("layout/activity_laundry_info_0", R.layout.activity_laundry_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_info_0", R.layout.activity_message_info);
      sKeys.put("layout/activity_message_like_0", R.layout.activity_message_like);
      sKeys.put("layout/activity_message_post_0", R.layout.activity_message_post);
      sKeys.put("layout/activity_my_added_group_0", R.layout.activity_my_added_group);
      sKeys.put("layout/activity_my_posts_0", R.layout.activity_my_posts);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_order_consume_0", R.layout.activity_order_consume);
      sKeys.put("layout/activity_order_recharge_0", R.layout.activity_order_recharge);
      sKeys.put("layout/activity_photo_view_0", R.layout.activity_photo_view);
      sKeys.put("layout/activity_promotion_details_0", R.layout.activity_promotion_details);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_select_school_0", R.layout.activity_select_school);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_user_info_0", R.layout.activity_set_user_info);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      // Fragment tags follow the same "layout/<name>_0" form as the activity tags above.
      sKeys.put("layout/fragment_drink_used_device_0", R.layout.fragment_drink_used_device);
      sKeys.put("layout/fragment_empty_0", R.layout.fragment_empty);
      sKeys.put("layout/fragment_fun_bar_code_0", R.layout.fragment_fun_bar_code);
      sKeys.put("layout/fragment_fun_number_0", R.layout.fragment_fun_number);
      sKeys.put("layout/fragment_fun_scan_0", R.layout.fragment_fun_scan);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_home_baidu_ad_0", R.layout.fragment_home_baidu_ad);
      sKeys.put("layout/fragment_home_baidu_ad_single_0", R.layout.fragment_home_baidu_ad_single);
      sKeys.put("layout/fragment_home_group_list_0", R.layout.fragment_home_group_list);
      sKeys.put("layout/fragment_home_promotion_0", R.layout.fragment_home_promotion);
      sKeys.put("layout/fragment_home_promotion_list_0", R.layout.fragment_home_promotion_list);
      sKeys.put("layout/fragment_home_web_0", R.layout.fragment_home_web);
      sKeys.put("layout/fragment_laundry_device_0", R.layout.fragment_laundry_device);
      sKeys.put("layout/fragment_main_find_0", R.layout.fragment_main_find);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_home_backup_0", R.layout.fragment_main_home_backup);
      sKeys.put("layout/fragment_main_message_0", R.layout.fragment_main_message);
      sKeys.put("layout/fragment_main_mine_0", R.layout.fragment_main_mine);
      sKeys.put("layout/fragment_my_post_list_0", R.layout.fragment_my_post_list);
      sKeys.put("layout/fragment_nested_scroll_web_0", R.layout.fragment_nested_scroll_web);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_order_web_0", R.layout.fragment_order_web);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_prommotion_web_0", R.layout.fragment_prommotion_web);
      sKeys.put("layout/fragment_school_feed_list_0", R.layout.fragment_school_feed_list);
      sKeys.put("layout/fragment_wall_list_0", R.layout.fragment_wall_list);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      // Last key; misspelled names such as fragment_prommotion_web and activity_contrbution must
      // stay identical across all three tables, because matching is by exact string.
      sKeys.put("layout/layout_navigation_bar_0", R.layout.layout_navigation_bar);
    }
  }
}
