/*
 * Shows sample photos for a chosen certificate type in a paging dialog, with title and notice text
 * kept in a SampleViewModel taken from the activity's ViewModelProvider. The init block picks the
 * title and image list by type, hides the page indicator when there is at most one image, and
 * observes the view model's code so that a new value dismisses the dialog. onStop removes that
 * observer and onStart adds it back, skipping the value already held, so a stale code does not
 * close a dialog started again.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog.presenter

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.DialogShowSampleBinding

/**
 * 按证件类型展示样例图片的dialog
 */
class SampleDialog constructor(context: AppCompatActivity, private val type: SampleType) : Dialog(context, R.style.alert_dialog) {
    private lateinit var viewModel: SampleViewModel
    private val activity: AppCompatActivity = context
    /**
     * Set by onStop so that onStart knows it has to register the observer again.
     */
    private var codeObserverRemoved = false
    /**
     * True while the next delivery would only repeat a code value held before the observer was
     * added back.
     */
    private var skipStickyCode = false
    /**
     * Any delivered value dismisses, except one delivery flagged by skipStickyCode, which clears
     * the flag instead.
     */
    private val dismissObserver = Observer<Any?> { if (skipStickyCode) skipStickyCode = false else dismiss() }

    init {
        val binding = DialogShowSampleBinding.inflate(layoutInflater)
        // Scoped to the activity, so dialogs in the same activity share this view model and its
        // code.
        viewModel = ViewModelProvider(context).get(SampleViewModel::class.java)
        binding.presenter = viewModel
        binding.lifecycleOwner = context
        setContentView(binding.root)
        // ID card title and photo notice are defaults; each non-ID branch below overwrites the
        // title.
        viewModel.getTitle().value = getContext().resources.getString(R.string.id_card_sample)
        viewModel.getNotice().value = context.resources.getString(R.string.take_pick_notice)
        // Only ID reaches the else branch and gets the single ID card image.
        val images = when (type) {
            SampleType.DRIVER_LICENCE -> {
                viewModel.getTitle().value = getContext().resources.getString(R.string.driver_card_sample)
                intArrayOf(R.mipmap.driver_licence_sample)
            }
            SampleType.DRIVING_LICENCE -> {
                viewModel.getTitle().value = getContext().resources.getString(R.string.driving_card_sample)
                intArrayOf(R.mipmap.driving_licence_sample)
            }
            SampleType.QUALIFICATION_CART -> {
                viewModel.getTitle().value = getContext().resources.getString(R.string.qualification_cert_sample)
                intArrayOf(R.mipmap.qualification_cert_sample)
            }
            SampleType.ROAD_TRANSPORT_CERT -> {
                viewModel.getTitle().value = getContext().resources.getString(R.string.road_cert_sample)
                viewModel.getNotice().value = context.resources.getString(R.string.take_pick_notice)
                roadTransportImages
            }
            SampleType.ROAD_BIS_CERT -> {
                viewModel.getTitle().value = getContext().resources.getString(R.string.road_bis_sample)
                viewModel.getNotice().value = context.resources.getString(R.string.take_pick_notice)
                roadBisImages
            }
            else -> intArrayOf(R.mipmap.id_card_sample)
        }

        // ROAD_TRANSPORT_CERT gives three pages and ROAD_BIS_CERT two; every other type has one,
        // so its indicator is hidden.
        if (images.size <= 1) {
            binding.pageIndicator.visibility = View.GONE
        }
        binding.viewPager.adapter = SamplePagerAdapter(images)
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.pageIndicator.refresh()
        binding.viewPager.offscreenPageLimit = 0

        // Any value written to code dismisses the dialog. The observer is removed when the dialog
        // stops and added back when it starts again.
        viewModel.code.observe(context, dismissObserver)
    }

    override fun onStart() {
        super.onStart()
        if (codeObserverRemoved) {
            codeObserverRemoved = false
            // The re-added observer is handed the current value at once; when one is held, that
            // delivery is skipped.
            skipStickyCode = viewModel.code.value != null
            viewModel.code.observe(activity, dismissObserver)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.code.removeObserver(dismissObserver)
        codeObserverRemoved = true
        // Cleared so a flag left from an earlier start cannot swallow a value delivered after the
        // next one.
        skipStickyCode = false
    }

    override fun show() {
        super.show()
        val d = window!!.windowManager.defaultDisplay
        val p = window!!.attributes
        // Same 75% width as the hint dialog: 1080 px gives 810 px.
        p.width = (d.width * 0.75).toInt()
        window!!.attributes = p
    }

    enum class SampleType {
        ID, DRIVER_LICENCE, DRIVING_LICENCE, QUALIFICATION_CART, ROAD_TRANSPORT_CERT, ROAD_BIS_CERT
    }

    /**
     * Pages are plain ImageViews; instantiateItem returns the view itself as the page key, which
     * isViewFromObject compares against.
     */
    inner class SamplePagerAdapter(private val images: IntArray) : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as View
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(context)
            imageView.setImageResource(images[position])
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }
    }

    /**
     * Multi-page image lists, shown in this order.
     */
    companion object {
        private val roadTransportImages = intArrayOf(
                R.mipmap.road_trasport_cert_sample,
                R.mipmap.road_transport_cert_2,
                R.mipmap.road_trasport_cert_3)
        private val roadBisImages = intArrayOf(
                R.mipmap.road_bis_cert1,
                R.mipmap.road_bis_cert_2)
    }
}
