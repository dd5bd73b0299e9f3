package com.example.teleprompter.ui.fragments

import androidx.fragment.app.Fragment

/**
 * The device-gallery video list of the video reader, shown over the record screen.
 */
class VideoGalleryNewFragment : Fragment()
