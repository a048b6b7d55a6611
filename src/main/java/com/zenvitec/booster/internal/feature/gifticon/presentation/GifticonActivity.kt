/*
 * Full-screen view that shows one gifticon image by URL. Callers open it through startActivity,
 * which puts the URL into a nested bundle. onCreate injects the image loader, inflates the layout,
 * reads that URL back and passes it to the loader. Tapping the close text or anywhere on the root
 * closes the screen.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zenvitec.booster.databinding.BstActivityGifticonBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

internal class GifticonActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityGifticonBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun getBuzzBoosterActivityTag() = BuzzBoosterActivityTag.GIFTICON

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so imageLoader is set before base-class setup and
        // before setupViews uses it.
        BuzzBooster.buzzBoosterComponent.inject(this)

        super.onCreate(savedInstanceState)

        binding = BstActivityGifticonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.closeTextView.setOnClickListener {
            finish()
        }
        binding.root.setOnClickListener {
            finish()
        }
    }

    private fun setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clipToOutline needs API 21. On older devices the image is not clipped to the
            // container's outline.
            binding.imageViewContainer.clipToOutline = true
        }

        // The bundle and key names must match the ones written in startActivity. If either is
        // missing, imageUrl is null and is passed to the loader unchanged.
        val imageUrl = intent?.getBundleExtra("GIFTICON_DETAIL_ACTIVITY_BUNDLE")
            ?.getString("IMAGE_URL")

        imageLoader.loadImageIntoAmbiguousSizeImage(binding.imageView, imageUrl)
    }

    companion object {
        const val TAG = "GifticonDialogFragment"

        @JvmStatic
        fun startActivity(context: Context, imageUrl: String) {
            val intent = Intent(context, GifticonActivity::class.java).apply {
                putExtra(
                    "GIFTICON_DETAIL_ACTIVITY_BUNDLE",
                    Bundle().apply { putString("IMAGE_URL", imageUrl) }
                )
            }

            context.startActivity(intent)
        }
    }
}
