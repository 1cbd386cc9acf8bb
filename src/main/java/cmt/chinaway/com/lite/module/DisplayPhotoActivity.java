/*
 * Shows the photos from EXT_PHOTO_LIST in a swipeable pager, starting at EXT_CURRENT_INDEX, with a
 * title such as "prefix  2/5" or "2/5". getDatas pairs each path or URL with its own PhotoView,
 * and PhotoPagerAdapter adds and removes those views as pages come and go. When EXT_CAN_DELETE is
 * set, the right title button removes the current photo and rebuilds the adapter. Back returns the
 * list, possibly shortened, with RESULT_OK.
 */
package cmt.chinaway.com.lite.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.widget.HackyViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看大图
 */
public class DisplayPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * List from the Intent, edited in place by deletion and returned as the result.
     */
    private ArrayList<String> mDatas;

    private String mTitlePrefix;

    private HackyViewPager mViewPager;

    /**
     * Zero-based page index; the title shows it plus one.
     */
    private int mCurrentIndex;

    private PhotoPagerAdapter mAdapter;

    public static final String KEY_URL = "url";
    public static final String KEY_VIEW = "view";
    public static final String EXT_CAN_DELETE = "can_delete";
    public static final String EXT_PHOTO_LIST = "photo_list";
    public static final String EXT_TITLE_PREFIX = "title_prefix";
    public static final String EXT_CURRENT_INDEX = "current_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photo);

        mDatas = getIntent().getStringArrayListExtra(EXT_PHOTO_LIST);
        mTitlePrefix = getIntent().getStringExtra(EXT_TITLE_PREFIX);
        mCurrentIndex = getIntent().getIntExtra(EXT_CURRENT_INDEX, 0);
        boolean canDelete = getIntent().getBooleanExtra(EXT_CAN_DELETE, false);
        if (canDelete){
            setTitleRightBtnText(getString(R.string.delete));
        }
        // Called even when deletion is off, so the right button is disabled unless deletion is
        // allowed.
        setTitleRightBtnEnable(canDelete);
        initUI();
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK with the current list, whether or not anything was deleted.
        setResult(RESULT_OK,getIntent().putExtra(EXT_PHOTO_LIST,mDatas));
        finish();
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    private void initUI() {
        mViewPager = (HackyViewPager) findViewById(R.id.image_viewpager);
        mAdapter = new PhotoPagerAdapter(getDatas());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(this);
        if(TextUtils.isEmpty(mTitlePrefix)){
            // Index 0 of 3 photos gives "1/3"; with prefix "P" it gives "P  1/3", with two spaces.
            setTitleName((mCurrentIndex+1) +"/" +mDatas.size());
        }else{
            StringBuilder title = new StringBuilder();
            title.append(mTitlePrefix).append("  ").append((mCurrentIndex+1)).append("/").append(mDatas.size());
            setTitleName(title.toString());
        }
    }

    /**
     * Creates a new PhotoView for every entry on each call, so rebuilding after a delete gives
     * each page a fresh view.
     */
    public List<Map<String, Object>> getDatas() {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (String data : mDatas) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_URL, data);
            map.put(KEY_VIEW, new PhotoView(this));
            list.add(map);
        }

        return list;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex =  position;
        if(TextUtils.isEmpty(mTitlePrefix)){
            setTitleName((position+1) +"/" +mDatas.size());
        }else{
            StringBuilder title = new StringBuilder();
            title.append(mTitlePrefix).append("  ").append((position+1)).append("/").append(mDatas.size());
            setTitleName(title.toString());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // The current page is read from the pager. Removing the only photo returns an empty list
        // and finishes. Otherwise the index is clamped: deleting the photo at index 2 of 3 leaves
        // 2, shows index 1 and sets the title to "2/2".
        mCurrentIndex = mViewPager.getCurrentItem();
        mDatas.remove(mCurrentIndex);
        if (mDatas.size() == 0){
            setResult(RESULT_OK,getIntent().putExtra(EXT_PHOTO_LIST,mDatas));
            finish();
            return;
        }
        // The adapter is replaced rather than notified because each position is tied to the view
        // stored in its map.
        mAdapter = new PhotoPagerAdapter(getDatas());
        mViewPager.setAdapter(mAdapter);
        if (mCurrentIndex< mDatas.size()){
            mViewPager.setCurrentItem(mCurrentIndex);
        }else {
            mViewPager.setCurrentItem(mDatas.size()-1);
        }

        mCurrentIndex = mViewPager.getCurrentItem();
        if(TextUtils.isEmpty(mTitlePrefix)){
            setTitleName((mCurrentIndex+1) +"/" +mDatas.size());
        }else{
            StringBuilder title = new StringBuilder();
            title.append(mTitlePrefix).append("  ").append((mCurrentIndex+1)).append("/").append(mDatas.size());
            setTitleName(title.toString());
        }
    }

    /**
     * The PhotoView stored in each map is both the page's view and its key, so isViewFromObject
     * compares by identity.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        List<Map<String, Object>> mItems;

        public PhotoPagerAdapter(List<Map<String, Object>> data) {
            mItems = data;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Removes the same stored view that instantiateItem added for this position.
            ImageView iv =  (ImageView) (mItems.get(position)).get(KEY_VIEW);
            ((ViewPager) container).removeView(iv);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ImageView iv =  (ImageView) (mItems.get(position)).get(KEY_VIEW);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = mItems.get(position).get(KEY_URL).toString();
            // Strings that AppUtils.isUrl accepts are loaded by Glide; anything else is decoded as
            // a local file, scaled to fit the screen size.
            if (!TextUtils.isEmpty(url)&&AppUtils.isUrl(url)){
                Glide.with(DisplayPhotoActivity.this).load(url).into(iv);
            }
            else {
                iv.setImageBitmap (BitmapUtils.decodeFileToSize(url, AppUtils.getScreenWidth(DisplayPhotoActivity.this),AppUtils.getScreenHeight(DisplayPhotoActivity.this)));
            }
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewPager) container).addView(iv, 0, mParams);
            return mItems.get(position).get(KEY_VIEW);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
