/*
 * Responds to a loaded ad banner by flipping the player's view animator to its next child with a
 * two-stage 3D flip. The out animation turns the current view from 0 to ±90 degrees while scaling
 * down. The in animation waits the same 350 ms and then turns the next view from the opposite
 * angle back to 0 while scaling up, so one flip takes 700 ms. Banner failures, clicks, expansions
 * and collapses are ignored.
 */
package player.ui

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationSet
import app.binding.PlayerBinding
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import il.co.belvirio.podcasts.ui.player.PlayerFragment
import il.co.belvirio.podcasts.view.flip3d.AnimationFactory.FlipDirection
import il.co.belvirio.podcasts.view.flip3d.FlipAnimation

class PlayerBannerListener(val fragment: PlayerFragment): MoPubView.BannerAdListener{

    override fun onBannerLoaded(banner: MoPubView) {
        val binding = fragment.playerBinding
        // Without a binding or a view animator, a loaded banner causes no flip.
        val viewAnimator = binding?.viewAnimator ?: return

        var direction = FlipDirection.RIGHT_LEFT
        val interpolator = AccelerateDecelerateInterpolator()
        val currentView = viewAnimator.currentView
        val displayedChild = viewAnimator.displayedChild
        // The index wraps past the last child, so with 3 children and child 2 shown, the next
        // child is 0.
        val nextChild = (displayedChild + 1) % viewAnimator.childCount
        viewAnimator.getChildAt(nextChild)
        // Only a wrap-around reverses the flip to LEFT_RIGHT; every forward step keeps RIGHT_LEFT.
        if (nextChild < displayedChild) {
            direction = FlipDirection.LEFT_RIGHT
        }
        val duration = 350L
        // Both flips pivot on the center of the current view, so a 400×200 view gives a pivot of
        // (200, 100).
        val centerX = currentView.width / 2.0f
        val centerY = currentView.height / 2.0f

        // The current view turns away while shrinking
        val outDegrees = when (direction.ordinal) {
            // Ordinals 0 and 1 turn in opposite directions; any other direction gives no rotation.
            0 -> 90.0f
            1 -> -90.0f
            else -> 0.0f
        }
        // fillAfter keeps the turned, shrunken end state until the animator swaps views.
        val outFlip = FlipAnimation(0.0f, outDegrees, centerX, centerY, 0.75f, FlipAnimation.ScaleUpDownEnum.SCALE_DOWN)
        outFlip.duration = duration
        outFlip.fillAfter = true
        outFlip.setInterpolator(interpolator)
        val outSet = AnimationSet(true)
        outSet.addAnimation(outFlip)

        // The next view turns in after the first half, growing back
        val inDegrees = when (direction.ordinal) {
            // These signs are the reverse of the out angles, so the next view comes in from the
            // side opposite to where the current view turned away.
            0 -> -90.0f
            1 -> 90.0f
            else -> 0.0f
        }
        val inFlip = FlipAnimation(inDegrees, 0.0f, centerX, centerY, 0.75f, FlipAnimation.ScaleUpDownEnum.SCALE_UP)
        inFlip.duration = duration
        inFlip.fillAfter = true
        inFlip.setInterpolator(interpolator)
        // With an offset equal to the full duration, the in flip starts exactly when the out flip
        // ends.
        inFlip.startOffset = duration
        val inSet = AnimationSet(true)
        inSet.addAnimation(inFlip)

        // Both animations must be set before showNext, because showNext plays whatever is set at
        // that moment.
        viewAnimator.setOutAnimation(outSet)
        viewAnimator.setInAnimation(inSet)
        viewAnimator.showNext()
    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
    }

    override fun onBannerClicked(banner: MoPubView) {}
    override fun onBannerExpanded(banner: MoPubView) {}
    override fun onBannerCollapsed(banner: MoPubView) {}
}
