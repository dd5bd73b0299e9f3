/*
 * Runs a two-page onboarding pager with a row of dot indicators. onCreateView builds the page
 * list, attaches the adapter and a page-change callback, and wires the skip and next buttons. It
 * then adds one dot image per item and highlights the first. updateIndicators redraws every dot
 * and gives the focused drawable only to the one at the given position. onDestroyView unregisters
 * the callback and removes the dots, because the lazily created binding is kept when the view is
 * recreated.
 */
package com.example.teleprompter.ui.fragments.splashandonboardings.onboarding

import adapters.OnBoardingPagerAdapter
import app.factory.DispatchFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import clicks.OnBoardingClickListener
import com.example.teleprompter.R
import databinding.OnBoardingScreenBinding
import models.OnBoardingItem
import pager.OnBoardingPageCallback

class OnBoardingScreenFragment : Fragment() {

    /**
     * The object that DispatchFactory returns is cast directly, so any other type throws
     * ClassCastException on first access.
     */
    private val bindingLazy = lazy { DispatchFactory(this, 16).invoke() as OnBoardingScreenBinding }
    private var viewPager: ViewPager2? = null
    fun getBinding(): OnBoardingScreenBinding = bindingLazy.value
    private var adapter: OnBoardingPagerAdapter? = null
    private var context: Context? = null
    /**
     * Kept as one instance, so onDestroyView can unregister the same callback that onCreateView
     * registered.
     */
    private val pageCallback = OnBoardingPageCallback(this, 2)

    fun updateIndicators(position: Int) {
        // Every dot is redrawn on each call. With two dots and position 1, dot 0 gets
        // non_focused_dots and dot 1 gets focused_dots; a position outside the range leaves all
        // dots unfocused.
        for (i in 0 until getBinding().dotsLayout.childCount) {
            val imageView = getBinding().dotsLayout.getChildAt(i) as ImageView
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    if (i == position) R.drawable.focused_dots else R.drawable.non_focused_dots
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val onBoardingItems = listOf(
            OnBoardingItem(
                R.drawable.zalvalix_for_videos,
                "Zalvalix for Videos",
                "Makes it easy to create\nprofessional-looking videos on\nyour smartphone."
            ),
            OnBoardingItem(
                R.drawable.ai_scripts,
                "Ai-Scripts",
                "Create your video script in\nseconds with AI script generator"
            )
        )
        adapter = OnBoardingPagerAdapter(onBoardingItems)
        viewPager = getBinding().viewPager
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(pageCallback)
        (viewPager?.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        getBinding().skipButton.setOnClickListener(OnBoardingClickListener(this, 0))
        getBinding().nextButton.setOnClickListener(OnBoardingClickListener(this, 1))

        // One dot per adapter item, so two here; it becomes 0 if the adapter is null.
        val dotsCount = adapter?.items?.size ?: 0
        val dots = arrayOfNulls<ImageView>(dotsCount)
        // All dots share this one LayoutParams object, and its margins are raw pixels, 8 on each
        // side, not scaled by density.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)

        for (i in 0 until dotsCount) {
            dots[i] = ImageView(context!!)
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.non_focused_dots
                )
            )
            dots[i]?.layoutParams = params
            getBinding().dotsLayout.addView(dots[i])
        }
        // Position 0 matches the pager's starting page, so the first dot is highlighted before any
        // swipe.
        updateIndicators(0)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding outlives its view: what onCreateView adds to it is taken off again.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        getBinding().dotsLayout.removeAllViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }
}
