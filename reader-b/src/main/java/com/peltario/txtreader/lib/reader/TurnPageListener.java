package com.peltario.txtreader.lib.reader;

/**
 * 翻页请求操作
 */
public interface TurnPageListener {
    /**
     * 上一页
     * @return  返回true表示成功回到上一页
     */
    public boolean prevPage();

    /**
     * 下一页
     * @return  返回true表示成功翻到下一页
     */
    public boolean nextPage();

    /**
     * 取消翻页
     */
    public void cancelPage();
}
