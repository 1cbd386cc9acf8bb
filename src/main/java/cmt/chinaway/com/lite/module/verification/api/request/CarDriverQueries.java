/*
 * Shortcuts over the car/driver service that fix the extra arguments, so callers pass only a
 * lookup key. Each one gets a new proxy from ApiFactory and returns the Observable without
 * subscribing, so no request runs until something subscribes.
 */
package cmt.chinaway.com.lite.module.verification.api.request;

import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoResponse;
import cmt.chinaway.com.lite.module.verification.entity.CarListResponse;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;

public final class CarDriverQueries {

    public static Observable<CarInfoResponse> findCarByLicense(@Field("licenseNumber") String licenseNo) {
        return ApiFactory.getCarDriverService().getCarInfo(licenseNo, "true");
    }

    public static Observable<DriverInfoResponse> findDriverByCard(String cardNo) {
        return ApiFactory.getCarDriverService().getDriverInfo(cardNo, "true");
    }

    /**
     * Always passes the fixed value 100, so callers cannot choose another.
     */
    public static Observable<CarListResponse> listCarsFirstPage() {
        return ApiFactory.getCarDriverService().getCarList(100);
    }

}
