/*
 * ButterKnife binding that finds the required ListView question_list in the inflated view and
 * assigns it to the fragment, throwing if it is missing or of another type. unbind clears the
 * field and throws if it is called a second time.
 */
package cmt.chinaway.com.lite.module.password.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.mQuestionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'mQuestionList'", ListView.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionList = null;
  }
}
