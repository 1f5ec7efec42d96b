package app.state

import androidx.navigation.NavArgs

/**
 * Arguments of a view model that its screen does not pass any: Initial is the only state.
 */
sealed class MyPodcastsUiState : NavArgs {
    object Initial : MyPodcastsUiState()
}
