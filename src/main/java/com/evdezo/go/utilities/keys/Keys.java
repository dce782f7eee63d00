/*
 * Groups the signing fingerprints and key hashes for each build environment as nested interfaces;
 * their fields are implicitly public static final constants.
 */
package com.evdezo.go.utilities.keys;

public interface Keys {

    interface GeorgeMacbookPro {
        // Maps SHA1
        String MapsSHA1 = "5D:20:18:00:59:F1:99:A8:44:2F:AE:2B:4F:75:09:06:6D:12:F1:F6";
        // Facebook Key Hash
        String FacebookKey = "XSAYAFnxmahEL64rT3UJBm0S8fY=";
    }

    interface Production {
        // Maps SHA1
        String MapsSHA1 = "B3:FB:69:E9:D0:62:D5:BA:72:4F:0F:A0:87:4D:E7:16:A7:D4:8A:17";
        // Facebook Key Hash
        String FacebookKey = "s/tp6dBi1bpyTw+gh03nFqfUihc=";
    }

    interface Published {
        // Maps SHA1
        String SHA1 = "6C:D5:9D:7B:0F:00:C4:E0:14:96:AF:1C:19:B6:61:18:17:A6:C6:D4";
    }

}
