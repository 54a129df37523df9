/*
 * Maps Android layout resource ids and root-view tags to the binding class for each of 49 layouts,
 * for the data binding library. A static SparseIntArray turns each resource id into a local index
 * from 1 to 49. getDataBinder switches on that index, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the
 * other way, from a tag string back to the resource id, through a HashMap filled with the same 49
 * layouts, and convertBrIdToString resolves variable ids. All tables are static, filled once at
 * class load and only read afterwards, so each layout's index, case label, tag string and resource
 * id must stay in step whenever a layout is added or removed.
 */
package com.jallenia.callshow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxm.fortunecallshow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAboutBindingImpl;
import unnamed.ActivityBirthdayBindingImpl;
import unnamed.ActivityBmiBindingImpl;
import unnamed.ActivityCallShowSetBindingImpl;
import unnamed.ActivityCheckPermissionBindingImpl;
import unnamed.ActivityCommonProblemBindingImpl;
import unnamed.ActivityContactsSetBindingImpl;
import unnamed.ActivityCurrencyBindingImpl;
import unnamed.ActivityEditDescBindingImpl;
import unnamed.ActivityEditNicknameBindingImpl;
import unnamed.ActivityFeedbackBindingImpl;
import unnamed.ActivityFrontSplashBindingImpl;
import unnamed.ActivityHappyTodayGasPriceBindingImpl;
import unnamed.ActivityHistorySettingsBindingImpl;
import unnamed.ActivityHottestVideoBindingImpl;
import unnamed.ActivityLoanBindingImpl;
import unnamed.ActivityLoanCountBindingImpl;
import unnamed.ActivityLoanRateBindingImpl;
import unnamed.ActivityLoginMobileBindingImpl;
import unnamed.ActivityLoginOneKeyBindingImpl;
import unnamed.ActivityMainBindingImpl;
import unnamed.ActivityMyLikeBindingImpl;
import unnamed.ActivityOrderRingtoneBindingImpl;
import unnamed.ActivityPermissionGuideBindingImpl;
import unnamed.ActivityRemoveSettingsBindingImpl;
import unnamed.ActivityRestrictionRulesBindingImpl;
import unnamed.ActivitySearchBindingImpl;
import unnamed.ActivitySplashBindingImpl;
import unnamed.ActivityTikTokBindingImpl;
import unnamed.ActivityTodayGasPriceBindingImpl;
import unnamed.ActivityTranslateBindingImpl;
import unnamed.ActivityUnitConvertBindingImpl;
import unnamed.ActivityUserInfoBindingImpl;
import unnamed.ActivityWebUtilBindingImpl;
import unnamed.ActivityWebViewBindingImpl;
import unnamed.DialogMoneyUtliLibBindingImpl;
import unnamed.FragmentClassifyBindingImpl;
import unnamed.FragmentClassifyDetailBindingImpl;
import unnamed.FragmentCountDownBindingImpl;
import unnamed.FragmentCurrentSettingBindingImpl;
import unnamed.FragmentHomeBindingImpl;
import unnamed.FragmentMineBindingImpl;
import unnamed.FragmentMyFavoriteBindingImpl;
import unnamed.FragmentRecommendVideoBindingImpl;
import unnamed.FragmentTiktokBindingImpl;
import unnamed.FragmentTodayHistoryBindingImpl;
import unnamed.FragmentTrafficRestrictionBindingImpl;
import unnamed.IncludeSplashLayoutLoadingBindingImpl;
import unnamed.ItemLatestLayoutBindingImpl;

/**
 * DataBinderMapper for this module's layouts; it keeps no per-instance state, so every instance
 * answers the same way from the shared static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local index, sized for exactly the 49 entries put in the static block; the
   * index is what the switch in getDataBinder dispatches on, so each value here needs a case label
   * with the same number.
   */
  private static final SparseIntArray instance = new SparseIntArray(49);

  static {
      // Indices start at 1 and never 0, because SparseIntArray.get returns 0 for a missing key and
      // getDataBinder treats 0 as "not one of this module's layouts".
      instance.put(R.layout.activity_about, 1);
      instance.put(R.layout.activity_birthday, 2);
      instance.put(R.layout.activity_bmi, 3);
      instance.put(R.layout.activity_call_show_set, 4);
      instance.put(R.layout.activity_check_permission, 5);
      instance.put(R.layout.activity_common_problem, 6);
      instance.put(R.layout.activity_contacts_set, 7);
      instance.put(R.layout.activity_currency, 8);
      instance.put(R.layout.activity_edit_desc, 9);
      instance.put(R.layout.activity_edit_nickname, 10);
      instance.put(R.layout.activity_feedback, 11);
      instance.put(R.layout.activity_front_splash, 12);
      instance.put(R.layout.activity_happy_today_gas_price, 13);
      instance.put(R.layout.activity_history_settings, 14);
      instance.put(R.layout.activity_hottest_video, 15);
      instance.put(R.layout.activity_loan, 16);
      instance.put(R.layout.activity_loan_count, 17);
      instance.put(R.layout.activity_loan_rate, 18);
      instance.put(R.layout.activity_login_mobile, 19);
      instance.put(R.layout.activity_login_one_key, 20);
      // The only entry whose resource id comes from the com.jallenia.base R class instead of this
      // module's R. The matching entry in InnerLayoutIdLookup uses the same constant, so the two
      // lookups stay symmetric for activity_main.
      instance.put(com.jallenia.base.R.layout.activity_main, 21);
      instance.put(R.layout.activity_my_like, 22);
      instance.put(R.layout.activity_order_ringtone, 23);
      instance.put(R.layout.activity_permission_guide, 24);
      instance.put(R.layout.activity_remove_settings, 25);
      instance.put(R.layout.activity_restriction_rules, 26);
      instance.put(R.layout.activity_search, 27);
      instance.put(R.layout.activity_splash, 28);
      instance.put(R.layout.activity_tik_tok, 29);
      instance.put(R.layout.activity_today_gas_price, 30);
      instance.put(R.layout.activity_translate, 31);
      instance.put(R.layout.activity_unit_convert, 32);
      instance.put(R.layout.activity_user_info, 33);
      instance.put(R.layout.activity_web_util, 34);
      instance.put(R.layout.activity_web_view, 35);
      instance.put(R.layout.dialog_money_utli_lib, 36);
      instance.put(R.layout.fragment_classify, 37);
      instance.put(R.layout.fragment_classify_detail, 38);
      instance.put(R.layout.fragment_count_down, 39);
      instance.put(R.layout.fragment_current_setting, 40);
      instance.put(R.layout.fragment_home, 41);
      instance.put(R.layout.fragment_mine, 42);
      instance.put(R.layout.fragment_my_favorite, 43);
      instance.put(R.layout.fragment_recommend_video, 44);
      instance.put(R.layout.fragment_tiktok, 45);
      instance.put(R.layout.fragment_today_history, 46);
      instance.put(R.layout.fragment_traffic_restriction, 47);
      instance.put(R.layout.include_splash_layout_loading, 48);
      // Last entry; 49 is also the highest case label in getDataBinder, so a new layout would take
      // index 50 and need a new case there as well.
      instance.put(R.layout.item_latest_layout, 49);
  }

  /**
   * Returns a new list on each call holding one fresh mapper for each of four other modules. This
   * mapper answers only for its own 49 layouts, and the listed mappers answer for the layouts and
   * variable ids of their modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.sign_utils.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Route: resource id to local index through instance,
   * then the tag on the view is compared with the one string that index accepts. Outcomes: a new
   * binding on a match, an IllegalArgumentException on a wrong tag, a RuntimeException on a
   * missing tag, and null when the layout id is not one of the 49 here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, which is why the table never stores 0 as
    // an index.
    int localizedLayoutId = instance.get(layoutId);
    // Any layout not in the table, for example one belonging to a dependency module, skips all tag
    // checks and falls through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies which layout variant was inflated; it is read once and
      // reused by whichever case runs.
      final Object tag = view.getTag();
      // A known layout without a tag can't be matched to a binding class, so this fails loudly
      // instead of returning null and letting the caller treat the layout as foreign.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are the local indices stored in the lookup table above
      switch(localizedLayoutId) {
        // Worked example: for R.layout.activity_about the table yields 1, this case runs, and a
        // view tagged "layout/activity_about_0" gets an ActivityAboutBindingImpl. Every other case
        // follows the same pattern with its own index, tag and class.
        case  1: {
          // Comparison is String.equals on the tag, so a tag that is not a String, or is the right
          // name with a different suffix than "_0", does not match.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names a different layout; for instance,
          // passing the activity_about id with a view tagged "layout/activity_bmi_0" lands here
          // and reports the received tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_birthday_0".equals(tag)) {
            return new ActivityBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_bmi_0".equals(tag)) {
            return new ActivityBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_call_show_set_0".equals(tag)) {
            return new ActivityCallShowSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_show_set is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_check_permission_0".equals(tag)) {
            return new ActivityCheckPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_permission is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_common_problem_0".equals(tag)) {
            return new ActivityCommonProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_problem is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_contacts_set_0".equals(tag)) {
            return new ActivityContactsSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contacts_set is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_edit_desc_0".equals(tag)) {
            return new ActivityEditDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_desc is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_edit_nickname_0".equals(tag)) {
            return new ActivityEditNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_nickname is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_happy_today_gas_price_0".equals(tag)) {
            return new ActivityHappyTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_happy_today_gas_price is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_history_settings_0".equals(tag)) {
            return new ActivityHistorySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_settings is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_hottest_video_0".equals(tag)) {
            return new ActivityHottestVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hottest_video is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_loan_0".equals(tag)) {
            return new ActivityLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_loan_count_0".equals(tag)) {
            return new ActivityLoanCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_count is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_loan_rate_0".equals(tag)) {
            return new ActivityLoanRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_rate is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_login_mobile_0".equals(tag)) {
            return new ActivityLoginMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_mobile is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_login_one_key_0".equals(tag)) {
            return new ActivityLoginOneKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_one_key is invalid. Received: " + tag);
        }
        // Index 21 is the activity_main layout registered from the com.jallenia.base R class; the tag
        // string is still checked in the same "layout/<name>_0" form.
        case  21: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_my_like_0".equals(tag)) {
            return new ActivityMyLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_order_ringtone_0".equals(tag)) {
            return new ActivityOrderRingtoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_ringtone is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_remove_settings_0".equals(tag)) {
            return new ActivityRemoveSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_settings is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_restriction_rules_0".equals(tag)) {
            return new ActivityRestrictionRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_tik_tok_0".equals(tag)) {
            return new ActivityTikTokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tik_tok is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_unit_convert_0".equals(tag)) {
            return new ActivityUnitConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_web_util_0".equals(tag)) {
            return new ActivityWebUtilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_util is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // The dialog layout follows the same rule as activity and fragment layouts: its root view
        // must carry the "layout/dialog_money_utli_lib_0" tag.
        case  36: {
          if ("layout/dialog_money_utli_lib_0".equals(tag)) {
            return new DialogMoneyUtliLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_money_utli_lib is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_classify_0".equals(tag)) {
            return new FragmentClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_classify_detail_0".equals(tag)) {
            return new FragmentClassifyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_detail is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_count_down_0".equals(tag)) {
            return new FragmentCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_count_down is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_current_setting_0".equals(tag)) {
            return new FragmentCurrentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_setting is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_my_favorite_0".equals(tag)) {
            return new FragmentMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_favorite is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_recommend_video_0".equals(tag)) {
            return new FragmentRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_video is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            return new FragmentTiktokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_today_history_0".equals(tag)) {
            return new FragmentTodayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_history is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_traffic_restriction_0".equals(tag)) {
            return new FragmentTrafficRestrictionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_traffic_restriction is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        // Highest index in the table; a layout added at 50 without a case here would reach no case
        // and fall through to return null despite being registered.
        case  49: {
          if ("layout/item_latest_layout_0".equals(tag)) {
            return new ItemLatestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_latest_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null means "not handled by this mapper", and is returned both for ids missing from the table
    // and for an index that has no case label.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. Empty or null input yields null at
   * once; a known layout whose first view lacks a tag throws; every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so an empty array never raises
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-index lookup as the single-view variant, with 0 again meaning the layout is not
    // one of this module's.
    int localizedLayoutId = instance.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views in the array are
      // not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // All 49 layouts are handled only through the single-view method, so after the tag check this
    // variant returns null for them as well.
    return null;
  }

  /**
   * Reverse of the dispatch in getDataBinder: turns a tag such as "layout/activity_bmi_0" back
   * into R.layout.activity_bmi. Returns 0 for a null or unknown tag, the same "not found" value
   * that SparseIntArray uses in the other direction.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key lookup and return null anyway, but the explicit check keeps
    // the 0 result independent of the map's contents.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what triggers its static block, so that 49-entry map is
    // built on the first call to this method and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is mapped to 0
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name. Only id 0 is registered, as "_all"; SparseArray.get returns
   * null for any other id, and that null is passed through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, InnerBrLookup is a holder class, so its table is built the first
    // time this method reads sKeys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the variable-id names; kept separate so the table is created only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 with name "_all" is the sole entry; none of the 49 layouts here register variables of
      // their own in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId; it must list the same 49 layouts as
   * instance, with each tag spelled exactly as its case in getDataBinder checks it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 49 is the entry count; with HashMap's default load factor of 0.75 the table still
     * resizes once while the static block fills it, which has no effect on lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string the matching case
      // compares against, and each value is the same R constant used as the key in instance.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_birthday_0", R.layout.activity_birthday);
      sKeys.put("layout/activity_bmi_0", R.layout.activity_bmi);
      sKeys.put("layout/activity_call_show_set_0", R.layout.activity_call_show_set);
      sKeys.put("layout/activity_check_permission_0", R.layout.activity_check_permission);
      sKeys.put("layout/activity_common_problem_0", R.layout.activity_common_problem);
      sKeys.put("layout/activity_contacts_set_0", R.layout.activity_contacts_set);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_edit_desc_0", R.layout.activity_edit_desc);
      sKeys.put("layout/activity_edit_nickname_0", R.layout.activity_edit_nickname);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_happy_today_gas_price_0", R.layout.activity_happy_today_gas_price);
      sKeys.put("layout/activity_history_settings_0", R.layout.activity_history_settings);
      sKeys.put("layout/activity_hottest_video_0", R.layout.activity_hottest_video);
      sKeys.put("layout/activity_loan_0", R.layout.activity_loan);
      sKeys.put("layout/activity_loan_count_0", R.layout.activity_loan_count);
      sKeys.put("layout/activity_loan_rate_0", R.layout.activity_loan_rate);
      sKeys.put("layout/activity_login_mobile_0", R.layout.activity_login_mobile);
      sKeys.put("layout/activity_login_one_key_0", R.layout.activity_login_one_key);
      // Uses com.jallenia.base.R.layout.activity_main, matching the instance entry for index 21; if
      // only one of the two used this module's R, a tag lookup and a binder lookup would disagree
      // on the id.
      sKeys.put("layout/activity_main_0", com.jallenia.base.R.layout.activity_main);
      sKeys.put("layout/activity_my_like_0", R.layout.activity_my_like);
      sKeys.put("layout/activity_order_ringtone_0", R.layout.activity_order_ringtone);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_remove_settings_0", R.layout.activity_remove_settings);
      sKeys.put("layout/activity_restriction_rules_0", R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tik_tok_0", R.layout.activity_tik_tok);
      sKeys.put("layout/activity_today_gas_price_0", R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_0", R.layout.activity_unit_convert);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_web_util_0", R.layout.activity_web_util);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_money_utli_lib_0", R.layout.dialog_money_utli_lib);
      sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
      sKeys.put("layout/fragment_classify_detail_0", R.layout.fragment_classify_detail);
      sKeys.put("layout/fragment_count_down_0", R.layout.fragment_count_down);
      sKeys.put("layout/fragment_current_setting_0", R.layout.fragment_current_setting);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_favorite_0", R.layout.fragment_my_favorite);
      sKeys.put("layout/fragment_recommend_video_0", R.layout.fragment_recommend_video);
      sKeys.put("layout/fragment_tiktok_0", R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_today_history_0", R.layout.fragment_today_history);
      sKeys.put("layout/fragment_traffic_restriction_0", R.layout.fragment_traffic_restriction);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      // Final entry, matching index 49 in instance and the last case in getDataBinder; a layout
      // added to either lookup needs an entry here too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/item_latest_layout_0", R.layout.item_latest_layout);
    }
  }
}
