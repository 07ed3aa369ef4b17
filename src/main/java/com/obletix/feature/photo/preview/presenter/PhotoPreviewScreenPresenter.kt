/*
 * Connects the preview view to navigation and sharing: attaching a view pushes the model's URL
 * into it, while share and exit callbacks go to the share helper and navigator.
 */
package com.obletix.feature.photo.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.feature.photo.preview.PhotoPreviewScreen
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper

internal class PhotoPreviewScreenPresenter(
    private val navigator: Navigator,
    private val share: ShareHelper,
    private val model: PhotoPreviewScreen.Model
) : AbstractScreenPresenter<PhotoPreviewScreen.View>(), PhotoPreviewScreen.Presenter {
    override fun onTakeView(view: PhotoPreviewScreen.View) {
        super.onTakeView(view)
        // The URL is pushed on every view attach, so a recreated view is filled again.
        view.display(model.url)
    }

    override fun onShare() {
        share.image(model.url)
    }

    override fun onExit() {
        navigator.pop()
    }
}
