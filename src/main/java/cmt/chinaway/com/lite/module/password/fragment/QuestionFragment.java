/*
 * Shows a list of security questions in which one row can be checked, and reports which question
 * is chosen. The caller must call setQuestions before the view is created: it builds the adapter
 * and stores the click listener. onCreateView then binds the view and, only if an adapter exists,
 * attaches it and sizes the list to fit all rows. The selection lives in the adapter as a
 * position, with -1 meaning none. The public getters and setSelectedPosition go through the
 * adapter, so calling them before setQuestions throws NullPointerException.
 */
package cmt.chinaway.com.lite.module.password.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.password.entity.QuestionEntity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 密保问题
 */

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.question_list)
    ListView mQuestionList;

    /**
     * Stored by setQuestions and attached to the list in setupList; row clicks are handled only by
     * this caller-supplied listener.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Does nothing when setQuestions has not run, leaving the list empty and without a click
     * listener.
     */
    private void setupList() {
        if (adapter != null) {
            mQuestionList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mQuestionList.setOnItemClickListener(itemClickListener);
            fitListHeight(mQuestionList);
        }
    }

    /**
     * Sets the list's height to the sum of its measured rows plus dividers, so every row is laid
     * out at once instead of the list scrolling internally.
     */
    private void fitListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if(adapter == null) {
            return;
        }

        int totalHeight = 0;
        for(int i=0,len=adapter.getCount(); i<len; i++) {
            // Passing null as convertView inflates a fresh row for each measurement instead of
            // reusing one.
            View listItem = adapter.getView(i,null,listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 120 px with 2 px dividers give 360 + 2 * 2 = 364 px.
        params.height = totalHeight +(listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private QuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // Binding has to come before setupList because setupList uses mQuestionList.
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }


    private class QuestionAdapter extends BaseAdapter {
        private List<QuestionEntity> questions;
        private int itemHeight;
        /**
         * Index of the checked row; -1 means nothing is selected, which is also the state after
         * every new adapter.
         */
        private int selectedPosition;

        public QuestionAdapter() {
            selectedPosition = -1;
            questions = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public QuestionEntity getItem(int position) {
            return questions.get(position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so click listeners must rely on the position argument rather
            // than the id.
            return 0;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // The redraw is what moves the check mark onto the new row.
            notifyDataSetChanged();
        }

        public void setQuestions(List<QuestionEntity> questions) {
            // Keeps the caller's list reference and triggers no redraw; the fragment calls it
            // before the adapter is attached.
            this.questions = questions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionItemHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the row's layout params are set by hand: full
                // width, with height taken from itemHeight.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.question_item, null);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                holder = new QuestionItemHolder();
                holder.checkBox = convertView.findViewById(R.id.select_question);
                holder.contentView = convertView.findViewById(R.id.content);
                // The holder is stored on the row so recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (QuestionItemHolder) convertView.getTag();
            }
            QuestionEntity question = questions.get(position);
            // The check state is set on every bind because a recycled row still carries the state
            // of the row it last showed.
            if (position == selectedPosition) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.contentView.setText(question.getQuestionContent());
            return convertView;

        }

        class QuestionItemHolder {
            CheckBox checkBox;
            TextView contentView;
        }
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * 获取选中的密保问题id
     *
     * @return 密保问题id
     */
    public String getSelectedQuestionId() {
        // Requires a selection: with position -1 the list lookup throws IndexOutOfBoundsException.
        return adapter.getItem(adapter.getSelectedPosition()).getQuestionId();
    }

    public void setSelectedPosition(int selectedPosition) {
        adapter.setSelectedPosition(selectedPosition);
    }

    /**
     * 接收密保问题的方法
     *
     * @param questions 密保问题
     */
    public void setQuestions(List<QuestionEntity> questions, AdapterView.OnItemClickListener
            listener) {
        // Every call builds a new adapter, which resets the selection to -1. If the view already
        // exists, the new adapter is not attached, because only onCreateView runs setupList.
        adapter = new QuestionAdapter();
        adapter.setQuestions(questions);
        itemClickListener = listener;
    }
}
