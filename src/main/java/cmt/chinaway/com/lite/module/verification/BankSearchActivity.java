package cmt.chinaway.com.lite.module.verification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Lets the user search the supported banks by keyword (CardInfoFragment, request 100). A tapped bank
 * name goes back as the String extra "extra.data".
 */
public class BankSearchActivity extends BaseActivity {

    private EditText mSearchEt;
    private BankAdapter mAdapter;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.please_input_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_search);
        mSearchEt = findViewById(R.id.search_bar);
        RecyclerView rv = findViewById(R.id.bank_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankAdapter();
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("extra.data", mAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        ViewUtils.addChangeListener(this::search, mSearchEt);
        search();
    }

    private void search() {
        String keyword = mSearchEt.getText().toString();
        RxUtils.subscribeRaw(ApiFactory.getCarDriverService().getBankList(keyword), response -> {
            if (!keyword.equals(mSearchEt.getText().toString())) {
                return;
            }
            if (response.isSusscess()) {
                mAdapter.setNewData(response.getData());
            } else {
                ToastUtils.showQueryMessage(response.getErrorMsg());
            }
        }, throwable -> showNetworkHint(throwable));
    }

    static class BankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        BankAdapter() {
            super(R.layout.item_bank_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_bank_name, item);
        }
    }
}
