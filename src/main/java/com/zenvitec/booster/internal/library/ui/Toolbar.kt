/*
 * Toolbar view that inflates a back button and a title text into itself. Callers supply the back
 * action, set the title from text or a resource, or drive both visibility and title from an
 * optional ToolbarComponent.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent

internal class Toolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val root: View

    private val backButton: ImageView
    private val titleView: TextView

    init {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search its new children.
        root = inflate(context, R.layout.bst_toolbar, this)
        backButton = root.findViewById(R.id.toolbarBackButton)
        titleView = root.findViewById(R.id.toolbarTitleTextView)
    }

    /**
     * Wraps the lambda so callers need no View parameter; a second call replaces the earlier
     * listener.
     */
    fun setIconOnClickListener(onClick: () -> Unit) {
        backButton.setOnClickListener { onClick() }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    /**
     * A null component hides the bar with GONE, so it takes no space in the parent layout.
     */
    fun setToolbarComponent(component: ToolbarComponent?) {
        if (component != null) {
            visibility = View.VISIBLE
            setTitle(component.text)
        } else {
            visibility = View.GONE
        }
    }
}
