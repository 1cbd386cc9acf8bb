/*
 * Shows a contract HTML string, passed as an intent extra, in a WebView and restyles it. onCreate
 * loads the HTML with loadDataWithBaseURL and installs a WebViewClient. When the page finishes
 * loading, that client runs JavaScript which appends a style element containing the content CSS to
 * the document head. content is a property initialized with the instance, so it is already set
 * when onCreate builds the script.
 */
package cmt.chinaway.com.lite.module.collectionAgent.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.lite.databinding.CollectionContractBinding
import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectingSignVm as ContractVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2

class CollectionContractActivity : BaseActivity2() {
    companion object {
        private const val EXTRA_STR_DATA = "data"

        fun launch(context: Context, data: String) {
            val intent = Intent(context, CollectionContractActivity::class.java)
            intent.putExtra(EXTRA_STR_DATA, data)
            context.startActivity(intent)
        }
    }

    override lateinit var vm: ContractVm
    lateinit var data: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CollectionContractBinding.inflate(layoutInflater)
        vm = ViewModelProvider(this).get(ContractVm::class.java)
        setContentView(binding.root)
        val settings = binding.contractWebView.settings
        // SINGLE_COLUMN layout makes the WebView lay the contract out in one column that fits the
        // screen width.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The non-null assertion throws if the extra is missing. launch always puts it.
        data = intent.getStringExtra(EXTRA_STR_DATA)!!
        //覆盖css
        val script = "var head = document.getElementsByTagName('head')[0];var style = document.createElement('style');style.type = 'text/css';style.innerHTML = '${content.trim()}'; head.appendChild(style);"
        //webview加载完网页代码后回调WebViewClient的onPageFinished方法，
        // 在该方法中加载javascript代码对html文本内容进行修改
        binding.contractWebView.webViewClient = object : WebViewClient() {
            // The style is injected here because before the page finishes there is no head element
            // to append to.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // A javascript: URL runs the script inside the page that is already loaded instead
                // of navigating away.
                binding.contractWebView.loadUrl("javascript:${script}")
            }
        }
        // A null base URL and history URL load the string as standalone HTML decoded as UTF-8.
        binding.contractWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }

    override fun getCurrentTitleName(): String {
        return "代收人协议"
    }

    /**
     * The class selectors target class names used in the contract markup. For example, .forpdf
     * elements are hidden and .h1 is centred at 18px.
     */
    val content = """.content {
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
}"""
}
