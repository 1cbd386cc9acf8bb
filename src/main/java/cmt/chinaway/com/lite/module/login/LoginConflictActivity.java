/*
 * Shows a notice that the account session was taken over. LoginActivity opens it after clearing
 * the session, and its single button only closes it, returning to the screen beneath.
 */
package cmt.chinaway.com.lite.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;

public class LoginConflictActivity extends Activity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.single)
    Button mSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_conflict_layout);
        // bind runs after setContentView because the binding looks the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.single})
    public void onViewClicked() {
        finish();
    }
}
