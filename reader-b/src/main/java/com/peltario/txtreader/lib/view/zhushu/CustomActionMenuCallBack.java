package com.peltario.txtreader.lib.view.zhushu;

/**
 *
 * 菜单回调类
 * 长按选中出来的菜单，添加按钮，什么的都可以用这个类来处理
 *
 */
public interface CustomActionMenuCallBack {
    /**
     * 处理点击事件
     * @param keyName 点击的事件类型
     * @param selectedText 选中的文字
     *
     */
    public void onCustomActionItemClicked(String keyName, String selectedText);

    /**
     * 添加菜单栏
     */
    public boolean onCreateCustomActionMenu(ActionMenu mActionMenu);

}
