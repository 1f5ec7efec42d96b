/*
 * Marks each indicator tab's view selected when the mediator creates it, ignoring the position.
 */
package tops

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.view.isSelected = true
    }
}
