package app.loading

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import auth.base.R
import ui.lifecycle.BaseFragment
import ui.lifecycle.Presenter

abstract class BaseLoadingFragment<P : Presenter> : BaseFragment<P>(), CheckoutActionListener {

    protected lateinit var loader: View
    protected lateinit var root: FrameLayout

    override fun onCancel() {
        loader.visibility = View.VISIBLE
    }

    override fun onConfirm() {
        loader.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Walk up the hierarchy until the container frame (or the topmost parent) is reached
        var parent: ViewParent? = container?.parent
        // Stops at the topmost parent even without a match.
        while (parent?.parent != null) {
            if ((parent as? FrameLayout)?.id == R.id.container) {
                break
            }
            parent = parent.parent
        }
        // Throws unless container is non-null and the loop stops on a FrameLayout, either the
        // container frame or the top parent.
        root = parent as FrameLayout
        // Inflating against root with attachToRoot false yields FrameLayout params without
        // attaching, so gravity can be set before addView.
        loader = LayoutInflater.from(context)
            .inflate(R.layout.base_loading, root, false)
            .apply {
                layoutParams = (layoutParams as? FrameLayout.LayoutParams)
                    ?.apply { gravity = Gravity.CENTER }
            }
        root.addView(loader)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loader lives in the outer frame, not in the fragment's view, so it leaves with the view.
        root.removeView(loader)
    }
}
