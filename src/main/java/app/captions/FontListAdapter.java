/*
 * Shows a list of Typefaces as selectable rows and marks the one at the shared
 * Defaults.selectedFontIndex. A tap is handled by ItemClickListener in its font mode. That handler
 * moves the shared index, redraws the old and new rows, and forwards the chosen font to listener.
 */
package app.captions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.Defaults;

import com.example.teleprompter.R;
import com.example.teleprompter.mvvm.model.typeface.Typefaces;

import java.util.ArrayList;

import app.recycler.BaseViewHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FontListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final ArrayList<Typefaces> fontStyleList;
    /**
     * Optional callback that receives the tapped font and its position. While it is null, taps
     * still move the selection but nothing is forwarded.
     */
    public Function2 listener;

    public FontListAdapter(Context context, ArrayList<Typefaces> fontStyleList) {
        Intrinsics.checkNotNullParameter(fontStyleList, "fontStyleList");
        this.fontStyleList = fontStyleList;
    }

    @Override
    public final int getItemCount() {
        return fontStyleList.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        FontViewHolder holder = (FontViewHolder) baseHolder;
        Typefaces item = fontStyleList.get(position);
        holder.fontText.setText(item.getFontName());
        // Both branches set the icon, background and stroke, because recycled rows keep the
        // previous row's state.
        if (position == Defaults.selectedFontIndex) {
            holder.fontSelectedIcon.setVisibility(View.VISIBLE);
            holder.rootFontItem.setCardBackgroundColor(Color.WHITE);
            holder.rootFontItem.setStrokeWidth(2);
        } else {
            holder.fontSelectedIcon.setVisibility(View.GONE);
            holder.rootFontItem.setCardBackgroundColor(Color.parseColor("#F1F3FF"));
            holder.rootFontItem.setStrokeWidth(0);
        }
        // Mode 2 reaches the default branch of ItemClickListener. The listener captures the
        // bind-time position, so it is replaced each time the row is rebound.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, this, position, 2));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates without attaching to parent, because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.caption_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new FontViewHolder(itemView);
    }
}
