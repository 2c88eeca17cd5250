/*
 * Resolves data-binding lookups for the app's layouts through three separate tables. getLayoutId
 * turns a view tag such as "layout/fragment_audio_0" into a layout resource id. getDataBinder(…,
 * View, int) turns that id and an inflated root view into the matching binding by calling that
 * binding class's static bind. convertBrIdToString maps a small integer variable id to its name
 * through a fixed array. No instance state is kept, so the methods can be called in any order, but
 * the tag switch and the id switch must be kept in step by hand.
 */
package android.databinding;

import android.view.View;

import com.garvotec.galleryvault.R;

/**
 * Package-private with a public no-argument constructor; every method reads only its arguments and
 * static tables, so all instances behave alike.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  /**
   * Empty because the class has no instance fields to set up.
   */
  public DataBinderMapper() {
  }
  /**
   * Dispatches on layoutId alone and passes view unchanged to the chosen bind call, so view must
   * be the root inflated from that same layout. Each case returns at once, so no case falls
   * through into the next.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels come from more than one resource class: this module's R, com.garvotec.basic.R,
    // and com.yjing.imageeditlibrary.R. The switch only compiles while all these ids are distinct
    // compile-time constants.
    switch(layoutId) {
      // Every case follows one pattern: match the id, then delegate to the static bind(view,
      // bindingComponent) of the class named after the layout, e.g. activity_about to
      // ActivityAboutBinding.
      case R.layout.activity_about:
        return com.garvotec.basic.databinding.ActivityAboutBinding.bind(view, bindingComponent);
      // This layout id comes from com.garvotec.basic.R, but the binding class lives in
      // com.garvotec.lib.databinding. Both must be kept in step if either moves.
      case com.garvotec.basic.R.layout.activity_base:
        return com.garvotec.lib.databinding.ActivityBaseBinding.bind(view, bindingComponent);
      case R.layout.activity_directory:
        return com.garvotec.basic.databinding.ActivityDirectoryBinding.bind(view, bindingComponent);
      case R.layout.activity_file_restore:
        return com.garvotec.basic.databinding.ActivityFileRestoreBinding.bind(view, bindingComponent);
      case R.layout.activity_intrude_record:
        return com.garvotec.basic.databinding.ActivityIntrudeRecordBinding.bind(view, bindingComponent);
      case R.layout.activity_local_file:
        return com.garvotec.basic.databinding.ActivityLocalFileBinding.bind(view, bindingComponent);
      case R.layout.activity_local_music:
        return com.garvotec.basic.databinding.ActivityLocalMusicBinding.bind(view, bindingComponent);
      case R.layout.activity_lock_pattern:
        return com.garvotec.basic.databinding.ActivityLockPatternBinding.bind(view, bindingComponent);
      // The id for activity_main is taken from com.yjing.imageeditlibrary.R, while the binding is
      // ActivityMainBinding in com.garvotec.basic. getLayoutId returns this same id for the tag
      // "layout/activity_main_0".
      case com.yjing.imageeditlibrary.R.layout.activity_main:
        return com.garvotec.basic.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_picture_handle:
        return com.garvotec.basic.databinding.ActivityPictureHandleBinding.bind(view, bindingComponent);
      case R.layout.activity_rate_us:
        return com.garvotec.basic.databinding.ActivityRateUsBinding.bind(view, bindingComponent);
      case R.layout.activity_settings:
        return com.garvotec.basic.databinding.ActivitySettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_take_photo:
        return com.garvotec.basic.databinding.ActivityTakePhotoBinding.bind(view, bindingComponent);
      // The ids for activity_video_handle, ad_app_install, ad_content, app_bar_main and
      // fragment_applist come from the second resource class. getLayoutId returns each from that
      // same class, so a lookup by tag lands on these labels.
      case com.garvotec.basic.R.layout.activity_video_handle:
        return com.garvotec.basic.databinding.ActivityVideoHandleBinding.bind(view, bindingComponent);
      case com.garvotec.basic.R.layout.ad_app_install:
        return com.garvotec.basic.databinding.AdAppInstallBinding.bind(view, bindingComponent);
      case com.garvotec.basic.R.layout.ad_content:
        return com.garvotec.basic.databinding.AdContentBinding.bind(view, bindingComponent);
      case com.garvotec.basic.R.layout.app_bar_main:
        return com.garvotec.basic.databinding.AppBarMainBinding.bind(view, bindingComponent);
      case R.layout.dialog_payment:
        return com.garvotec.basic.databinding.DialogPaymentBinding.bind(view, bindingComponent);
      case com.garvotec.basic.R.layout.fragment_applist:
        return com.garvotec.basic.databinding.FragmentApplistBinding.bind(view, bindingComponent);
      case R.layout.fragment_audio:
        return com.garvotec.basic.databinding.FragmentAudioBinding.bind(view, bindingComponent);
      // Like activity_base, fragment_base binds to a class in com.garvotec.lib.databinding, not
      // com.garvotec.basic.
      case com.garvotec.basic.R.layout.fragment_base:
        return com.garvotec.lib.databinding.FragmentBaseBinding.bind(view, bindingComponent);
      case R.layout.fragment_breakin:
        return com.garvotec.basic.databinding.FragmentBreakinBinding.bind(view, bindingComponent);
      case R.layout.fragment_file:
        return com.garvotec.basic.databinding.FragmentFileBinding.bind(view, bindingComponent);
      case R.layout.fragment_filelist:
        return com.garvotec.basic.databinding.FragmentFilelistBinding.bind(view, bindingComponent);
      case R.layout.fragment_picture:
        return com.garvotec.basic.databinding.FragmentPictureBinding.bind(view, bindingComponent);
      case R.layout.fragment_video:
        return com.garvotec.basic.databinding.FragmentVideoBinding.bind(view, bindingComponent);
      // All item_ layouts take their ids from the module's own R and bind through classes in the
      // basic binding package.
      case R.layout.item_directory_picture:
        return com.garvotec.basic.databinding.ItemDirectoryPictureBinding.bind(view, bindingComponent);
      case R.layout.item_directory_video:
        return com.garvotec.basic.databinding.ItemDirectoryVideoBinding.bind(view, bindingComponent);
      case R.layout.item_handle_picture:
        return com.garvotec.basic.databinding.ItemHandlePictureBinding.bind(view, bindingComponent);
      case R.layout.item_head_margin:
        return com.garvotec.basic.databinding.ItemHeadMarginBinding.bind(view, bindingComponent);
      case R.layout.item_intruder:
        return com.garvotec.basic.databinding.ItemIntruderBinding.bind(view, bindingComponent);
      case R.layout.item_local_file:
        return com.garvotec.basic.databinding.ItemLocalFileBinding.bind(view, bindingComponent);
      case R.layout.item_local_music:
        return com.garvotec.basic.databinding.ItemLocalMusicBinding.bind(view, bindingComponent);
      case R.layout.item_locked_file:
        return com.garvotec.basic.databinding.ItemLockedFileBinding.bind(view, bindingComponent);
      case R.layout.item_picture_directory:
        return com.garvotec.basic.databinding.ItemPictureDirectoryBinding.bind(view, bindingComponent);
      case R.layout.item_vault_file:
        return com.garvotec.basic.databinding.ItemVaultFileBinding.bind(view, bindingComponent);
      case R.layout.item_vault_music:
        return com.garvotec.basic.databinding.ItemVaultMusicBinding.bind(view, bindingComponent);
      case R.layout.item_video_directory:
        return com.garvotec.basic.databinding.ItemVideoDirectoryBinding.bind(view, bindingComponent);
      case R.layout.nav_header_main:
        return com.garvotec.basic.databinding.NavHeaderMainBinding.bind(view, bindingComponent);
    }
    // Reached for any id without a case, including the 0 that getLayoutId returns for a null or
    // unknown tag, so callers get null rather than an exception.
    return null;
  }
  /**
   * Overload taking an array of views; it reads none of its arguments and returns null for every
   * layoutId.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Returns 0 for a null tag, for a tag whose hash matches no case, and for a tag whose hash
   * matches but whose text differs; otherwise it returns the layout id. Example:
   * "layout/fragment_audio_0" passes both the hash case and the equals check and yields
   * R.layout.fragment_audio. "layout/fragment_audio", without the _0 suffix, cannot pass the exact
   * match and gets 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on null would throw a NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Each case label below is the String.hashCode of the one tag tested inside it, so the switch
    // picks a single candidate instead of comparing against every tag.
    final int code = tag.hashCode();
    switch(code) {
      case -2007362573: {
        // The equals check is needed because different strings can share a hash code; without it a
        // colliding tag would get this layout's id.
        if(tag.equals("layout/item_directory_video_0")) {
          return R.layout.item_directory_video;
        }
        // A hash hit with different text leaves the switch here and reaches the final return 0; no
        // other case is tried.
        break;
      }
      case -1990032547: {
        if(tag.equals("layout/fragment_audio_0")) {
          return R.layout.fragment_audio;
        }
        break;
      }
      case -1784278459: {
        if(tag.equals("layout/dialog_payment_0")) {
          return R.layout.dialog_payment;
        }
        break;
      }
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        break;
      }
      case -1681068319: {
        if(tag.equals("layout/item_vault_file_0")) {
          return R.layout.item_vault_file;
        }
        break;
      }
      case -1509356685: {
        if(tag.equals("layout/activity_directory_0")) {
          return R.layout.activity_directory;
        }
        break;
      }
      case -1472585848: {
        if(tag.equals("layout/item_local_file_0")) {
          return R.layout.item_local_file;
        }
        break;
      }
      case -1415846121: {
        if(tag.equals("layout/activity_local_music_0")) {
          return R.layout.activity_local_music;
        }
        break;
      }
      // fragment_base is read from the second resource class, the same constant getDataBinder's
      // FragmentBaseBinding case uses, so the returned id selects that binding.
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return com.garvotec.basic.R.layout.fragment_base;
        }
        break;
      }
      case -1178823145: {
        if(tag.equals("layout/fragment_file_0")) {
          return R.layout.fragment_file;
        }
        break;
      }
      case -1099032423: {
        if(tag.equals("layout/activity_intrude_record_0")) {
          return R.layout.activity_intrude_record;
        }
        break;
      }
      case -1043385418: {
        if(tag.equals("layout/activity_take_photo_0")) {
          return R.layout.activity_take_photo;
        }
        break;
      }
      case -875993406: {
        if(tag.equals("layout/fragment_video_0")) {
          return R.layout.fragment_video;
        }
        break;
      }
      case -665979851: {
        if(tag.equals("layout/fragment_filelist_0")) {
          return R.layout.fragment_filelist;
        }
        break;
      }
      case -477551781: {
        if(tag.equals("layout/nav_header_main_0")) {
          return R.layout.nav_header_main;
        }
        break;
      }
      case -432790885: {
        if(tag.equals("layout/item_local_music_0")) {
          return R.layout.item_local_music;
        }
        break;
      }
      case -415786017: {
        if(tag.equals("layout/activity_settings_0")) {
          return R.layout.activity_settings;
        }
        break;
      }
      case -295740106: {
        if(tag.equals("layout/item_picture_directory_0")) {
          return R.layout.item_picture_directory;
        }
        break;
      }
      case -139473800: {
        if(tag.equals("layout/activity_lock_pattern_0")) {
          return R.layout.activity_lock_pattern;
        }
        break;
      }
      case -85764295: {
        if(tag.equals("layout/app_bar_main_0")) {
          return com.garvotec.basic.R.layout.app_bar_main;
        }
        break;
      }
      case 69773203: {
        if(tag.equals("layout/ad_content_0")) {
          return com.garvotec.basic.R.layout.ad_content;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return com.garvotec.basic.R.layout.activity_base;
        }
        break;
      }
      case 158104168: {
        if(tag.equals("layout/activity_video_handle_0")) {
          return com.garvotec.basic.R.layout.activity_video_handle;
        }
        break;
      }
      // This id comes from a third resource class. It must be the same constant used in
      // getDataBinder, or the tag would resolve to an id with no binding.
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.yjing.imageeditlibrary.R.layout.activity_main;
        }
        break;
      }
      case 642384919: {
        if(tag.equals("layout/item_intruder_0")) {
          return R.layout.item_intruder;
        }
        break;
      }
      case 720972383: {
        if(tag.equals("layout/item_handle_picture_0")) {
          return R.layout.item_handle_picture;
        }
        break;
      }
      case 856172038: {
        if(tag.equals("layout/fragment_applist_0")) {
          return com.garvotec.basic.R.layout.fragment_applist;
        }
        break;
      }
      case 948899895: {
        if(tag.equals("layout/item_head_margin_0")) {
          return R.layout.item_head_margin;
        }
        break;
      }
      case 1048355051: {
        if(tag.equals("layout/fragment_breakin_0")) {
          return R.layout.fragment_breakin;
        }
        break;
      }
      case 1167770102: {
        if(tag.equals("layout/item_directory_picture_0")) {
          return R.layout.item_directory_picture;
        }
        break;
      }
      case 1505914501: {
        if(tag.equals("layout/activity_picture_handle_0")) {
          return R.layout.activity_picture_handle;
        }
        break;
      }
      case 1588808867: {
        if(tag.equals("layout/activity_rate_us_0")) {
          return R.layout.activity_rate_us;
        }
        break;
      }
      case 1647113075: {
        if(tag.equals("layout/item_video_directory_0")) {
          return R.layout.item_video_directory;
        }
        break;
      }
      case 1694187106: {
        if(tag.equals("layout/item_vault_music_0")) {
          return R.layout.item_vault_music;
        }
        break;
      }
      case 1786813701: {
        if(tag.equals("layout/fragment_picture_0")) {
          return R.layout.fragment_picture;
        }
        break;
      }
      case 1809706971: {
        if(tag.equals("layout/item_locked_file_0")) {
          return R.layout.item_locked_file;
        }
        break;
      }
      case 1895934727: {
        if(tag.equals("layout/activity_file_restore_0")) {
          return R.layout.activity_file_restore;
        }
        break;
      }
      case 1959385996: {
        if(tag.equals("layout/activity_local_file_0")) {
          return R.layout.activity_local_file;
        }
        break;
      }
      case 1995037463: {
        if(tag.equals("layout/ad_app_install_0")) {
          return com.garvotec.basic.R.layout.ad_app_install;
        }
        break;
      }
    }
    // Also reached when the tag's hash matches no case at all.
    return 0;
  }
  /**
   * Maps an index into InnerBrLookup.sKeys to its name: 0 gives "_all", 6 gives "name", and 11
   * gives "videoDirectoryBean".
   */
  String convertBrIdToString(int id) {
    // The array has 12 entries, so valid ids run from 0 to 11. Ids such as -1 or 12 return null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The table sits in a nested class, so the JVM builds the array only when that class is first
   * initialised, on the first read of sKeys.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is the integer convertBrIdToString accepts, so inserting a name shifts
     * every later id. The entries are sorted, with "_all" first.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"command"
      ,"fileBean"
      ,"intruderBean"
      ,"listener"
      ,"musicBean"
      ,"name"
      ,"pictureDirectoryBean"
      ,"selected"
      ,"vaultPictureBean"
      ,"vaultVideoBean"
      ,"videoDirectoryBean"};
  }
}
