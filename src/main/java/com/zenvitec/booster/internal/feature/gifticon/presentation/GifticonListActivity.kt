/*
 * Screen that hosts the gifticon list fragment under a toolbar. The toolbar title comes from
 * resources, and its icon closes the screen. makeStartActivityIntent builds the launch intent, and
 * startActivity launches it.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityGifticonListBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity

internal class GifticonListActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityGifticonListBinding

    override fun getBuzzBoosterActivityTag() = BuzzBoosterActivityTag.GIFTICON_LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityGifticonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // After recreation, the fragment manager restores the fragment registered under TAG.
        // Reusing that fragment avoids a second instance. Otherwise a new one is created, and
        // replace puts whichever fragment it is into containerView.
        val gifticonListFragment = supportFragmentManager
            .findFragmentByTag(GifticonListFragment.TAG) ?: GifticonListFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.containerView,
                gifticonListFragment,
                GifticonListFragment.TAG
            ).commit()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.bst_gifticon_title)
        binding.toolbar.setIconOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, GifticonListActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
