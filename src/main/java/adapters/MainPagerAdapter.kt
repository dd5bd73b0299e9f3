package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.teleprompter.ui.fragments.SavedRecordings
import com.example.teleprompter.ui.fragments.SavedScripts

/**
 * The home screen's two tabs: the saved scripts (0) and the saved recordings (1).
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) SavedScripts() else SavedRecordings()
}
