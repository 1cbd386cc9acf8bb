/*
 * Connects CardInfoFragment's annotated fields to views in the inflated layout, and routes taps on
 * the bank field and the save button to onBankClick and onSaveClick. The constructor looks up each
 * view by id, requires it to exist with the expected type, and keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every field and listener, and it may be called
 * only once.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.FormLabel;

public class CardInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  private CardInfoFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View bankView;
  private View saveView;

  @UiThread
  public CardInfoFragment_ViewBinding(final CardInfoFragment fragment, View source) {
    target = fragment;

    // A missing view, or one of the wrong type, throws an IllegalStateException naming the field
    // from the description string.
    fragment.mBankName = Utils.findRequiredViewAsType(source, R.id.info_bank_name, "field 'mBankName'", EditText.class);
    fragment.mBankNameLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_name_label, "field 'mBankNameLabel'", FormLabel.class);
    fragment.mBankCardNo = Utils.findRequiredViewAsType(source, R.id.info_bank_card_no, "field 'mBankCardNo'", EditText.class);
    fragment.mBankCardNoLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_card_no_label, "field 'mBankCardNoLabel'", FormLabel.class);
    View view = Utils.findRequiredView(source, R.id.info_bank, "field 'mBank' and method 'onBankClick'");
    fragment.mBank = Utils.castView(view, R.id.info_bank, "field 'mBank'", TextView.class);
    bankView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap opens one bank picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onBankClick();
      }
    });
    fragment.mBankLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_label, "field 'mBankLabel'", FormLabel.class);
    fragment.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.info_id_card_no, "field 'mIdCardNo'", EditText.class);
    fragment.mIdCardNoLabel = Utils.findRequiredViewAsType(source, R.id.info_id_card_no_label, "field 'mIdCardNoLabel'", FormLabel.class);
    fragment.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.info_phone_num, "field 'mPhoneNum'", EditText.class);
    fragment.mPhoneNumLabel = Utils.findRequiredViewAsType(source, R.id.info_phone_num_label, "field 'mPhoneNumLabel'", FormLabel.class);
    view = Utils.findRequiredView(source, R.id.next_to_sign, "field 'mNext2Sign' and method 'onSaveClick'");
    fragment.mNext2Sign = Utils.castView(view, R.id.next_to_sign, "field 'mNext2Sign'", Button.class);
    saveView = view;
    // The same debounce guards onSaveClick, so a double tap does not start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSaveClick();
      }
    });
    fragment.mToggleHeadContainer = Utils.findRequiredView(source, R.id.card_info_toggle_header, "field 'mToggleHeadContainer'");
    fragment.mAddHeadTitler = Utils.findRequiredView(source, R.id.card_info_add_title, "field 'mAddHeadTitler'");
    fragment.mToggle = Utils.findRequiredViewAsType(source, R.id.info_toggle, "field 'mToggle'", ToggleButton.class);
    fragment.mType2CardHintTv = Utils.findRequiredViewAsType(source, R.id.type2card_hint_tv, "field 'mType2CardHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoFragment target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mBankNameLabel = null;
    target.mBankCardNo = null;
    target.mBankCardNoLabel = null;
    target.mBank = null;
    target.mBankLabel = null;
    target.mIdCardNo = null;
    target.mIdCardNoLabel = null;
    target.mPhoneNum = null;
    target.mPhoneNumLabel = null;
    target.mNext2Sign = null;
    target.mToggleHeadContainer = null;
    target.mAddHeadTitler = null;
    target.mToggle = null;
    target.mType2CardHintTv = null;

    // Detaching the listeners drops the fragment references held by the anonymous click handlers.
    bankView.setOnClickListener(null);
    bankView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
