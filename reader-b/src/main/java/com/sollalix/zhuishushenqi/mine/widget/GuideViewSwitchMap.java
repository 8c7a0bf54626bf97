/*
 * Builds two static lookup tables that turn the ordinal of a GuideView.Direction or
 * GuideView.TargetViewShape constant into a fixed case number: 1 to 8 for the eight directions and
 * 1 to 3 for the three shapes. Both tables are sized from values() when the class initializes, so
 * every ordinal has a slot. Any slot not assigned below stays 0. Each assignment has its own
 * catch, so a constant that is missing at run time only skips its own entry and leaves the others
 * filled.
 */
package com.sollalix.zhuishushenqi.mine.widget;

final class GuideViewSwitchMap {

    private static int[] directionSwitchMap = new int[GuideView.Direction.values().length];
    static final int[] $SwitchMap$com$sollalix$zhuishushenqi$mine$widget$GuideView$TargetViewShape;

    static {
        try {
            directionSwitchMap[GuideView.Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.LEFT_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.LEFT_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directionSwitchMap[GuideView.Direction.RIGHT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Sized here because the field is final and is assigned once in this block.
        $SwitchMap$com$sollalix$zhuishushenqi$mine$widget$GuideView$TargetViewShape = new int[GuideView.TargetViewShape.values().length];
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$mine$widget$GuideView$TargetViewShape[GuideView.TargetViewShape.CIRCULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$mine$widget$GuideView$TargetViewShape[GuideView.TargetViewShape.ELLIPSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$mine$widget$GuideView$TargetViewShape[GuideView.TargetViewShape.RECTANGULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
