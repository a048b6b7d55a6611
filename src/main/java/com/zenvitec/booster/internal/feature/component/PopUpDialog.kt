/*
 * Shows a cancelable, full-width dialog with a transparent window background, filled from a
 * PopUpComponent's title, label, button text and image, and records a page-visit event on every
 * show call. onCreate injects imageLoader before anything else, and show relies on super.show to
 * trigger onCreate first. After that, show widens the window, inflates and binds a fresh layout,
 * and wires the confirm text to dismiss the dialog.
 */
package com.zenvitec.booster.internal.feature.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zenvitec.booster.databinding.BstPopUpDialogBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

class PopUpDialog(context: Context) : Dialog(context) {

    @Inject
    internal lateinit var imageLoader: ImageLoader
    /**
     * Sent as PAGE_NAME with the page-visit event, so callers can reassign it before calling show.
     */
    var pageName: String = "pop_up_dialog"

    private fun bindPopUp(binding: BstPopUpDialogBinding, popUpComponent: PopUpComponent) {
        with(binding) {
            title.text = popUpComponent.title
            label.text = popUpComponent.label
            confirmTextView.text = popUpComponent.buttonText
            imageLoader.loadImageIntoAmbiguousSizeImage(imageView, popUpComponent.imageUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show(popUpComponent: PopUpComponent) {
        // On first display this runs onCreate, so imageLoader is injected before bindPopUp uses it
        // below.
        super.show()
        val params = WindowManager.LayoutParams().apply {
            // Copying the current attributes keeps everything except the width, which is then set
            // to MATCH_PARENT.
            this.copyFrom(window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
        // A new layout is inflated on each show call and replaces any previous content.
        val binding = BstPopUpDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindPopUp(binding, popUpComponent)
        setupConfirmButton(binding)

        // manually track the dialog here
        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(
                UserEventValueKey.PAGE_NAME to pageName
            )
        )
    }

    private fun setupConfirmButton(binding: BstPopUpDialogBinding) {
        with(binding) {
            confirmTextView.setOnClickListener(::onConfirmClicked)
        }
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
    }
}
