/*
 * Shows a flat list of command entries as a two-column ListView, so row n holds entries 2n and
 * 2n+1. Each entry is itself a list, read through the owning activity's INDEX_IMAGE, INDEX_NAME
 * and INDEX_DETAIL positions. getView inflates the row layout only when no recycled view is given.
 * It caches the six TextViews in a ViewHolder stored as the view's tag, and sizes their text from
 * the activity's static font sizes. renewDatas swaps in a new list and asks the ListView to
 * rebuild its rows.
 */
package com.talrinia.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrinia.tenchi2.GameApplication;

import java.util.ArrayList;
import java.util.List;

public class CommandListActivity$ResultAdapter extends BaseAdapter {
    private CommandListActivity activity;
    /**
     * Entries to show; the constructor replaces this default with the caller's list, which is kept
     * by reference.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater = null;

    public CommandListActivity$ResultAdapter(CommandListActivity activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    // each row shows two entries side by side
    @Override
    public int getCount() {
        // Rounds size/2 up: 4 entries give 2 rows, 5 entries give 2 + 1 = 3 rows, 0 entries give
        // 0.
        return this.items.size() % 2 == 0 ? this.items.size() / 2 : this.items.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the left entry of the row, at index 2 * position.
        return this.items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the row's left entry, e.g. row 3 gives 6.
        return position * 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommandListActivity$ViewHolder holder;
        // Inflation, view lookups and font sizing happen only here, so recycled rows keep the
        // sizes they were created with.
        if (convertView == null) {
            int layoutId = GameApplication.getResourceId("howplayrow", "layout");
            convertView = this.inflater.inflate(layoutId, parent, false);
            holder = new CommandListActivity$ViewHolder();
            holder.nameA = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playernm_a", "id"));
            holder.nameB = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playernm_b", "id"));
            holder.imageA = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playerimg_a", "id"));
            holder.imageB = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playerimg_b", "id"));
            holder.commentA = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playercomm_a", "id"));
            holder.commentB = (TextView) convertView.findViewById(GameApplication.getResourceId("txt_playercomm_b", "id"));
            // Sizes are read from the activity's statics when the row is inflated, so setFontsize
            // must run before the list is shown for the sizes to apply.
            holder.nameA.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApplication.getProperSize(CommandListActivity.fontsize_name1));
            holder.nameB.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApplication.getProperSize(CommandListActivity.fontsize_name2));
            holder.commentA.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApplication.getProperSize(CommandListActivity.fontsize_detail1));
            holder.commentB.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApplication.getProperSize(CommandListActivity.fontsize_detail2));
            convertView.setTag(holder);
            // Translucent white background, set once per inflated row.
            convertView.setBackground(new ColorDrawable(Color.parseColor("#77FFFFFF")));
        } else {
            // A recycled row reuses the holder cached in its tag.
            holder = (CommandListActivity$ViewHolder) convertView.getTag();
        }

        // Index of the left entry; the right entry, when present, is firstIndex + 1.
        int firstIndex = position * 2;
        ArrayList first = (ArrayList) this.items.get(firstIndex);
        holder.nameA.setText(GameApplication.objToStr(first.get(this.activity.INDEX_NAME)));
        holder.commentA.setText(GameApplication.objToStr(first.get(this.activity.INDEX_DETAIL)));
        holder.imageA.setText("");
        // The image element is a drawable name resolved at runtime; the text is cleared so only the image
        // shows.
        holder.imageA.setBackgroundResource(GameApplication.getResourceId(GameApplication.objToStr(first.get(this.activity.INDEX_IMAGE)), "drawable"));

        // the last row of an odd-sized list has no second entry
        if (position == this.getCount() - 1 && this.items.size() % 2 == 1) {
            // INVISIBLE rather than GONE keeps the right column's space, so the left entry stays
            // in its usual place.
            holder.nameB.setVisibility(View.INVISIBLE);
            holder.commentB.setVisibility(View.INVISIBLE);
            holder.imageB.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is reset here because a recycled view may come from an odd list's last
            // row, where these views were hidden.
            holder.nameB.setVisibility(View.VISIBLE);
            holder.commentB.setVisibility(View.VISIBLE);
            holder.imageB.setVisibility(View.VISIBLE);
            ArrayList second = (ArrayList) this.items.get(firstIndex + 1);
            holder.nameB.setText(GameApplication.objToStr(second.get(this.activity.INDEX_NAME)));
            holder.commentB.setText(GameApplication.objToStr(second.get(this.activity.INDEX_DETAIL)));
            holder.imageB.setText("");
            holder.imageB.setBackgroundResource(GameApplication.getResourceId(GameApplication.objToStr(second.get(this.activity.INDEX_IMAGE)), "drawable"));
        }

        return convertView;
    }

    /**
     * Replaces the list reference without copying it; notifyDataSetChanged makes the ListView
     * query getCount and getView again.
     */
    public void renewDatas(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
