package app.shimmer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.CubicBezierInterpolator
import app.auth.resources.Dimens
import app.auth.resources.Layouts
import app.auth.resources.ViewIds
import com.vk.auth.base.v_2
import com.vk.core.extensions.l
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import com.vk.superapp.ui.shimmer.a_2

class ShimmerFragment : v_2<NoPasswordPresenter>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(Layouts.shimmer_fragment, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        b3().j(this)
        b3().T0()

        // Each frame gets its own shimmer from createShimmer, with width and height read from
        // dimension resources on every pass of the loop.
        val shimmerFrames = arrayOf(
            ViewIds.first_shimmer, ViewIds.second_shimmer, ViewIds.third_shimmer, ViewIds.fourth_shimmer
        )
        shimmerFrames.forEach { id ->
            rootView.findViewById<ShimmerFrameLayout>(id).b(
                createShimmer(
                    width = requireContext().l(Dimens.shimmer_width),
                    height = requireContext().l(Dimens.shimmer_height)
                )
            )
        }
    }

    override fun V2(savedInstanceState: Bundle?) = NoPasswordPresenter()

    override fun O(visible: Boolean) {
        /* no-op */
    }

    fun createShimmer(width: Int, height: Int): a_2 {
        return a_2.b_2()
            .d(true)
            .k(0f)
            .m(width)
            .n(height)
            .h(.08f)
            .e(1f)
            .j(1_200L)
            .f(800L)
            .i(interpolator)
            .a()
    }

    private companion object {
        /**
         * Kept in the companion so every shimmer built by any instance of this fragment shares
         * this one interpolator object.
         */
        val interpolator = CubicBezierInterpolator(.4f, 0f, .2f, 1f)
    }
}
