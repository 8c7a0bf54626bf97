/*
 * Lists fonts with a preview image, size, status text and download progress, and drives each row's
 * controls from the model's numeric state. getView fills a new or recycled row from its
 * FontDataModel, calls applyState to show the controls that fit that state, and installs two click
 * listeners that share this adapter's listener and context. The download listener sets a model to
 * state 3 and redraws its row at once through applyState before asking for the download; the start
 * listener acts only in state 2. The list is the caller's own, so changes to its models appear
 * when the list next redraws.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.listener.FontDownloadListener;
import com.sollalix.zhuishushenqi.model.FontDataModel;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter
{
    /**
     * Package-private so the click listeners can call downloadFont and useFont on it.
     */
    FontDownloadListener listener;
    private LayoutInflater inflater;
    private ArrayList<FontDataModel> fonts;
    /**
     * Package-private so FontStartClickListener can pass it to event tracking.
     */
    Context context;

    public FontAdapter(Context paramContext, int paramInt, ArrayList<FontDataModel> paramArrayList, FontDownloadListener paramFontDownloadListener)
    {
        // Rows inflate through a ContextThemeWrapper built from the given theme ID, so they take
        // that theme's attributes on top of the caller's context.
        this.inflater = LayoutInflater.from(new ContextThemeWrapper(paramContext, paramInt));
        this.context = paramContext;
        // Holds the caller's list itself; adding or removing fonts there changes what getCount and
        // getView see.
        this.fonts = paramArrayList;
        this.listener = paramFontDownloadListener;
    }

    @Override
    public final int getCount()
    {
        return this.fonts.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return this.fonts.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        FontViewHolder localFontViewHolder = null;
        FontDataModel localFontDataModel = this.fonts.get(paramInt);
        // A null convertView means a new row: inflate it and find its nine views once into a
        // holder kept in the tag; a recycled row takes its holder from the tag, so every view is
        // reset below.
        if (paramView == null)
        {
            paramView = this.inflater.inflate(R.layout.list_font_item, null);
            FontViewHolder localFontViewHolder1 = new FontViewHolder();
            localFontViewHolder1.fontImage = ((ImageView)paramView.findViewById(R.id.iv_font_img));
            localFontViewHolder1.sizeText = ((TextView)paramView.findViewById(R.id.tv_font_size));
            localFontViewHolder1.stateText = ((TextView)paramView.findViewById(R.id.tv_font_state));
            localFontViewHolder1.startContainer = ((LinearLayout)paramView.findViewById(R.id.start_font_using_item));
            localFontViewHolder1.startButton = ((Button)paramView.findViewById(R.id.btn_font_start_using));
            localFontViewHolder1.downloadButton = ((Button)paramView.findViewById(R.id.btn_font_down));
            localFontViewHolder1.usingIcon = ((ImageView)paramView.findViewById(R.id.tv_font_using));
            localFontViewHolder1.progressBar = ((ProgressBar)paramView.findViewById(R.id.pb_font_down_progree));
            localFontViewHolder1.stateContainer = ((LinearLayout)paramView.findViewById(R.id.state_container));
            paramView.setTag(localFontViewHolder1);
            localFontViewHolder = localFontViewHolder1;
        }
        else
        {
            localFontViewHolder = (FontViewHolder)paramView.getTag();
        }
        localFontViewHolder.fontImage.setImageResource(localFontDataModel.getDraweImage());
        localFontViewHolder.sizeText.setText(localFontDataModel.getSize());
        // A null or empty show-state hides the whole status container; the text is still set, so a
        // recycled row never keeps another font's status.
        if (TextUtils.isEmpty(localFontDataModel.getShowState()))
            localFontViewHolder.stateContainer.setVisibility(View.GONE);
        else
            localFontViewHolder.stateContainer.setVisibility(View.VISIBLE);
        localFontViewHolder.stateText.setText(localFontDataModel.getShowState());
        localFontViewHolder.progressBar.setProgress(localFontDataModel.getProgress());
        // applyState runs on every bind because a recycled row would otherwise keep the previous
        // font's visibility.
        applyState(localFontViewHolder, localFontDataModel.getState());
        // New listeners are set on each bind so a recycled row never keeps one tied to another
        // font's model or position.
        localFontViewHolder.startContainer.setOnClickListener(new FontStartClickListener(this, localFontDataModel));
        localFontViewHolder.downloadButton.setOnClickListener(new FontDownloadClickListener(this, localFontDataModel, localFontViewHolder, paramInt));
        return paramView;
    }

    /**
     * Maps a state to which controls show: 1 shows only the download button, 2 hides all four, 3
     * shows only the progress bar, 4 shows only the in-use icon. The start button is hidden in
     * every listed state. Any other value matches no case and leaves visibility as it was. Static
     * and package-private so FontDownloadClickListener can redraw a row without going through
     * getView.
     */
    static void applyState(FontViewHolder paramFontViewHolder, int paramInt)
    {
        switch (paramInt)
        {
            case 1:
                paramFontViewHolder.startButton.setVisibility(View.GONE);
                paramFontViewHolder.downloadButton.setVisibility(View.VISIBLE);
                paramFontViewHolder.usingIcon.setVisibility(View.GONE);
                paramFontViewHolder.progressBar.setVisibility(View.GONE);
                break;
            case 2:
                paramFontViewHolder.startButton.setVisibility(View.GONE);
                paramFontViewHolder.downloadButton.setVisibility(View.GONE);
                paramFontViewHolder.usingIcon.setVisibility(View.GONE);
                paramFontViewHolder.progressBar.setVisibility(View.GONE);
                break;
            case 3:
                paramFontViewHolder.startButton.setVisibility(View.GONE);
                paramFontViewHolder.downloadButton.setVisibility(View.GONE);
                paramFontViewHolder.usingIcon.setVisibility(View.GONE);
                paramFontViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                paramFontViewHolder.startButton.setVisibility(View.GONE);
                paramFontViewHolder.downloadButton.setVisibility(View.GONE);
                paramFontViewHolder.usingIcon.setVisibility(View.VISIBLE);
                paramFontViewHolder.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeps one row's views so recycled rows skip the lookups; applyState and the download
     * listener change these same views.
     */
    public static final class FontViewHolder
    {
        public ImageView fontImage;
        public TextView sizeText;
        public TextView stateText;
        public Button startButton;
        public Button downloadButton;
        public ImageView usingIcon;
        public ProgressBar progressBar;
        public LinearLayout startContainer;
        public LinearLayout stateContainer;
    }
}
