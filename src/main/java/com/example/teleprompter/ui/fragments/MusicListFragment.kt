/*
 * Lists the device's audio tracks read from MediaStore. On view creation it checks the audio read
 * permission and either queries at once or asks for the permission; a grant then runs the same
 * query. The query runs on the IO dispatcher, and the result is bound on the main thread to an
 * adapter whose click only pops back. The lazy binding is shared by onCreateView and the query's
 * completion.
 */
package com.example.teleprompter.ui.fragments

import adapters.MusicAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks.Defaults
import databinding.MusicListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.entity.Music
import utils.AppUtils

/**
 * The device's audio tracks, opened by the script screen's Add music. A tap on a track goes back
 * to the script screen; no track is kept.
 */
class MusicListFragment : Fragment() {
    /**
     * Inflated on first access, which is onCreateView, and then reused by showTracks.
     */
    val binding by lazy { MusicListBinding.inflate(layoutInflater) }
    /** Audio has its own permission from Android 13 on. */
    private val audioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Registered as a property initializer because the result API requires registration during the
     * fragment's creation. A grant sets the flag in Defaults and loads the list; a denial only
     * shows a toast and leaves the list unfilled.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                Defaults.IS_MUSIC_PERMISSION_GRANTED = true
                showTracks()
            } else {
                AppUtils.showToast(requireContext(), "Permission Denied")
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If permission is already granted, there is no prompt and the query runs at once.
        if (ContextCompat.checkSelfPermission(requireContext(), audioPermission) == PackageManager.PERMISSION_GRANTED) {
            showTracks()
        } else {
            permissionLauncher.launch(audioPermission)
        }
    }

    /** Title order; the query runs on IO. */
    private fun showTracks() {
        val resolver = requireContext().contentResolver
        viewLifecycleOwner.lifecycleScope.launch {
            val tracks = withContext(Dispatchers.IO) {
                val projection = arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION)
                // Rows are sorted by TITLE; a null cursor yields an empty list.
                resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Audio.Media.TITLE)?.use { cursor ->
                    List(cursor.count) { cursor.moveToNext(); Music(cursor.getString(0), cursor.getLong(1)) }
                } ?: emptyList()
            }
            // emptyView shows when the query matched nothing or returned no cursor.
            binding.emptyView.visibility = if (tracks.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.adapter = MusicAdapter(tracks) { findNavController().popBackStack() }
        }
    }
}
