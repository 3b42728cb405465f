/*
 * A bottom sheet built on e_2 that reads a phone, name, phone mask and linked flag from its
 * arguments in onCreate, then binds its views in onViewCreated, tints the close icon and fills the
 * title from a string formatted with k0_2.a_5.B().j().a(). The nested Builder writes those same
 * argument keys and can refuse to show the sheet. A scroll listener shows the shadow only while
 * the content is scrolled away from the top, and onDestroyView removes that listener. Overriding
 * v3 sets k0_2.a_5.C().b(true) before the base behaviour runs.
 */
package migration.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.auth2.k0_2
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.auth.ui.fastlogin.e_2
import fm.c_2
import fm.d_2
import fm.f_2
import fm.g_2

open class MigrationScreenBottomSheetFragment : e_2() {
    protected lateinit var titleView: TextView
    protected lateinit var shadow: ImageView
    protected lateinit var scrollView: NestedScrollView

    /**
     * Returned by n3; nothing in this class reassigns it.
     */
    private var layoutId = fm.e_2.j
    private var phone: String? = null
    private var name: String? = null
    private var phoneMask: String? = null
    /**
     * This initial true is always overwritten in onCreate.
     */
    private var isTorvaViaLinked: Boolean = true

    override fun R2(): Int {
        return g_2.e
    }

    override fun o3() {}

    override fun n3(): Int {
        return layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = arguments?.getString("phone")
        name = arguments?.getString("name")
        phoneMask = arguments?.getString("phoneMask")
        // A missing arguments bundle or missing key gives false, not the field's initial true.
        isTorvaViaLinked = arguments?.getBoolean("isTorvaViaLinked", false) ?: false
    }

    override fun onDestroyView() {
        // Clearing the listener here stops the lambda, which holds the shadow view, from being
        // called after the view is torn down.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        x3(view.findViewById(d_2.X))
        titleView = view.findViewById(d_2.V)
        shadow = view.findViewById(d_2.E)
        scrollView = view.findViewById(d_2.D)

        val toolbar = u3()
        val closeIcon = h.a_2.d(requireContext(), c_2.g)
        if (closeIcon != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            closeIcon.mutate()
            DrawableCompat.setTint(
                closeIcon,
                dq.a_2.j(requireContext(), fm.a_2.c)
            )
        }
        // A null closeIcon leaves the toolbar without an icon, though the click listener is still
        // set.
        toolbar.navigationIcon = closeIcon
        toolbar.setNavigationOnClickListener { N2() }
        val smsCode: String = k0_2.a_5.B().j().a()
        titleView.text = getString(f_2.u, smsCode)
        // s3().l0 runs only when a phone argument exists; name and phoneMask may still be null.
        phone?.let {
            s3().l0(it, name, phoneMask)
        }

        if (isTorvaViaLinked) {
            VkFastLoginView.r0(s3(), null, 1, null)
        }
        s3().callback = object : VkFastLoginView.g_2 {
            override fun b() {
                v3()
            }

        }
        // The listener fires only on scroll changes, so the starting shadow state is set once
        // here; canScrollVertically(-1) is false at the top.
        if (!scrollView.canScrollVertically(-1)) {
            shadow.visibility = View.GONE
        } else {
            shadow.visibility = View.VISIBLE
        }
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY <= 0) {
                shadow.visibility = View.GONE
            } else {
                shadow.visibility = View.VISIBLE
            }
        })

    }

    override fun v3() {
        k0_2.a_5.C().b(true)
        super.v3()
    }

    companion object

    open class Builder : e_2.a_2() {

        private var phone: String? = null
        private var name: String? = null
        private var phoneMask: String? = null
        /**
         * Null means unset; c then falls back to k0_2.a_5.Q().
         */
        private var isTorvaViaLinked: Boolean? = null
        private var forceShow: Boolean = false

        /**
         * These overrides narrow the return type to Builder so chained calls can still reach
         * setForceShow.
         */
        override fun p(loginServices: List<com.vk.auth.oauth.d_2>): Builder {
            super.p(loginServices)
            return this
        }

        override fun q(service: com.vk.auth.oauth.d_2?): Builder {
            super.q(service)
            return this
        }

        override fun b(): MigrationScreenBottomSheetFragment {
            // The cast depends on super.b() building its instance through d.
            return super.b() as MigrationScreenBottomSheetFragment
        }

        fun setForceShow(forceShow: Boolean): Builder {
            this.forceShow = forceShow
            return this
        }

        override fun m(flag: Boolean, text: String?): Builder {
            super.m(flag, text)
            return this
        }

        override fun n(flag: Boolean): Builder {
            super.n(flag)
            return this
        }

        override fun c(layoutId: Int): Bundle {
            val args = super.c(layoutId)
            // These keys must match the ones read in onCreate. An unset isTorvaViaLinked falls
            // back to k0_2.a_5.Q().
            args.putBoolean("isTorvaViaLinked", this.isTorvaViaLinked ?: k0_2.a_5.Q())
            args.putString("phone", phone)
            args.putString("name", name)
            args.putString("phoneMask", phoneMask)
            return args
        }

        override fun e(fragmentManager: FragmentManager, tag: String?): e_2? {
            // The safe cast yields null when no fragment has this tag or it is of another type.
            return fragmentManager.findFragmentByTag(tag) as? MigrationScreenBottomSheetFragment

        }

        override fun t(fragmentManager: FragmentManager, tag: String?): MigrationScreenBottomSheetFragment? {
            // For example, forceShow false with k0_2.a_5.C().c() true returns null and shows
            // nothing; forceShow true skips that check.
            if (!forceShow && k0_2.a_5.C().c()) return null
            return super.t(fragmentManager, tag) as MigrationScreenBottomSheetFragment
        }

        override fun d(): MigrationScreenBottomSheetFragment {
            return MigrationScreenBottomSheetFragment()
        }

    }
}
