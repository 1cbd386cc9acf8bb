/*
 * Lets the user pick one of three environments from a list dialog. The constructor fills items
 * with each Env value in declaration order, inflates a ListView as the whole content, and attaches
 * EnvAdapter to display those strings. A tap turns the row position back into an Env through
 * Env.values(). This stays aligned because items was built from the same array in the same order.
 * Selecting a row does not dismiss the dialog; that is left to the listener.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

import java.util.ArrayList;
import java.util.List;

public class SelectEnvDialog extends Dialog {
    private Context context;
    private ListView listView;

    private EnvAdapter adapter;

    /**
     * Display labels, one per Env, indexed the same way as Env.values().
     */
    private List<String> items = new ArrayList<>();

    private OnEnvSelectedListener listener;

    public interface OnEnvSelectedListener {
        void onEnvSelected(Env env);
    }

    public enum Env {
        TEST("TEST"), DEMO("DEMO"), PRODUCT("PRODUCT");

        private String value;

        Env(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public SelectEnvDialog(Context context) {
        super(context);
        this.context = context;
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.list_dialog_layout, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        Env[] envs = Env.values();
        for (Env env : envs) {
            items.add(env.getValue());
        }

        listView.setLayoutParams(params);
        setContentView(listView);

        adapter = new EnvAdapter();
        listView.setAdapter(adapter);


        // The position maps straight to an enum constant; for example, position 1 gives DEMO. With
        // no listener set, taps are ignored.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(listener != null) {
                listener.onEnvSelected(Env.values()[position]);
            }
        });
    }


    public void setOnEnvSelectedListener(OnEnvSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        getWindow().setAttributes(p);     //设置生效
    }


    class EnvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        /**
         * Every row reports id 0; the click handler relies on position, not on the id.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when one is offered; a new row is inflated only when
            // none is.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_dialog_item, parent, false);
            }

            String env = items.get(position);
            TextView textView = convertView.findViewById(cmt.chinaway.com.jiedanbao.R.id.content);
            textView.setText(env);

            return convertView;
        }
    }
}
