/*
 * Holds one Typeface loaded from an asset path or a file path and applies it to TextViews, with
 * fake bold set on each view's paint. Loading falls back to the system default typeface when the
 * path is null, the file does not exist, or loading throws.
 */
package com.peltario.txtreader.lib.reader;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.io.File;

/**
 * TxtReader 字体管理
 */
public class ReaderTypeface {
    private Typeface mTypeface;
    private Context mContext;

    /**
     * mContext is set before loading because asset fonts are read through its AssetManager.
     */
    public ReaderTypeface(Context context, String path, boolean isAsset) {
        mContext = context;
        mTypeface = getTypefaceFromTTF(path, isAsset);
    }

    /**
     * isAsset chooses asset lookup over the file system; any failure yields the default typeface.
     */
    public Typeface getTypefaceFromTTF(String path,boolean isAsset) {
        Typeface typeface = null;
        try {
            if(path == null){
                typeface = Typeface.DEFAULT;
            }else if (isAsset){
                typeface = Typeface.createFromAsset(mContext.getAssets(), path);
            } else {
                File file = new File(path);
                if (file.exists()) {
                    typeface = Typeface.createFromFile(path);
                } else {
                    typeface = Typeface.DEFAULT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            typeface = Typeface.DEFAULT;
            Log.d("readerlog","加载字体出错====================");
        }
        return typeface;
    }

    /**
     * 设置字体
     *
     * @param tv TextView
     */
    public void setTypeface(TextView tv,boolean isBold) {
        tv.setTypeface(mTypeface);
        setBold(tv,isBold);
    }

    /**
     * 设置粗体
     *
     * @param tv     TextView
     */
    public void setBold(TextView tv,boolean isBold) {
        // Fake bold is drawn by the paint, so it works with any typeface, the default included.
        tv.getPaint().setFakeBoldText(isBold);
    }

    /**
     * 设置系统默认字体常规
     *
     * @param tv TextView
     */
    public void setDefaultTypeFace(TextView tv,boolean isBold) {
        tv.setTypeface(Typeface.DEFAULT);
        setBold(tv,isBold);
    }

    public void setTypeface(String path,boolean isAsset){
        Typeface typeface=getTypefaceFromTTF(path,isAsset);
        if(mTypeface==typeface){
            Log.d("readerlog","字体相等====================");
        }
        // Only the stored typeface changes; views styled earlier keep theirs until
        // setTypeface(TextView, boolean) is called again.
        mTypeface=getTypefaceFromTTF(path,isAsset);
    }

    public Typeface getTypeface(){
        return mTypeface;
    }
}
