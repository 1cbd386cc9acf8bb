/*
 * A base activity that replaces the action bar with an inflated custom title bar and wraps every
 * content view in a shared layout bound to the subclass's view model. onCreate builds the title
 * bar, looks up its views, sends the left controls to back navigation and sends the right controls
 * to titleRightBtnOnClick. Each setContentView call inflates the wrapper and observes the view
 * model's loading, message and error streams to drive the loading dialog, toasts and error
 * handling. It also raises the network hint above the page and binds ButterKnife, and that binding
 * is released in onDestroy. The title helpers dereference views with !!, so they only work after
 * onCreate has built the bar.
 */
package cmt.chinaway.com.lite.ui.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import butterknife.ButterKnife
import butterknife.Unbinder

import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.databinding.BaseActivityBinding
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.ToastUtils

abstract class BaseActivity2 : AbstractBaseActivity() {
    private val mIsNeedNetHint: Boolean = true

    var titleLeftImageBtn: ImageView? = null
        private set

    var titleLeftTextView: TextView? = null
        private set
    protected var mContext: Context? = null
    protected var titleRightButton: Button? = null
        private set
    private var mInteractiveDlg: Dialog? = null
    private var mNetWorkHintRow: TextView? = null
    private var mTitleBackground: RelativeLayout? = null
    private var mTitleName: TextView? = null
    private var mSubTitleName: TextView? = null
    private var mCustomTitleView: LinearLayout? = null
    protected var mUnbinder: Unbinder? = null
    private var mRedDot: ImageView? = null
    protected var titleRightImg: ImageView? = null
        private set

    /**
     * 根据不同子类的标题
     */
    protected abstract fun getCurrentTitleName(): String?

    abstract val vm: BaseViewModel

    protected val context: AppCompatActivity
        get() = this

    /**
     * The text and image controls on each side share one handler, so a subclass overrides
     * titleRightBtnOnClick once, whichever right control is visible.
     */
    private fun addListener() {
        titleLeftTextView!!.setOnClickListener { titleLeftBtnOnClick() }
        titleLeftImageBtn!!.setOnClickListener { titleLeftBtnOnClick() }

        titleRightButton!!.setOnClickListener { titleRightBtnOnClick() }
        titleRightImg!!.setOnClickListener { titleRightBtnOnClick() }
    }


    /**
     * Every title view is looked up here. It also calls getCurrentTitleName, which therefore runs
     * inside super.onCreate, before the subclass's own onCreate code after that call.
     */
    private fun initView(actionbarLayout: View) {
        titleLeftTextView = actionbarLayout.findViewById<TextView>(R.id.title_left_btn)
        titleLeftImageBtn = actionbarLayout.findViewById<ImageView>(R.id.title_left_img_btn)
        mTitleName = actionbarLayout.findViewById<TextView>(R.id.title_name)
        mSubTitleName = actionbarLayout.findViewById<TextView>(R.id.sub_title_name)
        titleRightButton = actionbarLayout.findViewById<Button>(R.id.title_right_btn)
        mTitleBackground = actionbarLayout.findViewById<RelativeLayout>(R.id.title_background)

        mCustomTitleView = actionbarLayout.findViewById<LinearLayout>(R.id.title_view)
        titleRightImg = actionbarLayout.findViewById<ImageView>(R.id.title_right_img)
        mRedDot = actionbarLayout.findViewById<ImageView>(R.id.red_dot)

        setTitleName()
        addListener()
    }

    /**
     * When the theme provides no support action bar, nothing happens: every title view stays null
     * and later title helpers throw. The context argument is used only for inflating.
     */
    protected fun intiActionBar(context: AppCompatActivity) {
        val actionBar = this.supportActionBar
        actionBar?.apply {
            this.setDisplayHomeAsUpEnabled(false)
            this.setDisplayUseLogoEnabled(true)
            this.setDisplayShowHomeEnabled(false)
            this.setDisplayShowTitleEnabled(false)

            // This leaves only DISPLAY_SHOW_CUSTOM set, so the bar shows just the custom view.
            this.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            this.setDisplayShowCustomEnabled(true)
            /** 设置actionbar  */
            val actionbarLayout = LayoutInflater.from(context).inflate(R.layout.common_title, null)
            initView(actionbarLayout)
            // MATCH_PARENT lets the custom title fill the whole width and height of the bar.
            this.setCustomView(actionbarLayout, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            actionbarLayout.bringToFront()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intiActionBar(this)
    }

    /**
     * Unbinds before super.onDestroy and clears the field, so a repeated call does nothing.
     */
    override fun onDestroy() {
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
            mUnbinder = null
        }
        super.onDestroy()
    }

    /**
     * Routing through the View overload means layout-id callers also get the wrapper, the
     * observers and ButterKnife. With a null parent, the root's own layout params are dropped, so
     * addView gives it the FrameLayout's default match-parent size.
     */
    override fun setContentView(layoutResID: Int) {
        val v = LayoutInflater.from(this).inflate(layoutResID, null)
        setContentView(v)
    }

    /**
     * 标题栏左侧按钮响应事件
     */
    protected fun titleLeftBtnOnClick() {
        // This method is not open, so the left controls always go through onBackPressed, and that
        // is where subclasses change back behaviour.
        onBackPressed()
    }

    protected open fun titleRightBtnOnClick() {}

    protected fun titleRightSubBtnOnClick() {}

    /**
     * Hides the text title and appends the view. Repeated calls stack views in the container
     * instead of replacing earlier ones.
     */
    protected fun setCustomTitleView(view: View) {
        mTitleName!!.visibility = View.GONE
        mCustomTitleView!!.visibility = View.VISIBLE
        mCustomTitleView!!.addView(view)
    }

    protected fun setCustomTitleView(view: View, layoutParams: ViewGroup.LayoutParams) {
        mTitleName!!.visibility = View.GONE
        mCustomTitleView!!.visibility = View.VISIBLE
        mCustomTitleView!!.addView(view, layoutParams)
    }

    protected fun setLeftBtnText(text: String) {
        setLeftBtnVisibility(View.VISIBLE)
        titleLeftTextView!!.text = text
    }

    protected fun setLeftBtnVisibility(visibility: Int) {
        titleLeftTextView!!.visibility = visibility
    }

    protected open fun setLeftImgBtnSrc(id: Int) {
        titleLeftTextView!!.visibility = View.GONE
        titleLeftImageBtn!!.setImageResource(id)
        titleLeftImageBtn!!.visibility = View.VISIBLE
    }

    protected fun setRedDotVisibility(visible: Int) {
        mRedDot!!.visibility = visible
    }

    /**
     * GONE is turned into INVISIBLE so the button still takes up its space in the bar. VISIBLE and
     * INVISIBLE pass through unchanged.
     */
    protected fun setRightBtnVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            titleRightButton!!.visibility = View.INVISIBLE
        } else {
            titleRightButton!!.visibility = visibility
        }
    }

    protected fun setRightImgVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            titleRightImg!!.visibility = View.GONE
        } else {
            titleRightImg!!.visibility = visibility
        }
    }

    protected fun setTitleBackgroundColor(color: Int) {
        mTitleBackground!!.setBackgroundColor(color)
    }

    /**
     * Clearing the compound drawables leaves only the text on the left control.
     */
    protected fun setTitleLeftBtnOnlyTxt(txtId: Int) {
        titleLeftTextView!!.setCompoundDrawables(null, null, null, null)
        titleLeftTextView!!.setText(txtId)
    }

    protected fun setTitleLeftBtnSrc(id: Int) {
        titleLeftTextView!!.setBackgroundResource(id)
    }

    /**
     * 设置不同页面的 title 名

     * @param title
     */
    protected open fun setTitleName(title: String) {
        mTitleName!!.text = title
    }

    protected fun setTitleName() {
        // A null from getCurrentTitleName shows an empty title.
        mTitleName!!.text = getCurrentTitleName()
    }

    protected fun setTitleRightBtnBackground(id: Int) {
        titleRightButton!!.setBackgroundResource(id)
    }

    protected fun setTitleRightBtnColor(resId: Int) {
        titleRightButton!!.setTextColor(resId)
    }

    protected fun setTitleRightBtnText(text: String) {
        titleRightButton!!.text = text
    }

    /**
     * Swaps the right text button for the image; both controls trigger titleRightBtnOnClick.
     */
    protected open fun setTitleRightImgSrc(id: Int) {
        titleRightButton!!.visibility = View.GONE
        titleRightImg!!.visibility = View.VISIBLE
        titleRightImg!!.setImageResource(id)
    }


    /**
     * 显示异常信息

     * @param throwable 异常
     */
    protected fun showNetworkHint(throwable: Throwable) {
        AppUtils.handleNetworkError(throwable)
    }

    /**
     * Each call inflates a fresh wrapper and registers new LiveData observers tied to this
     * activity's lifecycle, so a second call adds a second set of observers.
     */
    override fun setContentView(view: View) {
        val binding = BaseActivityBinding.inflate(layoutInflater, null, false).apply {
            lifecycleOwner = this@BaseActivity2
            presenter = vm
        }
        binding.presenter?.apply {
            loading.observe(this@BaseActivity2, Observer<Boolean> { loading ->
                if (loading) showLoadingDialog() else dismissLoading()
            })
            // A message or an error also dismisses the loading dialog, so a request that ends with
            // either does not need to post loading=false as well.
            message.observe(this@BaseActivity2, Observer<String?> { msg ->
                dismissLoading()
                ToastUtils.showToast(msg)
            })
            error.observe(this@BaseActivity2, Observer<Throwable?> { err ->
                dismissLoading()
                AppUtils.handleNetworkError(err)
            })
        }
        // The cast requires the wrapper's root to be a FrameLayout, where later children are drawn
        // over earlier ones, which is why the hint is brought to the front.
        val viewGroup = binding.root as FrameLayout
        mNetWorkHintRow = viewGroup.findViewById<TextView>(R.id.network_hint)
        viewGroup.addView(view)
        //机智的将网络信息显示放到最后，这样就会在布局的最上面显示
        mNetWorkHintRow!!.bringToFront()
        super.setContentView(viewGroup)
        // Binding after super.setContentView ensures the page's views are already attached when
        // ButterKnife looks them up.
        mUnbinder = ButterKnife.bind(this)
    }
}
