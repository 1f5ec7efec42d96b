package favorites

import app.main.BaseViewModel
import app.state.MyPodcastsUiState

/**
 * View model of the My tab's container: it only serves the toolbar's feedback item.
 */
class MyFavoritesViewModel : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

    fun onFeedbackClicked() {
        sendFeedback()
    }
}
