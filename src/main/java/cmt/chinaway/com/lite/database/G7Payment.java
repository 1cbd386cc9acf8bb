/*
 * Maps one row of the g7_payment table through ORMLite and also holds a goods list used only in
 * memory. The DatabaseField annotations use the public COLUMN_ constants themselves, so the
 * mapping and any query built from them share one set of names. The class implements Serializable,
 * so Java serialization can write a whole instance, goods list included.
 */
package cmt.chinaway.com.lite.database;

import cmt.chinaway.com.lite.entity.G7PaymentGoodsOrderInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "g7_payment")
public class G7Payment implements Serializable {

    public static final String TABLE_NAME = "g7_payment";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_PAYMENT_ID = "payment_id";

    public static final String COLUMN_PAYMENT_SUM = "payment_sum";

    public static final String COLUMN_PAYMENT_ADDRESS = "payment_address";

    public static final String COLUMN_PAYMENT_ADDRESS_DETAIL = "payment_address_detail";

    public static final String COLUMN_PAYMENT_TIME = "payment_time";

    public static final String COLUMN_CUSTOMER_PERSON_NAME = "customer_person_name";

    public static final String COLUMN_CUSTOMER_UNIT_NAME = "customer_unit_name";

    public static final String COLUMN_CUSTOMER_PERSON_TEL = "customer_person_tel";

    /**
     * The stored column is payment_deal_time, although the constant name drops the payment prefix.
     */
    public static final String COLUMN_DEAL_TIME = "payment_deal_time";

    public static final String COLUMN_STATUS = "status";

    private final String TAG=G7Payment.class.getSimpleName();
    /**
     * It has no DatabaseField, so rows read back hold null here until setGoods is called. It is
     * not transient, so Java serialization still writes it, which needs each
     * G7PaymentGoodsOrderInfo to be serializable.
     */
    private List<G7PaymentGoodsOrderInfo> mGoods; //不用存进数据库中，只在内存中用

    /**
     * Filled in by the database on insert; it is an int here, where CashbookDao and Event use long
     * ids.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COLUMN_PAYMENT_ID)
    private String mPaymentId;

    /**
     * Stored as text, so SQL ordering or summing works on strings: "9" sorts after "10".
     */
    @DatabaseField(columnName = COLUMN_PAYMENT_SUM)
    private String mPaymentSum;

    @DatabaseField(columnName = COLUMN_PAYMENT_ADDRESS)
    private String mPaymentAddress;

    @DatabaseField(columnName = COLUMN_PAYMENT_ADDRESS_DETAIL)
    private String mPaymentAddressDetail;

    /**
     * Also text, so the time columns sort correctly in SQL only if every value is written in one
     * fixed-width format.
     */
    @DatabaseField(columnName = COLUMN_PAYMENT_TIME)
    private String mPaymentTime;

    @DatabaseField(columnName = COLUMN_DEAL_TIME)
    private String mPaymentDealTime;

    @DatabaseField(columnName = COLUMN_CUSTOMER_PERSON_NAME)
    private String mCustomerPersonName;

    @DatabaseField(columnName = COLUMN_CUSTOMER_UNIT_NAME)
    private String mCustomerUnitName;

    @DatabaseField(columnName = COLUMN_CUSTOMER_PERSON_TEL)
    private String mCustomerPersonTel;

    @DatabaseField(columnName = COLUMN_STATUS)
    private int mStatus;

    public String getCustomerPersonName() {
        return mCustomerPersonName;
    }

    public String getCustomerPersonTel() {
        return mCustomerPersonTel;
    }

    public String getCustomerUnitName() {
        return mCustomerUnitName;
    }

    public List<G7PaymentGoodsOrderInfo> getGoods() {
        return mGoods;
    }

    public int getId() {
        return id;
    }

    public String getPaymentAddress() {
        return mPaymentAddress;
    }

    public String getPaymentAddressDetail() {
        return mPaymentAddressDetail;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public String getPaymentSum() {
        return mPaymentSum;
    }

    public String getPaymentTime() {
        return mPaymentTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCustomerPersonName(String customerPersonName) {
        mCustomerPersonName = customerPersonName;
    }

    public void setCustomerPersonTel(String customerPersonTel) {
        mCustomerPersonTel = customerPersonTel;
    }

    public void setCustomerUnitName(String customerUnitName) {
        mCustomerUnitName = customerUnitName;
    }

    public void setGoods(List<G7PaymentGoodsOrderInfo> goods) {
        mGoods = goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentAddress(String paymentAddress) {
        mPaymentAddress = paymentAddress;
    }

    public void setPaymentAddressDetail(String paymentAddressDetail) {
        mPaymentAddressDetail = paymentAddressDetail;
    }

    public void setPaymentId(String paymentId) {
        mPaymentId = paymentId;
    }

    public void setPaymentSum(String paymentSum) {
        mPaymentSum = paymentSum;
    }

    public void setPaymentTime(String paymentTime) {
        mPaymentTime = paymentTime;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
