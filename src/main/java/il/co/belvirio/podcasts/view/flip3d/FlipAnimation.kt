/*
 * Computes each frame's angle and scale factor by linear interpolation and rotates with a Camera
 * created in initialize. It then shifts the matrix so both the rotation and the scale act about
 * the given center.
 */
package il.co.belvirio.podcasts.view.flip3d

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view about the vertical axis through (centerX, centerY) from fromDegrees to toDegrees,
 * shrinking it to scale half way (SCALE_DOWN) or growing it back from scale (SCALE_UP).
 */
class FlipAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val scale: Float,
    private val scaleType: ScaleUpDownEnum
) : Animation() {

    enum class ScaleUpDownEnum {
        SCALE_UP,
        SCALE_DOWN
    }

    private var camera: Camera? = null

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // Until initialize runs, camera is null and frames apply only the translation and scale.
        camera = Camera()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val factor = when (scaleType) {
            // With scale 0.75 at half time, both cases give 0.875; at the end SCALE_DOWN reaches
            // 0.75 and SCALE_UP reaches 1.
            ScaleUpDownEnum.SCALE_DOWN -> 1f + (scale - 1f) * interpolatedTime
            ScaleUpDownEnum.SCALE_UP -> scale + (1f - scale) * interpolatedTime
        }
        val matrix = t.matrix
        camera?.let {
            // save and restore keep each frame's rotation from adding to the camera's state.
            it.save()
            it.rotateY(degrees)
            it.getMatrix(matrix)
            it.restore()
        }
        // Moves the center to the origin before the rotation and scale, then back again, so the
        // turn stays centered.
        matrix.preTranslate(-centerX, -centerY)
        matrix.postScale(factor, factor)
        matrix.postTranslate(centerX, centerY)
    }
}
