/*
 * Connects CertVerifyPreviewActivity's bound fields and click handlers to its layout. The
 * constructor looks up five required views, casts each into the matching activity field and
 * attaches a debouncing listener that calls the activity's handler. unbind reverses this, and it
 * may run only once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CertVerifyPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CertVerifyPreviewActivity target;

    /**
     * Kept so unbind can detach each listener after the activity fields are cleared.
     */
    private View idCardFrontView;
    private View idCardBackView;
    private View driverCardView;
    private View drivingLicenceView;
    private View nextVerifyView;

    public CertVerifyPreviewActivity_ViewBinding(final CertVerifyPreviewActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method so that the error raised for a missing id
        // points to the binding that needs it.
        view = Utils.findRequiredView(source, R.id.verify_to_id_card_1, "field 'mIdCardFront' and method 'onIdCardFrontUploadClick'");
        target.mIdCardFront = Utils.castView(view, R.id.verify_to_id_card_1, "field 'mIdCardFront'", ImageView.class);
        idCardFrontView = view;
        // Debounces rapid repeated taps before forwarding them to the activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdCardFrontUploadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_to_id_card_2, "field 'mIdCardBack' and method 'onIdCardBackUploadClick'");
        target.mIdCardBack = Utils.castView(view, R.id.verify_to_id_card_2, "field 'mIdCardBack'", ImageView.class);
        idCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdCardBackUploadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_to_driver_card, "field 'mDriverCard' and method 'onDriverCardUploadClick'");
        target.mDriverCard = Utils.castView(view, R.id.verify_to_driver_card, "field 'mDriverCard'", ImageView.class);
        driverCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDriverCardUploadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_to_driving_license, "field 'mDrivingLicenceIv' and method 'onDrivingLicenceUploadClick'");
        target.mDrivingLicenceIv = Utils.castView(view, R.id.verify_to_driving_license, "field 'mDrivingLicenceIv'", ImageView.class);
        drivingLicenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrivingLicenceUploadClick();
            }
        });
        // The next button is bound the same way; taps reach nextStep only while
        // invalidateNextVerify keeps it enabled.
        view = Utils.findRequiredView(source, R.id.verify_next, "field 'mNextVerify' and method 'nextStep'");
        target.mNextVerify = Utils.castView(view, R.id.verify_next, "field 'mNextVerify'", Button.class);
        nextVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind() {
        CertVerifyPreviewActivity target = this.target;
        // A second unbind throws instead of failing silently on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdCardFront = null;
        target.mIdCardBack = null;
        target.mDriverCard = null;
        target.mDrivingLicenceIv = null;
        target.mNextVerify = null;

        // Removing the listeners drops each view's reference back to the activity through the
        // anonymous listeners.
        idCardFrontView.setOnClickListener(null);
        idCardFrontView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        driverCardView.setOnClickListener(null);
        driverCardView = null;
        drivingLicenceView.setOnClickListener(null);
        drivingLicenceView = null;
        nextVerifyView.setOnClickListener(null);
        nextVerifyView = null;
    }
}
