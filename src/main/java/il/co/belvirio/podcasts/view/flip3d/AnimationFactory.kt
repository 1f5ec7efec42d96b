package il.co.belvirio.podcasts.view.flip3d

/**
 * Holds the directions of the 3-D flip between two views.
 */
object AnimationFactory {

    // The declaration order gives the ordinals the callers rely on: 0 left to right, 1 right to left.
    enum class FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }
}
