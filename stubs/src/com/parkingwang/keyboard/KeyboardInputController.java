// Stand-in for parkingwang's vehicle keyboard (com.parkingwang.keyboard): writes the pressed keys into
// the InputView and tells the listeners about the number.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private final InputView mInputView;
    private final List<OnInputChangedListener> mListeners = new ArrayList<>();

    KeyboardInputController(InputView inputView) {
        mInputView = inputView;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** Switches between 7 fields and the 8 of a new energy plate. */
    public void tryLockNewEnergyType(boolean toLock) {
        mInputView.set8thVisibility(toLock);
    }

    public void updateNumber(String number) {
        mInputView.set8thVisibility(number != null && number.length() == 8);
        mInputView.updateNumber(number);
    }

    void onKeyPressed(String key) {
        if (key == null) {
            mInputView.removeLastChar();
        } else {
            mInputView.setTextAtSelected(key);
        }
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        for (OnInputChangedListener listener : mListeners) {
            listener.onChanged(number, completed);
        }
        if (completed && key != null) {
            for (OnInputChangedListener listener : mListeners) {
                listener.onCompleted(number, true);
            }
        }
    }
}
