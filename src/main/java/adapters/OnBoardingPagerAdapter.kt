/*
 * Feeds the onboarding pager one page per item. Each page's image, title and description are
 * looked up once when its holder is created and filled again on every bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.teleprompter.R
import models.OnBoardingItem

/**
 * Pages of the onboarding pager, one per item (layout on_boarding_item).
 */
class OnBoardingPagerAdapter(val items: List<OnBoardingItem>) :
    RecyclerView.Adapter<OnBoardingPagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws as soon as the holder is built if the page layout lacks the id,
         * so a missing view fails early.
         */
        val image: ImageView = ViewCompat.requireViewById(view, R.id.onboarding_image)
        val title: TextView = ViewCompat.requireViewById(view, R.id.onboarding_title)
        val description: TextView = ViewCompat.requireViewById(view, R.id.onboarding_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.on_boarding_item, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        // image holds a drawable resource id, not a bitmap.
        holder.image.setImageResource(item.image)
        holder.title.text = item.title
        holder.description.text = item.description
    }

    override fun getItemCount(): Int = items.size
}
