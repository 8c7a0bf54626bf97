/*
 * Maps each PayConsumeRecord.PayType ordinal to a small case number, so a switch can branch on a
 * plain int: MULTIPLE_CHAPTERS maps to 1, SINGLE_CHAPTER to 2, AUTO_PURCHASE to 3 and WHOLE_BOOK
 * to 4.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.model.PayConsumeRecord;

// Ordinal lookup table for switching on PayConsumeRecord.PayType
final class PayTypeSwitchMap {
    /**
     * Sized by values(), so every constant has a slot; a slot that is not assigned below stays 0,
     * which no case label matches.
     */
    static final int[] $SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType = new int[
      PayConsumeRecord.PayType.values().length ];
    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType[ PayConsumeRecord.PayType.MULTIPLE_CHAPTERS.ordinal() ] = 1;
        } catch(NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType[ PayConsumeRecord.PayType.SINGLE_CHAPTER.ordinal() ] = 2;
        } catch(NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType[ PayConsumeRecord.PayType.AUTO_PURCHASE.ordinal() ] = 3;
        } catch(NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sollalix$zhuishushenqi$model$PayConsumeRecord$PayType[ PayConsumeRecord.PayType.WHOLE_BOOK.ordinal() ] = 4;
        } catch(NoSuchFieldError e) {}
    }
}
