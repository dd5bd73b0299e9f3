/*
 * Binds a list of Music rows into RecyclerView items, each showing a title and a duration
 * formatted from milliseconds. Every row runs the same onItemClick with no arguments, so the
 * callback is not told which track was tapped.
 */
package adapters

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.teleprompter.R
import room.entity.Music

/**
 * Rows of the music list: a track's title and length. A tap on a row runs onItemClick.
 */
class MusicAdapter(private val tracks: List<Music>, private val onItemClick: () -> Unit) :
    RecyclerView.Adapter<MusicAdapter.MusicHolder>() {

    class MusicHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws when a holder is created from a layout that lacks this id.
         */
        val title: TextView = view.findViewById<TextView>(R.id.musicTitle)!!
        val duration: TextView = view.findViewById<TextView>(R.id.musicDuration)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicHolder =
        MusicHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_music, parent, false))

    override fun getItemCount() = tracks.size

    override fun onBindViewHolder(holder: MusicHolder, position: Int) {
        val track = tracks[position]
        holder.title.text = track.title
        // The duration is in milliseconds and formatElapsedTime takes seconds: 185000 becomes 185,
        // which is shown as 03:05.
        holder.duration.text = DateUtils.formatElapsedTime(track.duration / 1000)
        // The listener is set again on every bind because holders are recycled between rows.
        holder.itemView.setOnClickListener { onItemClick() }
    }
}
