/*
 * Shows the presenter's URL in a WebView under an app bar whose back button goes to the presenter.
 * Links to the first page's host load in place, and links elsewhere go to the presenter. A
 * progress bar shows while a page loads, and downloads go to the system DownloadManager. onDestroy
 * stops loading and detaches the client.
 */
package com.obletix.web.view

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.web.R
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import com.obletix.ui.gone
import com.obletix.web.WebViewScreen

class WebScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<WebViewScreen.Presenter> {

    private val viewAppBar: AppBarView by bindView(R.id.screen_web_app_bar)
    private val viewContent: WebView by bindView(R.id.screen_web_content)
    private val viewProgress: ProgressBar by bindView(R.id.screen_web_progress)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(presenter: WebViewScreen.Presenter) {
        viewAppBar.setOnBackClicked { presenter.onNavigateBackClick() }
        // When the URL has no host this is null, and then every link that has a host counts as
        // external.
        val host = Uri.parse(presenter.url).host
        viewContent.settings.javaScriptEnabled = true
        viewContent.webViewClient = object : WebViewClient() {
            // Pages of the same host stay in this view; other links go to the presenter.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                (request.url.host != host).also { if (it) presenter.onExternalUrlClick(request.url.toString()) }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = viewProgress.gone(false)

            override fun onPageFinished(view: WebView, url: String?) = viewProgress.gone()
        }
        viewContent.setDownloadListener { url, _, disposition, mime, _ ->
            if (!URLUtil.isNetworkUrl(url)) return@setDownloadListener
            // The file name is guessed from the URL, the Content-Disposition and the MIME type.
            // The notification stays after the download ends.
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, disposition, mime))
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            Toast.makeText(context, R.string.web_view_file_downloading_message, Toast.LENGTH_LONG).show()
        }
        // Loaded after the client and download listener are set, so the first page already goes
        // through them.
        viewContent.loadUrl(presenter.url)
    }

    override fun onDestroy() {
        viewContent.stopLoading()
        // A plain client replaces the one above, so late callbacks no longer reach the presenter
        // or the progress bar.
        viewContent.webViewClient = WebViewClient()
    }
}
