/*
 * Loads everything the car form screen needs and then shows it in a CarInfoFragment. The type of
 * the "extra.data" launch extra picks the query chain. A CarModifyEntity starts with a lookup by
 * licence number, and a driver-card String first looks up that driver's car number. CarInfoArgs
 * and AddNewCarEntity go straight to the car data query. Every chain ends in queryCarData, which
 * closes the shared loading dialog and adds the fragment under the tag "CarInfo". All
 * subscriptions go into mQueries so onDestroy can dispose them. onSubmit finishes the screen,
 * first opening a web page if the provider yields a non-null string.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverQueries;
import cmt.chinaway.com.lite.module.verification.entity.AddNewCarEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarModifyEntity;
import cmt.chinaway.com.lite.module.verification.fragment.CarInfoFragment;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.functional.Provider;
import app.util.IntentUtils;
import app.util.ObjectUtils;
import io.reactivex.disposables.CompositeDisposable;

public class CarInfoActivity extends BaseActivity implements SubmitListener {

    private static final String TAG = "_CarInfo";
    // The query chain is disposed at destroy, so its callbacks never act on a destroyed instance.
    private final CompositeDisposable mQueries = new CompositeDisposable();

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.truck_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        // Runs while no fragment exists. After recreation the fragment manager restores an added
        // fragment, so the queries are not repeated.
        if (getSupportFragmentManager().findFragmentByTag("CarInfo") == null) {
            // One dialog is passed down the whole chain. Each branch dismisses it, either on an
            // error or a missing result, or once car data arrives.
            Dialog loadingDialog = DialogHelper.createLoadingDialog(this, true);
            Object data = IntentUtils.getExtrasSafe(getIntent()).get("extra.data");
            // A missing extra leaves data null; every instanceof test then fails and the last
            // branch throws.
            if (data instanceof CarModifyEntity) {
                CarModifyEntity entity = (CarModifyEntity) data;
                queryCarInfo(loadingDialog, entity.licenseNumber, entity.licenseColor, entity.driverCard, entity);
            } else if (data instanceof String) {
                queryLicenseNumber(loadingDialog, (String) data);
            } else if (data instanceof CarInfoArgs) {
                CarInfoArgs args = ((CarInfoArgs) data);
                // A null entity opens a blank form with the number unlocked. A given entity is
                // passed with carNoLocked true.
                CarInfoEntity entity = args.entity == null ? new CarInfoEntity() : args.entity;
                queryCarData(loadingDialog, entity, null, args.driverCard
                        , args.entity != null, false, false);
            } else if (data instanceof AddNewCarEntity) {
                AddNewCarEntity entity = (AddNewCarEntity) data;
                // Adding a new car passes no car entity, only the driver card, and sets both
                // create flags.
                queryCarData(loadingDialog, null, null, entity.mDriverCard, false, true, true);
            } else {
                throw new IllegalStateException("No Extra found=" + data);
            }
        }
    }

    /**
     * Finds the driver by card, then looks up the driver's car number with no colour and no modify
     * entity. A driver record missing from the response ends the chain with a toast.
     */
    private void queryLicenseNumber(Dialog loadingDialog, String driverCard) {
        mQueries.add(RxUtils.subscribeWithError(CarDriverQueries.findDriverByCard(driverCard), response -> {
            if (response.getData() == null) {
                ToastUtils.showQueryMessage(response.getErrorMsg());
                loadingDialog.dismiss();
            } else {
                queryCarInfo(loadingDialog, response.getData().carNo, null, driverCard, null);
            }
        }, throwable -> {
            ToastUtils.showQueryMessage(null);
            loadingDialog.dismiss();
        }));
    }

    /**
     * An empty number skips the lookup and opens a blank, unlocked form. With a modify entity, a
     * missing car record becomes a new entity seeded with the given number and colour, so editing
     * can still go on, and the number is never locked. Without one, a missing car is an error, and
     * a found car locks the number.
     */
    private void queryCarInfo(Dialog loadingDialog, String licenseNumber, String licenseColor
            , String driverCard, CarModifyEntity modify) {
        if (TextUtils.isEmpty(licenseNumber)) {
            queryCarData(loadingDialog, new CarInfoEntity(), modify, driverCard, false, false, false);
            return;
        }
        mQueries.add(RxUtils.subscribeWithError(CarDriverQueries.findCarByLicense(licenseNumber), response -> {
            if (modify != null) {
                CarInfoEntity entity = response.getData();
                if (entity == null) {
                    entity = new CarInfoEntity();
                    entity.licensePlateColor = licenseColor;
                    entity.licenseNumber = licenseNumber;
                }
                queryCarData(loadingDialog, entity, modify, driverCard, false, false, false);
            } else {
                if (response.getData() == null) {
                    ToastUtils.showQueryMessage(response.getErrorMsg());
                    loadingDialog.dismiss();
                } else {
                    queryCarData(loadingDialog, response.getData(), modify, driverCard, true, false, false);
                }
            }
        }, throwable -> {
            ToastUtils.showQueryMessage(null);
            loadingDialog.dismiss();
        }));
    }

    /**
     * The arguments pass unchanged into the fragment's args, so entity may be null, as in the
     * AddNewCarEntity path. The dialog is dismissed as soon as any response arrives.
     */
    private void queryCarData(Dialog loadingDialog, CarInfoEntity entity, CarModifyEntity modifyEntity
            , String driverCard, boolean isExisting, boolean isCreateCar, boolean isCreateDriver) {
        mQueries.add(RxUtils.subscribeWithError(ApiFactory.getCarDriverService().getCarData(), response -> {
            loadingDialog.dismiss();
            if (response.getData() == null) {
                ToastUtils.showQueryMessage(response.getErrorMsg());
            } else {
                CarInfoFragment fragment = new CarInfoFragment();
                // The transaction is committed inside the configure callback, after every arg is
                // set.
                fragment.configure(args -> {
                    args.carInfo = entity;
                    args.carData = response.getData();
                    args.carModify = modifyEntity;
                    args.carId = driverCard;
                    args.carNoLocked = isExisting;
                    args.createCar = isCreateCar;
                    args.createDriver = isCreateDriver;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The tag must match the one onCreate checks, or a recreated screen would
                    // query and add a second fragment.
                    transaction.replace(R.id.car_info_container, fragment, "CarInfo");
                    // A plain commit would throw if the response arrived after the state was
                    // saved. Allowing state loss avoids that, but the fragment may then not be
                    // restored.
                    transaction.commitAllowingStateLoss();
                });
            }
        }, throwable -> {
            ToastUtils.showQueryMessage(null);
            loadingDialog.dismiss();
        }));
    }

    @Override
    protected void onDestroy() {
        mQueries.dispose();
        super.onDestroy();
    }

    /**
     * The driver card goes in as a String, so onCreate routes it to queryLicenseNumber.
     */
    public static void start(Context context, String driverCard) {
        Intent intent = new Intent(context, CarInfoActivity.class);
        intent.putExtra("extra.data", driverCard);
        context.startActivity(intent);
    }

    /**
     * Only "from" values ChangeTruck (type 1) and EditTruck (type 2) are handled. Any other value
     * returns false without starting anything, leaving the uri to the caller. Example:
     * from=EditTruck&mark=needbind gives type 2 with needBind true, and "mark" is compared
     * case-sensitively.
     */
    public static boolean startByH5(Activity activity, Uri uri) {
        int type;
        String from = uri.getQueryParameter("from");
        if ("ChangeTruck".equals(from)) {
            type = 1;
        } else if ("EditTruck".equals(from)) {
            type = 2;
        } else {
            return false;
        }
        Bundle data = new Bundle();
        CarModifyEntity entity = new CarModifyEntity();
        entity.driverCard = uri.getQueryParameter("driverCard");
        entity.licenseNumber = uri.getQueryParameter("licenseNumber");
        entity.needBind = "needbind".equals(uri.getQueryParameter("mark"));
        entity.refer = uri.getQueryParameter("referer");
        entity.router = uri.getQueryParameter("router");
        entity.licenseColor = uri.getQueryParameter("licensePlateColor");
        entity.type = type;
        // Stored as a Parcelable CarModifyEntity, which selects the modify path in onCreate.
        data.putParcelable("extra.data", entity);
        AccountUtil.startActivityWithBundle(activity, CarInfoActivity.class, data);
        return true;
    }

    @Override
    public <T> void onSubmit(Provider<T> provider) {
        // The provided value is cast to String. A non-null value opens the web app, and the screen
        // finishes either way.
        if (provider != null) {
            ObjectUtils.acceptIfNonNull((String) provider.get(), uri -> {
                WebAppActivity.start(CarInfoActivity.this, uri, null);
            });
        }
        finish();
    }

    /**
     * Parcelable pair of a car entity and a driver card. A null entity means there is no car
     * record yet.
     */
    public static class CarInfoArgs implements Parcelable {
        public CarInfoEntity entity;
        public String driverCard;

        public CarInfoArgs(CarInfoEntity entity, String driverCard) {
            this.entity = entity;
            this.driverCard = driverCard;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor that takes a Parcel must read the fields in this same order.
            dest.writeParcelable(this.entity, flags);
            dest.writeString(this.driverCard);
        }

        public CarInfoArgs() {
        }

        protected CarInfoArgs(Parcel in) {
            this.entity = in.readParcelable(CarInfoEntity.class.getClassLoader());
            this.driverCard = in.readString();
        }

        /**
         * Android's Parcelable contract needs this static CREATOR to rebuild instances from the
         * extra.
         */
        public static final Parcelable.Creator<CarInfoArgs> CREATOR = new Parcelable.Creator<CarInfoArgs>() {
            @Override
            public CarInfoArgs createFromParcel(Parcel source) {
                return new CarInfoArgs(source);
            }

            @Override
            public CarInfoArgs[] newArray(int size) {
                return new CarInfoArgs[size];
            }
        };
    }
}
