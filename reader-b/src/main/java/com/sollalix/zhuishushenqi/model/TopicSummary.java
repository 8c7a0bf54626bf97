package com.sollalix.zhuishushenqi.model;

/** Answer of asking for the shelf books' forum summary. */
public class TopicSummary extends Root {
}
