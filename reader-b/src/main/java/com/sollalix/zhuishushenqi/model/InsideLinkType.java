/*
 * Constant names are matched against normalized action text, so renaming a constant changes which
 * action maps to it.
 */
package com.sollalix.zhuishushenqi.model;

/** What an inside link opens; UNKNOWN for actions this version does not know. */
public enum InsideLinkType {
    BOOK, BOOKLIST, POST, POST_HELP, POST_REVIEW, FORUM, GAME, GAME_TAB, URL, LINK, WELFARE, VIP, MINE, BINDPHONE, UNKNOWN
}
