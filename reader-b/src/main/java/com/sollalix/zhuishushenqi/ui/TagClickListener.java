/*
 * Toggles one tag in the preference tag list on click and updates the selection state kept in the
 * adapter. An unchosen tag can be selected only while fewer than the adapter's maximum are chosen,
 * but an already chosen tag still passes this check. After every click, whether or not it changed
 * anything, the adapter's listener receives the current selected list.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TagClickListener implements View.OnClickListener {

    /** 适配器 */
    private UserPreferenceTagRecyclerAdapter adapter;

    /** ViewHolder 位置 */
    private int position;

    /** ViewHolder */
    private RecyclerView.ViewHolder holder;

    TagClickListener(UserPreferenceTagRecyclerAdapter adapter,
                            int position,
                            RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // With a limit of 3 and 3 tags chosen, tapping an unchosen tag changes nothing, yet the
        // listener below is still notified.
        if (this.adapter.selectedTags.size() < this.adapter.maxSelect || this.adapter.selectedTags
                .contains(this.adapter.tagBeans.get(position))) {
            UserPreferenceTagRecyclerAdapter.NormalViewHolder viewHolder = (UserPreferenceTagRecyclerAdapter.NormalViewHolder) holder;
            // The view's selected state, not the selected list, decides which way the toggle goes.
            // The result is also stored in the adapter's selectionEnabled field and, by position,
            // in selectedStates.
            this.adapter.selectionEnabled = !viewHolder.normalText.isSelected();
            if (this.adapter.selectionEnabled) {
                viewHolder.normalText.setSelected(true);
                viewHolder.normalText.setTextColor(Color.parseColor("#FFFFFF"));
                this.adapter.selectedTags.add(this.adapter.tagBeans.get(position));
            } else {
                viewHolder.normalText.setSelected(false);
                // Deselected text goes back to a colour chosen by the tag's gender value. A gender
                // outside the four cases keeps the white text.
                switch (this.adapter.tagBeans.get(position).getGender()) {
                    case "male":
                        viewHolder.normalText.setTextColor(Color.parseColor("#7EBAFF"));
                        break;
                    case "female":
                        viewHolder.normalText.setTextColor(Color.parseColor("#FF9393"));
                        break;
                    case "press":
                        viewHolder.normalText.setTextColor(Color.parseColor("#92D39E"));
                        break;
                    case "picture":
                        viewHolder.normalText.setTextColor(Color.parseColor("#8763FF"));
                        break;
                }
                this.adapter.selectedTags.remove(this.adapter.tagBeans.get(position));
            }
            this.adapter.selectedStates.put(position, this.adapter.selectionEnabled);
        }
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onBooksChanged(this.adapter.selectedTags);
        }
    }
}
