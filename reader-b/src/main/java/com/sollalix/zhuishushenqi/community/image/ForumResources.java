/*
 * Builds forum lookup tables once, in a static initializer that runs on first use of the class.
 * Only two tables are public: levelIcons and roleIcons, both arrays of drawable resource IDs
 * indexed by number. The rest are label arrays and key arrays declared inside the initializer,
 * which line up by position with each other.
 */
package com.sollalix.zhuishushenqi.community.image;

import com.sollalix.zhuishushenqi.R;

public final class ForumResources
{
    /**
     * Level n is at index n - 1, so level 1 is index 0 and level 20 is index 19, and there is no
     * entry below 1 or above 20.
     */
    public static int[] levelIcons;
    /**
     * Holds six entries, so valid indices run from 0 to 5.
     */
    public static int[] roleIcons;
    
    static {
        ForumResources.levelIcons = new int[] { R.drawable.forum_icon_level_1, R.drawable.forum_icon_level_2, R.drawable.forum_icon_level_3, R.drawable.forum_icon_level_4, R.drawable.forum_icon_level_5, R.drawable.forum_icon_level_6, R.drawable.forum_icon_level_7, R.drawable.forum_icon_level_8, R.drawable.forum_icon_level_9, R.drawable.forum_icon_level_10, R.drawable.forum_icon_level_11, R.drawable.forum_icon_level_12, R.drawable.forum_icon_level_13, R.drawable.forum_icon_level_14, R.drawable.forum_icon_level_15, R.drawable.forum_icon_level_16, R.drawable.forum_icon_level_17, R.drawable.forum_icon_level_18, R.drawable.forum_icon_level_19, R.drawable.forum_icon_level_20 };
        // index 0 means the user has no role badge
        ForumResources.roleIcons = new int[] { 0, R.drawable.forum_icon_author, R.drawable.forum_icon_expert, R.drawable.forum_icon_kol, R.drawable.forum_icon_moderator, R.drawable.forum_icon_reviewer };
        final String[] categoryLabels;
        final String[] forumNames = {
                "\u7efc\u5408\u8ba8\u8bba",
                "\u4e66\u8352\u4e92\u52a9",
                "\u7cbe\u5f69\u4e66\u8bc4",
                "\u6d3b\u52a8\u798f\u5229",
                "\u539f\u521b\u5199\u4f5c",
                "\u5973\u751f\u5bc6\u8bed",
                "\u7535\u5b50\u7ade\u6280",
                "\u4e8c\u6b21\u5143",
                "\u7f51\u6587\u6c5f\u6e56",
                "\u5927\u8bdd\u5386\u53f2"
        };;
        // Three labels to match the three keys below at the same index, so index 1 pairs with
        // "created".
        final String[] sortLabels = { "\u9ed8\u8ba4\u6392\u5e8f", "\u6700\u65b0\u53d1\u5e03", "\u6700\u591a\u8bc4\u8bba" };
        final String[] sortKeys = { "updated", "created", "comment-count" };
        categoryLabels = new String[] { "\u4e0d\u9650\u7c7b\u578b",
                "\u7384\u5e7b\u5947\u5e7b",
                "\u6b66\u4fa0\u4ed9\u4fa0",
                "\u90fd\u5e02\u5f02\u80fd",
                "\u5386\u53f2\u519b\u4e8b",
                "\u6e38\u620f\u7ade\u6280",
                "\u79d1\u5e7b\u7075\u5f02",
                "\u7a7f\u8d8a\u67b6\u7a7a",
                "\u8c6a\u95e8\u603b\u88c1",
                "\u73b0\u4ee3\u8a00\u60c5",
                "\u53e4\u4ee3\u8a00\u60c5",
                "\u5e7b\u60f3\u8a00\u60c5",
                "\u803d\u7f8e\u540c\u4eba"
        };;
        // Thirteen keys to match the thirteen categoryLabels by position, with "all" at index 0.
        final String[] categoryKeys = { "all", "xhqh", "wxxx", "dsyn", "lsjs", "yxjj", "khly", "cyjk", "hmzc", "xdyq", "gdyq", "hxyq", "dmtr" };
        final String[] reviewSortLabels = { "\u9ed8\u8ba4\u6392\u5e8f", "\u6700\u65b0\u53d1\u5e03", "\u6700\u6709\u7528\u7684", "\u6700\u591a\u8bc4\u8bba" };
        // Four keys to match reviewSortLabels; "helpful" sits at index 2, which moves
        // "comment-count" to index 3.
        final String[] reviewSortKeys = { "updated", "created", "helpful", "comment-count" };
        // Six entries with no matching key array, so an index from 0 to 5 is their only
        // identifier.
        final String[] ratingLabels = { "\u6253\u4e2a\u5206\u5427", "\u6d6a\u8d39\u751f\u547d", "\u6253\u53d1\u65f6\u95f4", "\u503c\u5f97\u4e00\u770b", "\u975e\u5e38\u559c\u6b22", "\u5fc5\u770b\u795e\u4f5c" };
    }
}
