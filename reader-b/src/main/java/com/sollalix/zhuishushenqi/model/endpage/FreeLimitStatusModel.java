/*
 * Carries the server's free-limit status under data, so callers read getData().isFree(). Nothing
 * here sets data, so check it for null first; free starts as false until a value is set.
 */
package com.sollalix.zhuishushenqi.model.endpage;

import com.sollalix.zhuishushenqi.model.Root;

/** Whether the reader's free-for-a-time offer is active for the user. */
public class FreeLimitStatusModel extends Root {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean free;

        public boolean isFree() {
            return free;
        }
    }
}
