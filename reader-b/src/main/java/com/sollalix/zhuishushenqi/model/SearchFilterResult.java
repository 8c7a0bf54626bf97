/*
 * Holds the filter words as a plain string list, which is null unless the answer carries one.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The words a search may be narrowed by. */
public class SearchFilterResult extends Root {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
