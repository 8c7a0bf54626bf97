package com.sollalix.zhuishushenqi.model;

/** Where the server places the client's IP address. */
public class IntentAddressResponse extends Root {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements java.io.Serializable {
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
