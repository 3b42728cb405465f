/*
 * Shows four shimmer placeholder frames and attaches a NoPasswordPresenter, which then starts
 * observing the no-password feature. onViewCreated gives each frame from ViewIds its own Shimmer,
 * and createShimmer builds each one from the same pixel width and height read from Dimens. All the
 * shimmers share one static interpolator.
 */
package app.shimmer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.CubicBezierInterpolator
import app.auth.resources.Dimens
import app.auth.resources.Layouts
import app.auth.resources.ViewIds
import com.vk.auth.base.BaseAuthFragment
import com.vk.core.extensions.ContextExtensions.getPixelSize
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import com.vk.superapp.ui.shimmer.Shimmer

class ShimmerFragment : BaseAuthFragment<NoPasswordPresenter>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(Layouts.shimmer_fragment, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // The view is attached before observation starts.
        presenter.attachView(this)
        presenter.observeNoPasswordFeature()

        val shimmerFrames = arrayOf(
            ViewIds.first_shimmer, ViewIds.second_shimmer, ViewIds.third_shimmer, ViewIds.fourth_shimmer
        )
        // Each frame gets a separate Shimmer instance, and the pixel sizes are looked up again for
        // every frame.
        shimmerFrames.forEach { id ->
            rootView.findViewById<ShimmerFrameLayout>(id).setShimmer(
                createShimmer(
                    width = getPixelSize(requireContext(), Dimens.shimmer_width),
                    height = getPixelSize(requireContext(), Dimens.shimmer_height)
                )
            )
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?) = NoPasswordPresenter()

    /**
     * Progress requests are ignored, and the shimmer frames keep their own animation.
     */
    override fun setProgressVisible(visible: Boolean) {
        /* no-op */
    }

    /**
     * Builds an auto-starting shimmer with no tilt, intensity 0.08 and dropoff 1. Each sweep lasts
     * 1200 ms, and there is an 800 ms pause before it repeats.
     */
    fun createShimmer(width: Int, height: Int): Shimmer {
        return Shimmer.Builder()
            .setAutoStart(true)
            .setTilt(0f)
            .setWidth(width)
            .setHeight(height)
            .setIntensity(.08f)
            .setDropoff(1f)
            .setDuration(1_200L)
            .setRepeatDelay(800L)
            .setInterpolator(interpolator)
            .build()
    }

    private companion object {
        /**
         * The cubic Bezier control points (0.4, 0), (0.2, 1) are shared by every Shimmer that any
         * instance of this fragment creates.
         */
        val interpolator = CubicBezierInterpolator(.4f, 0f, .2f, 1f)
    }
}
