/*
 * Holds one group of dictionary entries: its key, description, item list, column count and
 * selection limit. It also works out which column count to use when none is given.
 */
package cmt.chinaway.com.lite.module.guide.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DictGroup {

    private String key;
    private List<Dict> list;
    private String description;

    @JsonProperty("numColumns")
    private Integer numColumns;
    /**
     * maxSelect is a primitive, so it reads as 0 when never set.
     */
    @JsonProperty("maxSelect")
    private int maxSelect;

    //  如果没有传入numColumns参数，就用默认算法来判断
    //  人员身份，排成三列，否则，排成两列
    private int getNumColumnsByKey(String key) {
        int cols;
        if ("identity".equals(key)) {
            cols = 3;
        } else {
            cols = 2;
        }
        return cols;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public List<Dict> getList() {
        return list;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    /**
     * An explicit numColumns of zero or more wins, zero included. A null or negative value falls
     * back to the key rule: key "identity" gives 3 and any other key gives 2.
     */
    public int getNumColumns() {
        int cols;
        if (numColumns == null || numColumns < 0) {
            cols = getNumColumnsByKey(key);
        } else {
            cols = numColumns;
        }

        return cols;
    }
}
