/*
 * Describes one selectable cashbook category: a category code string plus three int values bound
 * under JSON keys ending in "Res". The string constants list the codes, with TYPE_ALL set apart
 * from the specific categories, but nothing in this class checks that mType is one of them.
 * Instances come either from the no-argument constructor plus setters, which Jackson uses, or from
 * the four-argument constructor.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 分类列表实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookItem {

    /**
     * Category codes are strings. "000" is TYPE_ALL, and the specific categories fill "101" to
     * "119" with no gaps, one constant each.
     */
    public static final String TYPE_ALL = "000";
    /**
     * The constants are ordered by name, not by code, so declaration order differs from code
     * order; for example, TYPE_OIL "101" appears after several higher codes.
     */
    public static final String TYPE_CLOSE_TRUCK = "114";
    public static final String TYPE_COMMUNICATION = "116";
    public static final String TYPE_ENGINE_OIL = "108";
    public static final String TYPE_FINE = "106";
    public static final String TYPE_FOOD = "103";
    public static final String TYPE_GO_OUT = "117";
    public static final String TYPE_HOTEL = "104";
    public static final String TYPE_LABOR = "113";
    public static final String TYPE_LEAD_WAY = "112";
    public static final String TYPE_OIL = "101";
    public static final String TYPE_OTHER = "119";
    public static final String TYPE_PARKING = "105";
    public static final String TYPE_REPAIR = "111";
    public static final String TYPE_ROAD_TOLL = "102";
    public static final String TYPE_SNACKS = "115";
    public static final String TYPE_TIRE = "110";
    public static final String TYPE_UREA = "107";
    public static final String TYPE_WATER = "109";
    public static final String TYPE_WEIGH = "118";
    /**
     * The JSON key is "nameRes", but the accessors are getName and setName.
     */
    @JsonProperty("nameRes")
    private int mNameRes;
    /**
     * These ints are written even when they are 0, because NON_NULL drops only nulls and
     * primitives are never null.
     */
    @JsonProperty("imageRes")
    private int mImageRes;
    @JsonProperty("listRes")
    private int mListRes;
    @JsonProperty("type")
    private String mType;

    /**
     * Jackson builds instances through this constructor, then sets the fields by their JSON names.
     */
    public CashbookItem() {
        // empty
    }

    public int getImageRes() {
        return mImageRes;
    }

    public int getListRes() {
        return mListRes;
    }

    public int getName() {
        return mNameRes;
    }

    /**
     * This is null when an instance comes from the no-argument constructor and no "type" key was
     * read.
     */
    public String getType() {
        return mType;
    }

    public void setImageRes(int imageRes) {
        mImageRes = imageRes;
    }

    public void setListRes(int listRes) {
        mListRes = listRes;
    }

    public void setName(int nameRes) {
        mNameRes = nameRes;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Arguments go in the order name, image, list, type. The three ints share one type, so
     * swapping them still compiles.
     */
    public CashbookItem(final int name, final int imageRes, final int listRes, final String type) {
        // Assigns the fields directly, without going through the setters.
        this.mNameRes = name;
        this.mImageRes = imageRes;
        this.mListRes = listRes;
        this.mType = type;
    }
}
