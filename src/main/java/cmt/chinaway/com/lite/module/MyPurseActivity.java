/*
 * Shows the purse layout and does nothing else; it has no fields, bindings or network calls.
 */
package cmt.chinaway.com.lite.module;

import android.app.Activity;
import android.os.Bundle;

import cmt.chinaway.com.jiedanbao.R;

public class MyPurseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
    }
}
