/*
 * Holds one filter option for the category screens: its display text, fixed at construction, and a
 * State that callers change through setState; the no-argument constructor leaves both fields null.
 */
package com.sollalix.zhuishushenqi.ui.category;

/**
 *  筛选条件
 */
public final class FilterCondition {

    public enum State {
        SELECTED,       //已选中
        CANSELECTED,    //可供选择
        CANNOTSELECTED  //不能选择
    }

    private State state;
    private String text;

    public FilterCondition() {
        super();
    }

    public FilterCondition(State state, String text) {
        super();
        this.state = state;
        this.text = text;
    }

    public final State getState() {
        return state;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final String getText() {
        return text;
    }
}
