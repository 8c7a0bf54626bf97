/*
 * Holds a Data object with the IP, province and city; only the IP and city have getters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** Where the server places the client's IP address. */
public class IntentAddressResponse extends Root {
    /**
     * Null when the response carried no data, since no default is set.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String ip;
        private String province;
        private String city;

        public String getIp() {
            return ip;
        }

        public String getCity() {
            return city;
        }
    }
}
