package com.example.teleprompter.ui.fragments

/**
 * The home screen, as the record screen puts it back into the activity's container when it was
 * opened from home: that screen is MainFragment.
 */
typealias HomeFragment = MainFragment
