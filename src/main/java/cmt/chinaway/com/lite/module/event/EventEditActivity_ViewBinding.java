/*
 * Binds the views of the EventEditActivity layout into the activity's fields with ButterKnife,
 * wires three click handlers, and clears all of it again on unbind. The constructor needs the
 * layout to be in place already, because each lookup is required and fails if its id is absent
 * from source. The three clickable views are also kept in this object's own fields, because unbind
 * uses them to detach the listeners after it has nulled the activity's fields.
 */
package cmt.chinaway.com.lite.module.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class EventEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private EventEditActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the add-voice view; the two fields
   * below serve the same purpose for their views.
   */
  private View voiceButtonView;

  private View voiceLengthView;

  private View deleteVoiceView;

  public EventEditActivity_ViewBinding(EventEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing, and it names both
    // the field and the handler bound here.
    view = Utils.findRequiredView(source, R.id.event_detail_voice, "field 'mAddVoice' and method 'onAddVoiceClick'");
    target.mAddVoice = view;
    voiceButtonView = view;
    // A DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onAddVoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddVoiceClick();
      }
    });
    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.event_detail_text, "field 'mTxtEdit'", EditText.class);
    target.mRecordReminder = Utils.findRequiredViewAsType(source, R.id.record_reminder, "field 'mRecordReminder'", ImageView.class);
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.eventIcon, "field 'mEventIcon'", ImageView.class);
    target.mRecorderReminderContainer = Utils.findRequiredView(source, R.id.record_reminder_container, "field 'mRecorderReminderContainer'");
    target.mRecorderCountdownTv = Utils.findRequiredViewAsType(source, R.id.record_countdown_hint, "field 'mRecorderCountdownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_msg_length, "field 'mVoiceMsgLengthTv' and method 'playRecord'");
    // castView checks the view already found against TextView, so binding fails here if the layout
    // uses another widget type for this id.
    target.mVoiceMsgLengthTv = Utils.castView(view, R.id.voice_msg_length, "field 'mVoiceMsgLengthTv'", TextView.class);
    voiceLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playRecord();
      }
    });
    target.mVoiceMsgRow = Utils.findRequiredViewAsType(source, R.id.voice_msg_container, "field 'mVoiceMsgRow'", RelativeLayout.class);
    target.mPlayRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_anim, "field 'mPlayRecordIv'", ImageView.class);
    target.mTimestampTv = Utils.findRequiredViewAsType(source, R.id.event_detail_time, "field 'mTimestampTv'", TextView.class);
    target.mEventName = Utils.findRequiredViewAsType(source, R.id.event_detail_type, "field 'mEventName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.event_detail_address, "field 'mAddress'", TextView.class);
    target.mPhotoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mPhotoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_voice_msg, "field 'mDeleteVoiceMsg' and method 'onVoiceDeleted'");
    target.mDeleteVoiceMsg = Utils.castView(view, R.id.delete_voice_msg, "field 'mDeleteVoiceMsg'", ImageView.class);
    deleteVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceDeleted();
      }
    });
    target.mWeightContainer = Utils.findRequiredView(source, R.id.event_detail_weight_container, "field 'mWeightContainer'");
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.event_detail_weight, "field 'mWeightEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EventEditActivity target = this.target;
    // The target reference is cleared before anything else, so a repeated unbind fails at once
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddVoice = null;
    target.mTxtEdit = null;
    target.mRecordReminder = null;
    target.mEventIcon = null;
    target.mRecorderReminderContainer = null;
    target.mRecorderCountdownTv = null;
    target.mVoiceMsgLengthTv = null;
    target.mVoiceMsgRow = null;
    target.mPlayRecordIv = null;
    target.mTimestampTv = null;
    target.mEventName = null;
    target.mAddress = null;
    target.mPhotoRv = null;
    target.mDeleteVoiceMsg = null;
    target.mWeightContainer = null;
    target.mWeightEdit = null;

    // The listeners are removed through the views held here, so those views stop calling back into
    // the activity after unbind.
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;
    voiceLengthView.setOnClickListener(null);
    voiceLengthView = null;
    deleteVoiceView.setOnClickListener(null);
    deleteVoiceView = null;
  }
}
