/*
 * Shows a collection-agent protocol in a WebView and lets the user confirm it through
 * CollectingProtocolVm. The start method passes the payee details and the protocol HTML as extras.
 * The startFromH5 method passes only the ID card and name, and sets a flag so that onCreate asks
 * the view model for the protocol. An observer loads each non-empty protocol text into the
 * WebView, and a WebViewClient injects the CSS from content after each page load.
 */
package cmt.chinaway.com.lite.module.collectionAgent.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.lite.databinding.ProtocolBinding
import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectingProtocolVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2

class CollectionProtocolActivity : BaseActivity2() {

    /**
     * Assigned in onCreate through ViewModelProvider, so the same instance comes back after a
     * configuration change; it is lateinit, so reading it before onCreate throws.
     */
    override lateinit var vm: CollectingProtocolVm

    fun onConfirmProtocolClick(v: View) {
        // The flag defaults to false when the extra is absent, which is the case on the start
        // path.
        vm.signProtocol(intent.getBooleanExtra(EXTRA_BOOL_IS_FROM_H5, false))
    }

    companion object {

        private const val EXTRA_STR_PAYEE_CARD = "payeeCard"
        private const val EXTRA_STR_PAYEE_NAME = "payeeName"
        private const val EXTRA_STR_PAYEE_PHONE = "payeePhone"
        private const val EXTRA_STR_PAYEE_BANK_NAME = "bankName"
        private const val EXTRA_STR_PAYEE_BANK_CARD_NO = "bankCardNumber"
        private const val EXTRA_STR_PROTOCOL = "protocol"
        private const val EXTRA_BOOL_IS_FROM_H5 = "from_h5"

        /**
         * Sets only the card, name and from_h5 extras, so onCreate has to fetch the protocol
         * instead of reading it from extras.
         */
        fun startFromH5(context: Context, payeeCard: String, payeeName: String) {
            Intent(context, CollectionProtocolActivity::class.java).apply {
                putExtra(EXTRA_STR_PAYEE_CARD, payeeCard)
                putExtra(EXTRA_STR_PAYEE_NAME, payeeName)
                putExtra(EXTRA_BOOL_IS_FROM_H5, true)
                context.startActivity(this)
            }
        }

        /**
         * Carries everything the screen shows, including the protocol HTML; it sets no from_h5
         * extra, so onCreate takes the non-H5 branch.
         */
        fun start(context: Context,
                  payeeCard: String,
                  payeeName: String,
                  payeePhone: String,
                  bankName: String,
                  bankCardNumber: String,
                  protocol: String) {
            Intent(context, CollectionProtocolActivity::class.java).apply {
                putExtra(EXTRA_STR_PAYEE_CARD, payeeCard)
                putExtra(EXTRA_STR_PAYEE_NAME, payeeName)
                putExtra(EXTRA_STR_PAYEE_PHONE, payeePhone)
                putExtra(EXTRA_STR_PAYEE_BANK_NAME, bankName)
                putExtra(EXTRA_STR_PAYEE_BANK_CARD_NO, bankCardNumber)
                putExtra(EXTRA_STR_PROTOCOL, protocol)
                context.startActivity(this)
            }
        }
    }

    override fun getCurrentTitleName(): String? = "代收协议确认"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ProtocolBinding.inflate(layoutInflater).apply {
            // The lifecycle owner lets the binding's LiveData expressions update the views.
            lifecycleOwner = this@CollectionProtocolActivity
        }
        vm = ViewModelProvider(this).get(CollectingProtocolVm::class.java)
        setContentView(binding.root)
        binding.setProtocol(vm)

        // Installed before any HTML is loaded, so every finished page gets a style element built
        // from the trimmed content CSS appended to its head.
        binding.contentWebView.webViewClient = ScriptInjectingWebViewClient(binding,
                "var head = document.getElementsByTagName('head')[0];" +
                        "var style = document.createElement('style');" +
                        "style.type = 'text/css';" +
                        "style.innerHTML = '${content.trim()}'; " +
                        "head.appendChild(style);")

        vm.protocolContent.observe(this, HtmlContentObserver(binding))
        vm.payeeCard.value = intent.getStringExtra(EXTRA_STR_PAYEE_CARD)
        vm.payeeName.value = intent.getStringExtra(EXTRA_STR_PAYEE_NAME)
        // On the H5 path the phone, bank and protocol extras are absent, so only the card and name
        // set above are filled.
        if (intent.getBooleanExtra(EXTRA_BOOL_IS_FROM_H5, false)) {
            vm.getProtocol()
        } else {
            vm.payeePhone.value = intent.getStringExtra(EXTRA_STR_PAYEE_PHONE)
            vm.bankName.value = intent.getStringExtra(EXTRA_STR_PAYEE_BANK_NAME)
            vm.bankCardNumber.value = intent.getStringExtra(EXTRA_STR_PAYEE_BANK_CARD_NO)
            // Setting this value triggers HtmlContentObserver, which loads this HTML into the
            // WebView.
            vm.protocolContent.value = intent.getStringExtra(EXTRA_STR_PROTOCOL)
        }

        // Only -1 is handled, and it closes the screen; any other code leaves it open.
        vm.code.observe(this) {
            when (it) {
                -1 -> finish()
            }
        }

    }

    class HtmlContentObserver(private val binding: ProtocolBinding) : Observer<String> {
        /**
         * Null or empty text is skipped, so the WebView keeps its previous page; otherwise the
         * HTML is loaded as UTF-8 with no base URL and a single-column layout.
         */
        override fun onChanged(html: String?) {
            if (!TextUtils.isEmpty(html)) {
                binding.contentWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                binding.contentWebView.loadDataWithBaseURL(null,
                        html!!,
                        "text/html",
                        "utf-8",
                        null)
            }
        }
    }

    class ScriptInjectingWebViewClient(private val binding: ProtocolBinding, private val script: String) : WebViewClient() {
        /**
         * Runs the script through a javascript: URL on the binding's WebView after every page
         * finishes, not only the first one.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.contentWebView.loadUrl("javascript:$script")
        }
    }

    /**
     * CSS for the class-based protocol markup; it is inlined into a single-quoted JavaScript
     * string, so it must contain no single quotes.
     */
    val content: String = """
.content {
  padding: 0 30px 20px;
  font-size: 13px;
  line-height: 22px;
  color: #434343;
  position: relative;
  text-align: left;
}
.h1 {
  margin: 0;
  padding: 20px 0;
  text-align: center;
  font-size: 18px;
  line-height: 25px;
}
.h3 {
  margin: 1em 0;
  font-size: 13px;
  text-indent: 2em;
}
.section {
  margin: 1em 0;
  text-indent: 2em;
}
.ul {
  margin: 1em 0;
  padding: 0;
  text-indent: 2em;
}
.ul > .li {
  list-style: decimal inside;
}
.ul > .li.square {
  list-style: square inside;
}
.ol {
  padding: 0;
}
.ol > .li {
  list-style: none;
}
.table {
  width: 100%;
}
.th,
.td {
  padding: 15px;
}
.hr {
  width: 160px;
  margin-left: 2em;
}
.underline {
  text-decoration: underline;
}
.divide {
  margin: 4em 0;
  font-weight: bold;
  text-align: center;
}
.forpdf {
  display: none;
}
    """.trimIndent()

}
