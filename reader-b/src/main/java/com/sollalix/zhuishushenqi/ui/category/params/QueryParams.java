/*
 * Carries the string parameters of a category book query: alias, book type, sort type, tags,
 * words, status, scope, range, a free-only flag and extra. Every field starts null and has a plain
 * getter and setter. QueryParamsBuilder fills one instance through chained setters.
 */
package com.sollalix.zhuishushenqi.ui.category.params;

/**
 * 查询参数
 */
public final class QueryParams {

    private String alias;
    private String bookType;
    private String sortType;
    private String tags;
    private String words;
    private String status;
    private String scope;
    private String range;
    private String onlyFree;
    private String extra;

    public final String getAlias() {
        return this.alias;
    }

    public final void setAlias(String str) {
        this.alias = str;
    }

    public final String getBookType() {
        return this.bookType;
    }

    public final void setBookType(String str) {
        this.bookType = str;
    }

    public final String getSortType() {
        return this.sortType;
    }

    public final void setSortType(String str) {
        this.sortType = str;
    }

    public final String getTags() {
        return this.tags;
    }

    public final void setTags(String str) {
        this.tags = str;
    }

    public final String getWords() {
        return this.words;
    }

    public final void setWords(String str) {
        this.words = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getScope() {
        return this.scope;
    }

    public final void setScope(String str) {
        this.scope = str;
    }

    public final String getRange() {
        return this.range;
    }

    public final void setRange(String str) {
        this.range = str;
    }

    public final String getOnlyFree() {
        return this.onlyFree;
    }

    public final void setOnlyFree(String str) {
        this.onlyFree = str;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String str) {
        this.extra = str;
    }


    /**
     * The builder wraps a single QueryParams created in its constructor. build returns that same
     * object rather than a copy, so builder setters called afterwards change a params object
     * already handed out, and calling build twice returns one shared instance.
     */
    public static final class QueryParamsBuilder {
        private QueryParams params;

        public QueryParamsBuilder() {
            super();
            this.params = new QueryParams();
        }

        /**
         * Each setter forwards to the matching QueryParams setter and returns this for chaining;
         * bookType and extra have no builder setter and must be set on the built object.
         */
        public final QueryParamsBuilder setAlias(String str) {
            this.params.setAlias(str);
            return this;
        }

        public final QueryParamsBuilder setSortType(String str) {
            this.params.setSortType(str);
            return this;
        }

        public final QueryParamsBuilder setTags(String str) {
            this.params.setTags(str);
            return this;
        }

        public final QueryParamsBuilder setWords(String str) {
            this.params.setWords(str);
            return this;
        }

        public final QueryParamsBuilder setStatus(String str) {
            this.params.setStatus(str);
            return this;
        }

        public final QueryParamsBuilder setScope(String str) {
            this.params.setScope(str);
            return this;
        }

        public final QueryParamsBuilder setRange(String str) {
            this.params.setRange(str);
            return this;
        }

        public final QueryParamsBuilder setOnlyFree(String str) {
            this.params.setOnlyFree(str);
            return this;
        }

        /**
         * Does no validation: fields never set stay null, as does alias when it is passed null.
         */
        public final QueryParams build() {
            return this.params;
        }
    }
}
