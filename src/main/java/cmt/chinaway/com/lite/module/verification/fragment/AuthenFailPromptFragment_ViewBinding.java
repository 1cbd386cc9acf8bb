/*
 * Connects AuthenFailPromptFragment to its inflated layout: the constructor finds each required
 * view by id, casts it to the declared field type and stores it in the fragment. It also attaches
 * debouncing click listeners that call the fragment's click handlers. unbind later clears those
 * fields and listeners, and can run only once per binding.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class AuthenFailPromptFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AuthenFailPromptFragment target;

  private View viewPromptButton1;

  private View viewPromptButton2;

  private View viewPromptButton3;

  private View viewPromptContainer;

  /**
   * Each findRequiredView call throws if the id is missing from source, so the layout must contain
   * all six bound views plus the container.
   */
  public AuthenFailPromptFragment_ViewBinding(final AuthenFailPromptFragment target, View source) {
    this.target = target;

    View view;
    target.mPromptTitle = Utils.findRequiredViewAsType(source, R.id.prompt_title, "field 'mPromptTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prompt_button1, "field 'mButton1' and method 'onButton1Click'");
    target.mButton1 = Utils.castView(view, R.id.prompt_button1, "field 'mButton1'", Button.class);
    viewPromptButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_button2, "field 'mButton2' and method 'onButton2Click'");
    target.mButton2 = Utils.castView(view, R.id.prompt_button2, "field 'mButton2'", Button.class);
    viewPromptButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton2Click();
      }
    });
    // Assigned without a cast because mButton3 is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.prompt_button3, "field 'mButton3' and method 'onButton3Click'");
    target.mButton3 = view;
    viewPromptButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton3Click();
      }
    });
    target.mButton3Text = Utils.findRequiredViewAsType(source, R.id.prompt_button3_text, "field 'mButton3Text'", TextView.class);
    target.mButton3SubText = Utils.findRequiredViewAsType(source, R.id.prompt_button3_sub_text, "field 'mButton3SubText'", TextView.class);
    // The container has a click handler but no field, so only its view is kept here for clearing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.prompt_container, "method 'onPromptContainerClick'");
    viewPromptContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromptContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenFailPromptFragment target = this.target;
    // A second call throws instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromptTitle = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton3Text = null;
    target.mButton3SubText = null;

    viewPromptButton1.setOnClickListener(null);
    viewPromptButton1 = null;
    viewPromptButton2.setOnClickListener(null);
    viewPromptButton2 = null;
    viewPromptButton3.setOnClickListener(null);
    viewPromptButton3 = null;
    viewPromptContainer.setOnClickListener(null);
    viewPromptContainer = null;
  }
}
