/*
 * Full-screen error page with a toolbar whose back icon finishes the activity and an ErrorView
 * showing a message. Title and message are read from intent extras that startActivity writes. When
 * an extra is absent, which happens only if the activity is launched without that helper, string
 * resources are shown instead.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityErrorBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity

internal class ErrorActivity : DestroyableAppCompatActivity() {

    private lateinit var binding: BstActivityErrorBinding

    /**
     * Identifies this screen as ERROR to the DestroyableAppCompatActivity base class.
     */
    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.ERROR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both setup steps use the lateinit binding, so they must run after inflation and
        // setContentView; earlier access throws UninitializedPropertyAccessException.
        setupToolbar()
        applyErrorMessage()
    }

    private fun setupToolbar() {
        binding.toolbar.setIconOnClickListener { finish() }
        val title = intent.getStringExtra(ERROR_TITLE_KEY)
        // A null extra falls back to the bst_error_title resource.
        if (title != null) {
            binding.toolbar.setTitle(title)
        } else {
            binding.toolbar.setTitle(R.string.bst_error_title)
        }
    }

    private fun applyErrorMessage() {
        val message = intent.getStringExtra(ERROR_MESSAGE_KEY)
        if (message != null) {
            binding.errorView.setMessage(message)
        } else {
            binding.errorView.setMessage(this.getString(R.string.bst_unknown_error))
        }
    }

    companion object {

        private const val ERROR_TITLE_KEY = "BuzzBoosterErrorTitle"
        private const val ERROR_MESSAGE_KEY = "BuzzBoosterErrorMessage"

        @JvmStatic
        fun startActivity(context: Context, errorTitle: String, errorMessage: String) {
            val intent = Intent(context, ErrorActivity::class.java)
            intent.putExtra(ERROR_TITLE_KEY, errorTitle)
            intent.putExtra(ERROR_MESSAGE_KEY, errorMessage)
            context.startActivity(intent)
        }
    }
}
