/*
 * Wraps the remote URL list in Data. Callers go through getData().getRemoteUrl(), and either step
 * may give null, since nothing here fills them.
 */
package com.sollalix.zhuishushenqi.model.onlinparam;

import com.sollalix.zhuishushenqi.model.Root;
import java.io.Serializable;
import java.util.List;

/** The online config answer: the remote URLs the app may use. */
public class OnLineConfigParam extends Root {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Returned itself, not copied, so a caller's edits change this list.
         */
        private List<String> remoteUrl;

        public List<String> getRemoteUrl() {
            return remoteUrl;
        }
    }
}
