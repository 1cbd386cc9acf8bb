/*
 * Base for the main screen tabs: it inflates a shared frame and appends the subclass's content
 * view into it. It also sets the title text from getTitle and makes the right-hand title image
 * open MessageActivity.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.MessageActivity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

public abstract class BaseMainFragment extends BaseFragment {
    private LinearLayout rootView;
    private TextView titleView;
    private ImageView rightImageView;

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup root, Bundle savedInstanceState);

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated frame is cached, so later calls return the same view and createContentView
        // runs only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_base_main, container, false);
        // rootView is passed only as the parent for layout params. The returned view must have no
        // parent yet, because addView below attaches it.
        View contentView = createContentView(inflater, rootView, savedInstanceState);
        rootView.addView(contentView);
        titleView = rootView.findViewById(R.id.title_name);
        titleView.setText(getTitle());
        rightImageView = rootView.findViewById(R.id.title_right_img);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageActivity.start(BaseMainFragment.this.getActivity());
            }
        });

        return rootView;
    }
}
