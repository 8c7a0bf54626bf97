package com.sollalix.zhuishushenqi.model;

/** Answer of upvoting a book-help answer. */
public class PriseAnswerResult extends Root {
}
