/*
 * Hosts the fragment for a chosen day; the day string goes from the start intent into
 * WaybillHistoryFragment.newInstance, and the fragment is placed in the container.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class WaybillHistoryActivity extends BaseActivity {
    private static final String EXTRA_STR_DAY = "day";

    public static void start(Context context, String day) {
        Intent intent = new Intent(context, WaybillHistoryActivity.class);
        // The day is passed through unchanged; if it is missing, getStringExtra returns null.
        intent.putExtra(EXTRA_STR_DAY, day);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.deliver_calendar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_history);

        WaybillHistoryFragment fragment =
                WaybillHistoryFragment.newInstance(getIntent().getStringExtra(EXTRA_STR_DAY));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace takes out any fragment already in the container, so a restored one is swapped
        // for a new instance.
        transaction.replace(R.id.container, fragment, "History");
        transaction.commit();
    }
}
