/*
 * Holds only two enums: eight places for a guide tip around its target (four sides and four
 * corners) and three cut-out shapes.
 */
package com.sollalix.zhuishushenqi.mine.widget;

/**
 * The placements of a guide tip around its target view and the shapes cut out around the target.
 */
public final class GuideView {
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum TargetViewShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }
}
