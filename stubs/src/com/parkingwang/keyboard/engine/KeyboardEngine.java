// Stand-in for parkingwang's vehicle keyboard (com.parkingwang.keyboard): picks the keys for each field
// of a plate number: provinces first, then letters and digits, and the special plates' keys unless hidden.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {

    private static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    private static final String OEM_FIRST = "使民";
    private static final String CHARS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String OEM_LAST = "港澳学警领挂";

    private boolean hideOEMLayout;

    public void setHideOEMLayout(boolean hideOEMLayout) {
        this.hideOEMLayout = hideOEMLayout;
    }

    /** The keys for the field at index of a plate with fieldCount fields. */
    public List<String> keysFor(int index, int fieldCount) {
        String keys = index == 0 ? PROVINCES + (hideOEMLayout ? "" : OEM_FIRST)
                : index == fieldCount - 1 && !hideOEMLayout ? CHARS + OEM_LAST : CHARS;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            list.add(String.valueOf(keys.charAt(i)));
        }
        return list;
    }
}
