/*
 * Turns a layout resource ID and its inflated root view into the generated data binding object for
 * that layout. getDataBinder first maps the resource ID through INTERNAL_LAYOUT_IDS to a small
 * local number. It then checks the root view's tag against the one string expected for that
 * layout, and only then constructs the binding class chosen by the matching case. IDs not in the
 * table return null, which the data binding library reads as "not handled by this mapper", and
 * collectDependencies names the one other mapper this one depends on. The view-array overload only
 * validates and never builds a binding.
 */
package cmt.chinaway.com.lite;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.databinding.AddCollectingAgentBindingImpl;
import cmt.chinaway.com.lite.databinding.ActivityLoginNewBindingImpl;
import cmt.chinaway.com.lite.databinding.BasicInfoBinding;
import cmt.chinaway.com.lite.databinding.CarInfoBindingImpl;
import cmt.chinaway.com.lite.databinding.CarNoHintDialogBindingImpl;
import cmt.chinaway.com.lite.databinding.CertVerifyPreviewBinding;
import cmt.chinaway.com.lite.databinding.CheckResultDialogBinding2;
import cmt.chinaway.com.lite.databinding.ChangePhoneBindingImpl;
import cmt.chinaway.com.lite.databinding.CollectingAgentBinding2;
import cmt.chinaway.com.lite.databinding.CollectionAgentItemBindingImpl;
import cmt.chinaway.com.lite.databinding.ContractWebBinding;
import cmt.chinaway.com.lite.databinding.CreateCarBinding2;
import cmt.chinaway.com.lite.databinding.DeregisterBindingImpl;
import cmt.chinaway.com.lite.databinding.FailedReasonBinding;
import cmt.chinaway.com.lite.databinding.ItemBindingImpl;
import cmt.chinaway.com.lite.databinding.ItemSelectBindingImpl;
import cmt.chinaway.com.lite.databinding.NetworkHintBindingImpl;
import cmt.chinaway.com.lite.databinding.PhoneChangeVerifyCodeBindingImpl;
import cmt.chinaway.com.lite.databinding.PlateColorDialogBinding;
import cmt.chinaway.com.lite.databinding.PlateInputDialogBindingImpl;
import cmt.chinaway.com.lite.databinding.ProtocolWebBinding;
import cmt.chinaway.com.lite.databinding.ReUploadActivityBinding;
import cmt.chinaway.com.lite.databinding.TakeLicenceCameraBinding;
import cmt.chinaway.com.lite.databinding.VerificationInfoBinding;
import cmt.chinaway.com.lite.databinding.VerifyDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * These constants are local case labels, not resource IDs. They start at 1 because
   * SparseIntArray.get() returns 0 for a missing key, so 0 must stay free to mean "not one of
   * ours". Each value must be unique and match one case in getDataBinder().
   */
  private static final int LAYOUT_ACTIVITYADDCOLLECTINGAGENT = 1;

  private static final int LAYOUT_ACTIVITYBASICINFO = 2;

  private static final int LAYOUT_ACTIVITYCARINFO2 = 3;

  private static final int LAYOUT_ACTIVITYCARNOINPUT = 4;

  private static final int LAYOUT_ACTIVITYCERTVERIFYPREVIEW2 = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 6;

  private static final int LAYOUT_ACTIVITYCOLLECTINGAGENT = 7;

  private static final int LAYOUT_ACTIVITYCOLLECTIONCONTRACT = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONPROTOCAL = 9;

  private static final int LAYOUT_ACTIVITYCREATENEWCAR = 10;

  private static final int LAYOUT_ACTIVITYDEREGISTER = 11;

  private static final int LAYOUT_ACTIVITYDRIVERINFO2 = 12;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 13;

  private static final int LAYOUT_ACTIVITYREUPLOAD = 14;

  private static final int LAYOUT_ACTIVITYTAKEDRIVINGLICENCE = 15;

  private static final int LAYOUT_BASEACTIVITYROOT2 = 16;

  private static final int LAYOUT_BASEBINDITEM = 17;

  private static final int LAYOUT_CARNOHINTDIALOG = 18;

  private static final int LAYOUT_COLLECTIONAGENTITEM = 19;

  private static final int LAYOUT_DIALOGCHECKRESULT = 20;

  private static final int LAYOUT_DIALOGPHONECHANGEVERIFYCODE = 21;

  private static final int LAYOUT_DIALOGSELECTPLATECOLOR = 22;

  private static final int LAYOUT_DIALOGSHOWSAMPLE = 23;

  private static final int LAYOUT_DIALOGVERIFYFAILED = 24;

  private static final int LAYOUT_FAILEDREASONITEM = 25;

  /**
   * The initial capacity of 25 equals the number of entries below. Adding a layout means adding a
   * constant, a put() here and a case in getDataBinder().
   */
  private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(25);

  static {
    // Keys are resource IDs from the R class of the cmt.chinaway.com.jiedanbao package, not this
    // class's own package, so a layout added there is invisible to getDataBinder until it gets a
    // put() here. Each local constant is used by exactly one put(), which keeps the table
    // one-to-one.
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_add_collecting_agent, LAYOUT_ACTIVITYADDCOLLECTINGAGENT);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_basic_info, LAYOUT_ACTIVITYBASICINFO);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_car_info2, LAYOUT_ACTIVITYCARINFO2);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_car_no_input, LAYOUT_ACTIVITYCARNOINPUT);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_cert_verify_preview2, LAYOUT_ACTIVITYCERTVERIFYPREVIEW2);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_collecting_agent, LAYOUT_ACTIVITYCOLLECTINGAGENT);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_collection_contract, LAYOUT_ACTIVITYCOLLECTIONCONTRACT);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_collection_protocal, LAYOUT_ACTIVITYCOLLECTIONPROTOCAL);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_create_new_car, LAYOUT_ACTIVITYCREATENEWCAR);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_deregister, LAYOUT_ACTIVITYDEREGISTER);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_driver_info2, LAYOUT_ACTIVITYDRIVERINFO2);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_re_upload, LAYOUT_ACTIVITYREUPLOAD);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.activity_take_driving_licence, LAYOUT_ACTIVITYTAKEDRIVINGLICENCE);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.base_activity_root2, LAYOUT_BASEACTIVITYROOT2);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.base_bind_item, LAYOUT_BASEBINDITEM);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.car_no_hint_dialog, LAYOUT_CARNOHINTDIALOG);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.collection_agent_item, LAYOUT_COLLECTIONAGENTITEM);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.dialog_check_result, LAYOUT_DIALOGCHECKRESULT);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.dialog_phone_change_verify_code, LAYOUT_DIALOGPHONECHANGEVERIFYCODE);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.dialog_select_plate_color, LAYOUT_DIALOGSELECTPLATECOLOR);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.dialog_show_sample, LAYOUT_DIALOGSHOWSAMPLE);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.dialog_verify_failed, LAYOUT_DIALOGVERIFYFAILED);
    INTERNAL_LAYOUT_IDS.put(cmt.chinaway.com.jiedanbao.R.layout.failed_reason_item, LAYOUT_FAILEDREASONITEM);
  }

  /**
   * Lists the mappers this one relies on for layouts it does not cover. The list holds exactly one
   * entry, the base-adapters mapper shipped with the data binding library, which matches the
   * initial capacity of 1. A fresh mapper instance is created on every call.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.activity_basic_info maps to 2,
   * and with the tag "layout/activity_basic_info_0" the result is a new BasicInfoBinding. A tag
   * such as "layout/activity_car_info2_0" instead raises IllegalArgumentException naming
   * activity_basic_info. A layoutId absent from the table returns null without reading the view at
   * all.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    // Only the table's own values, 1 to 25, pass this check; a missing key skips straight to the
    // final return.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a root without one fails with a RuntimeException for
      // every known layout before any binding constructor sees the view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value stored in INTERNAL_LAYOUT_IDS has a case below, so
      // as the table stands each known layout either returns a binding or throws. A value added to
      // the table without a case would drop out of the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCOLLECTINGAGENT: {
          // Each case accepts one exact tag: the layout name with a "layout/" prefix and a "_0"
          // suffix. Calling equals() on the literal returns false for a tag that is not that
          // String, so any other tag reaches the throw.
          if ("layout/activity_add_collecting_agent_0".equals(tag)) {
            return new AddCollectingAgentBindingImpl(component, view);
          }
          // A known layout with a wrong tag is an error rather than null, so the exception
          // propagates instead of leaving the layout unhandled. The message echoes the received
          // tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_add_collecting_agent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASICINFO: {
          if ("layout/activity_basic_info_0".equals(tag)) {
            // Binding classes without the Impl suffix, like this one, are still constructed
            // directly with new, so each must be a concrete class with a constructor taking
            // (DataBindingComponent, View).
            return new BasicInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARINFO2: {
          if ("layout/activity_car_info2_0".equals(tag)) {
            return new CarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_info2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARNOINPUT: {
          if ("layout/activity_car_no_input_0".equals(tag)) {
            // The binding class name does not follow the layout name here: activity_car_no_input
            // builds PlateInputDialogBindingImpl. Search by layout name when renaming either side;
            // the same holds for several cases below.
            return new PlateInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_no_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCERTVERIFYPREVIEW2: {
          if ("layout/activity_cert_verify_preview2_0".equals(tag)) {
            return new CertVerifyPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cert_verify_preview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTINGAGENT: {
          if ("layout/activity_collecting_agent_0".equals(tag)) {
            return new CollectingAgentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collecting_agent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONCONTRACT: {
          if ("layout/activity_collection_contract_0".equals(tag)) {
            return new ContractWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONPROTOCAL: {
          if ("layout/activity_collection_protocal_0".equals(tag)) {
            return new ProtocolWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_protocal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATENEWCAR: {
          if ("layout/activity_create_new_car_0".equals(tag)) {
            return new CreateCarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_new_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEREGISTER: {
          if ("layout/activity_deregister_0".equals(tag)) {
            return new DeregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERINFO2: {
          if ("layout/activity_driver_info2_0".equals(tag)) {
            return new VerificationInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_info2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREUPLOAD: {
          if ("layout/activity_re_upload_0".equals(tag)) {
            return new ReUploadActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_re_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEDRIVINGLICENCE: {
          if ("layout/activity_take_driving_licence_0".equals(tag)) {
            return new TakeLicenceCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_driving_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYROOT2: {
          if ("layout/base_activity_root2_0".equals(tag)) {
            // base_activity_root2 is bound by NetworkHintBindingImpl, another case where the class
            // cannot be found from the layout name.
            return new NetworkHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_root2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEBINDITEM: {
          if ("layout/base_bind_item_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_bind_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARNOHINTDIALOG: {
          if ("layout/car_no_hint_dialog_0".equals(tag)) {
            return new CarNoHintDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_no_hint_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONAGENTITEM: {
          if ("layout/collection_agent_item_0".equals(tag)) {
            return new CollectionAgentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_agent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKRESULT: {
          if ("layout/dialog_check_result_0".equals(tag)) {
            return new CheckResultDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHONECHANGEVERIFYCODE: {
          if ("layout/dialog_phone_change_verify_code_0".equals(tag)) {
            return new PhoneChangeVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone_change_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPLATECOLOR: {
          if ("layout/dialog_select_plate_color_0".equals(tag)) {
            return new PlateColorDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_plate_color is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWSAMPLE: {
          if ("layout/dialog_show_sample_0".equals(tag)) {
            return new VerifyDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYFAILED: {
          if ("layout/dialog_verify_failed_0".equals(tag)) {
            // dialog_verify_failed builds ItemSelectBindingImpl, and dialog_show_sample above
            // builds VerifyDialogBinding, so neither dialog name predicts its class.
            return new ItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FAILEDREASONITEM: {
          if ("layout/failed_reason_item_0".equals(tag)) {
            return new FailedReasonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for failed_reason_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the table, since every stored value has a case that
    // returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. For this table it returns null in
   * every case. For a known layout it only insists that the first view carries a tag, throwing
   * RuntimeException otherwise, and it never inspects views beyond index 0.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }

    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even a known layout with a tagged first view ends here, because no case builds a multi-root
    // binding.
    return null;
  }
}
