/*
 * Binds a flat list of header rows (type 0) and category tag rows (type 1) for a grid, using each
 * bean's type as the view type to pick a holder and layout. Headers get a title, color and icon
 * chosen by the gender string held in their name, and tags are colored by their gender. Each tag
 * row's selected look comes from selectedStates, a map from position to boolean seeded in the
 * constructor. On every bind a TagClickListener built from this adapter, the position and the
 * holder is attached. The selected-tag list, the maximum and the change listener are kept here for
 * code outside this class to use.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.UserPreferenceTagBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户偏好设置标签列表
 */

public class UserPreferenceTagRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    boolean selectionEnabled = false;
    /**
     * Keyed by adapter position, so it is only valid while tagBeans keeps its order.
     */
    HashMap<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();
    /**
     * The caller's list itself, assigned by reference, and getItemCount and every bind read it
     * directly.
     */
    ArrayList<UserPreferenceTagBean> tagBeans;
    int maxSelect;
    /**
     * Created empty here and returned by getSelectedTags. Only code outside this class adds or
     * removes entries.
     */
    ArrayList<UserPreferenceTagBean> selectedTags;
    /**
     * Null until setItemClickListener is called after construction.
     */
    OnTagsChangedListener itemClickListener;

    /**
     * Holder for type 0 header rows, with a title text and an icon.
     */
    static final class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView titleIcon;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_tv);
            titleIcon = (ImageView) itemView.findViewById(R.id.item_iv);
        }

    }


    /**
     * Holder for type 1 tag rows, with one text view that also carries the selected state.
     */
    static final class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView normalText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            normalText = (TextView) itemView.findViewById(R.id.normal_tv);
        }

    }

    public final void setItemClickListener(OnTagsChangedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public UserPreferenceTagRecyclerAdapter(ArrayList<UserPreferenceTagBean> tagBeans, int maxSelect) {
        this.tagBeans = tagBeans;
        this.maxSelect = maxSelect;
        // Created before initSelectionStates, so getSelectedTags never returns null after
        // construction.
        selectedTags = new ArrayList<UserPreferenceTagBean>();
        initSelectionStates();
    }

    /**
     * Only tag positions get an initial false, and header positions have no entry.
     */
    private void initSelectionStates() {
        // For example, the list [header, tag, tag] seeds the map as {1: false, 2: false}.
        for (int i = 0; i < this.tagBeans.size(); i++) {
            if (tagBeans.get(i).getType() == 1) {
                selectedStates.put(i, false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the bean's type, taken from getItemViewType. 0 gets the header layout, and
        // any other value gets the tag layout.
        if (viewType == 0) {
            return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relist_item_tv, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relist_nomal_tv, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return tagBeans.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branch follows the holder's class rather than the bean's type. The two agree because
        // onCreateViewHolder chose the holder from that type.
        if (holder instanceof TagViewHolder) {
            // For headers the name holds the gender string. Any other value leaves the recycled
            // view with whatever it showed last.
            switch (tagBeans.get(position).getName()) {
                // Each header case sets text, color and icon together, so a recycled header view
                // is fully restyled for the known genders.
                case "male": {//男生爱看
                    ((TagViewHolder) holder).titleText.setText("男生爱看");
                    ((TagViewHolder) holder).titleText.setTextColor(Color.parseColor("#7EBAFF"));
                    ((TagViewHolder) holder).titleIcon.setImageResource(R.drawable.ic_nanshengaikan);
                }
                break;
                case "female": {//女生爱看
                    ((TagViewHolder) holder).titleText.setText("女生爱看");
                    ((TagViewHolder) holder).titleText.setTextColor(Color.parseColor("#FF9393"));
                    ((TagViewHolder) holder).titleIcon.setImageResource(R.drawable.ic_nvshengaikan);
                }
                break;
                case "picture": {//漫画
                    ((TagViewHolder) holder).titleText.setText("漫画");
                    ((TagViewHolder) holder).titleText.setTextColor(Color.parseColor("#8763FF"));
                    ((TagViewHolder) holder).titleIcon.setImageResource(R.drawable.ic_manhua);
                }
                break;
                case "press": {//出版读物
                    ((TagViewHolder) holder).titleText.setText("出版读物");
                    ((TagViewHolder) holder).titleText.setTextColor(Color.parseColor("#92D39E"));
                    ((TagViewHolder) holder).titleIcon.setImageResource(R.drawable.ic_chubanduwu);
                }
                break;
            }
        } else if (holder instanceof NormalViewHolder) {
            // Any exception while binding a tag is caught and printed, and the remaining steps for
            // that row are skipped. For example, a null gender makes the switch throw
            // NullPointerException before the click listener is set.
            try {
                ((NormalViewHolder) holder).normalText.setText(tagBeans.get(position).getName());
                String gender = tagBeans.get(position).getGender();

                //gender是male,female,press,picture四者之一， 样式定义基于这个进行
                switch (gender) {
                    case "male": {
                        ((NormalViewHolder) holder).normalText.setBackgroundResource(R.drawable.preference_tag_item_tv_male);
                        ((NormalViewHolder) holder).normalText.setTextColor(Color.parseColor("#7EBAFF"));
                    }
                    break;
                    case "female": {
                        ((NormalViewHolder) holder).normalText.setBackgroundResource(R.drawable.preference_tag_item_tv_female);
                        ((NormalViewHolder) holder).normalText.setTextColor(Color.parseColor("#FF9393"));
                    }
                    break;
                    case "picture": {
                        ((NormalViewHolder) holder).normalText.setBackgroundResource(R.drawable.preference_tag_item_tv_picture);
                        ((NormalViewHolder) holder).normalText.setTextColor(Color.parseColor("#8763FF"));
                    }
                    break;
                    case "press": {
                        ((NormalViewHolder) holder).normalText.setBackgroundResource(R.drawable.preference_tag_item_tv_press);
                        ((NormalViewHolder) holder).normalText.setTextColor(Color.parseColor("#92D39E"));
                    }
                    break;
                }
                ((NormalViewHolder) holder).normalText.setOnClickListener(new TagClickListener(this, position, holder));

                // Covers positions missing from the map, so setSelected never gets a null and
                // never fails on unboxing.
                if (selectedStates.get(position) == null) {
                    selectedStates.put(position, false);
                }
                ((NormalViewHolder) holder).normalText.setSelected(selectedStates.get(position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes header rows as well as tags.
        return tagBeans.size();
    }

    /**
     * Returns the live list, so callers see the adapter's own selection and can change it.
     */
    public final ArrayList<UserPreferenceTagBean> getSelectedTags() {
        return selectedTags;
    }

    /** Told the selected tags after each tap. */
    interface OnTagsChangedListener {
        /**
         * Receives the list of selected tag beans.
         */
        void onBooksChanged(ArrayList<UserPreferenceTagBean> tags);
    }
}
