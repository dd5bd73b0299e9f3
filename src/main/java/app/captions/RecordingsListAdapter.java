package app.captions;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemDiffCallback;
import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.bumptech.glide.Glide;
import com.example.teleprompter.R;
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

/**
 * List of the saved recordings (thumbnail, name, size, date). A row click reports through
 * onItemClick; the row's menu offers rename (onMenuClick) and delete (onDeleteClick). Each gets the
 * row position and the current list.
 */
public final class RecordingsListAdapter extends RecyclerView.Adapter<RecordingItemViewHolder> {
    public final Context context;
    /** The activity's view model; the row menu reports its popup there as an open dialog. */
    public final Lazy<ZalvalixViewModel> viewModel;
    public final AsyncListDiffer<RecordedVideo> differ = new AsyncListDiffer<>(this, new ItemDiffCallback(0));

    public Function2<? super Integer, ? super List<RecordedVideo>, ?> onItemClick;
    public Function2<? super Integer, ? super List<RecordedVideo>, ?> onMenuClick;
    public Function2<? super Integer, ? super List<RecordedVideo>, ?> onDeleteClick;

    /** Set by a menu action that itself handles the dialog flag, so the next popup dismiss skips it. */
    public boolean suppressDismiss;

    public RecordingsListAdapter(Context context) {
        this.context = context;
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider((ViewModelStoreOwner) context).get(ZalvalixViewModel.class));
    }

    public void submitList(List<RecordedVideo> list) {
        differ.submitList(list);
    }

    /** Drops the row at position; an index outside the list is ignored. */
    public void removeItem(int position) {
        List<RecordedVideo> list = new ArrayList<>(differ.getCurrentList());
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            differ.submitList(list);
        }
    }

    /**
     * Shows the row at position under newName. The path follows the rename on disk: same folder and
     * extension, new base name.
     */
    public void renameItem(int position, String newName) {
        List<RecordedVideo> list = new ArrayList<>(differ.getCurrentList());
        if (position < 0 || position >= list.size() || newName == null) {
            return;
        }
        RecordedVideo old = list.get(position);
        String path = old.getPath();
        if (path != null) {
            File file = new File(path);
            String fileName = file.getName();
            int dot = fileName.lastIndexOf('.');
            path = new File(file.getParentFile(), newName + (dot >= 0 ? fileName.substring(dot) : "")).getPath();
        }
        list.set(position, new RecordedVideo(old.getId(), newName, old.getSize(), old.getDateModified(), old.getThumbnail(), path, old.getContentUri()));
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public RecordingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording, parent, false);
        return new RecordingItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordingItemViewHolder holder, int position) {
        RecordedVideo video = differ.getCurrentList().get(position);
        holder.nameText.setText(video.getName());
        holder.titleText.setText(Formatter.formatShortFileSize(context, video.getSize() != null ? video.getSize() : 0L));
        // MediaStore keeps the modification date in seconds.
        holder.dateText.setText(video.getDateModified() != null
                ? DateFormat.getDateFormat(context).format(video.getDateModified() * 1000L) : "");
        if (video.getThumbnail() != null) {
            holder.thumbnailImage.setImageBitmap(video.getThumbnail());
        } else if (video.getPath() != null) {
            Glide.with(holder.thumbnailImage).load(new File(video.getPath())).into(holder.thumbnailImage);
        }
        holder.itemView.setOnClickListener(new RowClickListener(this, holder, 0));
        holder.iconImage.setOnClickListener(new RowClickListener(this, holder, 1));
    }
}
