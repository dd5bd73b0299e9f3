package models

import androidx.annotation.DrawableRes

/**
 * One onboarding page: its picture, title and description.
 */
data class OnBoardingItem(
    @DrawableRes val image: Int,
    val title: String,
    val description: String,
)
