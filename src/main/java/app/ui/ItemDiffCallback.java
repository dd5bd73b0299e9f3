/*
 * Tells RecyclerView's DiffUtil how to match and compare rows for one of two item types chosen by
 * kind: 0 handles RecordedVideo, and any other value handles Script. areItemsTheSame pairs old and
 * new rows by id so moves are detected, and areContentsTheSame decides whether a matched row must
 * be rebound.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;
import com.example.teleprompter.mvvm.model.scriptsaved.Script;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                // Relies on RecordedVideo's own equals, and areEqual also treats two nulls as
                // equal.
                return Intrinsics.areEqual((RecordedVideo) oldItem, (RecordedVideo) newItem);
            default:
                // The whole Script is compared, so an edited title, text or date is rebound.
                return Intrinsics.areEqual((Script) oldItem, (Script) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                // areEqual compares the ids by object equality and accepts two null ids as the
                // same item.
                return Intrinsics.areEqual(((RecordedVideo) oldItem).getId(), ((RecordedVideo) newItem).getId());
            default:
                return ((Script) oldItem).getId() == ((Script) newItem).getId();
        }
    }
}
