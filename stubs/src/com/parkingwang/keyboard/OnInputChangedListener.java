// Stand-in for parkingwang's vehicle keyboard (com.parkingwang.keyboard): told when the plate number
// being typed changes and when it is complete.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
