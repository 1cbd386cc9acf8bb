/*
 * Lets the user enter a vehicle plate number on a popup plate keyboard and hands it back to the
 * caller. A number passed in EXTRA_STR_CAR_NO pre-fills the input, and the keyboard controller's
 * callbacks keep mIsComplete up to date. Confirm sets RESULT_OK with the number under the same
 * extra only when the entry is complete, while cancel finishes with no result set.
 */
package cmt.chinaway.com.lite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import cmt.chinaway.com.jiedanbao.R;

import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.view.InputView;

public class InputCarNoActivity extends BaseActivity {
    public static final String EXTRA_STR_CAR_NO = "carno";
    private InputView mInputView;
    private PopupKeyboard mPopupKeyboard;
    /**
     * Updated from the keyboard callbacks; confirm clicks are ignored while it is false.
     */
    private boolean mIsComplete;

    @Override
    protected String getCurrentTitleName() {
        // Hiding the action bar happens as a side effect of the title lookup; the title itself is
        // empty.
        getSupportActionBar().hide();
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_no_input);

        mInputView = findViewById(R.id.input_view);
        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(mInputView, this);
        mPopupKeyboard.getKeyboardEngine().setHideOEMLayout(true);
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String carNumber, boolean isCompleted) {
                // onCompleted marks the number complete whatever flag it is given, while onChanged
                // copies the flag.
                mIsComplete = true;
            }

            @Override
            public void onChanged(String carNumber, boolean isCompleted) {
                mIsComplete = isCompleted;
            }
        });

        CheckBox checkBox = findViewById(R.id.checkBox);
        // The checked state is passed straight to the controller's new-energy lock, so unchecking
        // passes false.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPopupKeyboard.getController().tryLockNewEnergyType(isChecked));
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            if (mIsComplete) {
                final Intent intent = new Intent();
                intent.putExtra(EXTRA_STR_CAR_NO, mInputView.getNumber());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.cancelBtn).setOnClickListener(v -> finish());
        // An empty or missing extra leaves the input blank.
        String carNo = getIntent().getStringExtra(EXTRA_STR_CAR_NO);
        if (!TextUtils.isEmpty(carNo)) {
            mPopupKeyboard.getController().updateNumber(carNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInputView.performFirstFieldView();
    }

    private long mTestIndex = 0;
}
