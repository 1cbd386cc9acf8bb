/*
 * Shows a bottom sheet offering only those of three fixed navigation packages that are installed.
 * Tapping one launches a driving route to the given coordinates and address, then closes the
 * sheet. The static install check also lets callers decide whether to show the sheet at all. lat,
 * lon and address come from the constructor and are saved to and restored from the instance state,
 * so they survive recreation through the no-argument constructor.
 */
package cmt.chinaway.com.lite.jsapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class NaviAppSelectFragment extends BottomSheetDialogFragment {

    /**
     * Inserted into the launch URIs as raw text; only address is passed through Uri.encode.
     */
    private String lat;
    private String lon;
    private String address;

    TextView mAmapText;
    TextView mBaiduText;
    TextView mTencentText;
    TextView mCancelText;

    /**
     * Used when the framework recreates the fragment; the fields are then filled in onCreate from
     * the saved bundle.
     */
    public NaviAppSelectFragment() {
    }

    public NaviAppSelectFragment(String lat, String lon, String address){
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    /**
     * Walks the full installed-package list for an exact name match and returns false when the
     * list is null. It runs once per package in isNaviAppInstalled and again for each row in
     * onCreateDialog.
     */
    private static boolean isInstalled(String packageName) {
        PackageManager pm = CmtApplication.getInstance().getPackageManager();
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        if (packInfos != null) {
            for (PackageInfo pInfo : packInfos) {
                if (pInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the three packages in a fixed order and returns true at the first one found.
     */
    public static boolean isNaviAppInstalled() {
        boolean installed = isInstalled("com.autonavi.minimap");
        if (installed) {
            return true;
        }

        installed = isInstalled("com.baidu.BaiduMap");
        if (installed) {
            return true;
        }

        installed = isInstalled("com.tencent.map");
        if (installed) {
            return true;
        }
        return false;
    }

    /**
     * For lat "30.1", lon "120.2" and address "A B", the URI ends with
     * &lat=30.1&lon=120.2&keywords=A%20B&dev=0&style=2. setPackage limits the intent to the first
     * package.
     */
    private void startAmapActivity(String lat, String lon, String address) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap").append("&lat=")
                .append(lat).append("&lon=")
                .append(lon).append("&keywords=" + Uri.encode(address))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        i.setPackage("com.autonavi.minimap");
        startActivity(i);
    }

    /**
     * No package is set here, so the system picks the handler for the scheme. The destination is
     * "lat,lon" followed by the encoded address as its name.
     */
    private void startBaiduActivity(String lat, String lon, String address) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                + lat + ","
                + lon + "|name:"
                + Uri.encode(address) + "&mode=driving&src=cmt.chinaway.com.jiedanbao"));
        startActivity(intent);
    }

    /**
     * Routes to the encoded address, with tocoord given as "lat,lon".
     */
    private void startTencentActivity(String lat, String lon, String address) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="
                + Uri.encode(address)
                + "&tocoord="
                + lat + ","
                + lon));
        startActivity(intent);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; a fresh instance keeps its constructor values.
        if (savedInstanceState != null) {
            lat = savedInstanceState.getString("lat");
            lon = savedInstanceState.getString("lon");
            address = savedInstanceState.getString("address");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lat", lat);
        outState.putString("lon", lon);
        outState.putString("address", address);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Rows for packages that are not installed are hidden with GONE and get no listener. Each
        // visible row launches its app and then dismisses the sheet. The cancel row always only
        // dismisses.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setContentView(R.layout.dialog_navi_select);
        mAmapText = bottomSheetDialog.findViewById(R.id.amap_text);
        mBaiduText = bottomSheetDialog.findViewById(R.id.baidu_text);
        mTencentText = bottomSheetDialog.findViewById(R.id.tencent_text);
        mCancelText = bottomSheetDialog.findViewById(R.id.cancel_text);

        if(isInstalled("com.autonavi.minimap")) {
            mAmapText.setVisibility(View.VISIBLE);
            mAmapText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the fields at click time, so values restored in onCreate are the ones
                    // used.
                    startAmapActivity(NaviAppSelectFragment.this.lat, NaviAppSelectFragment.this.lon, NaviAppSelectFragment.this.address);
                    dismiss();
                }
            });
        } else {
            mAmapText.setVisibility(View.GONE);
        }

        if(isInstalled("com.baidu.BaiduMap")) {
            mBaiduText.setVisibility(View.VISIBLE);
            mBaiduText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startBaiduActivity(NaviAppSelectFragment.this.lat, NaviAppSelectFragment.this.lon, NaviAppSelectFragment.this.address);
                    dismiss();
                }
            });
        } else {
            mBaiduText.setVisibility(View.GONE);
        }

        if(isInstalled("com.tencent.map")) {
            mTencentText.setVisibility(View.VISIBLE);
            mTencentText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startTencentActivity(NaviAppSelectFragment.this.lat, NaviAppSelectFragment.this.lon, NaviAppSelectFragment.this.address);
                    dismiss();
                }
            });
        } else {
            mTencentText.setVisibility(View.GONE);
        }

        mCancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        return bottomSheetDialog;
    }

}
