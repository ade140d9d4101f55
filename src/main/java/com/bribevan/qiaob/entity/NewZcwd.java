/*
 * Holds one nested JsonData with two string flags and gives both classes value-based equality.
 * NewZcwd.equals and hashCode delegate to JsonData, which compares and hashes both fields
 * null-safely, so two objects holding the same strings are equal.
 */
package com.bribevan.qiaob.entity;

public class NewZcwd {

    /**
     * object : {"bbsShowRed":"0","subscribeShow":"0"}
     */

    public JsonData object;

    public static class JsonData {
        /**
         * bbsShowRed : 0
         * subscribeShow : 0
         */

        public String bbsShowRed;
        public String subscribeShow;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Because of instanceof, a null argument returns false here, and an instance of a
            // subclass can compare equal to this one.
            if (!(o instanceof JsonData)) {
                return false;
            }

            JsonData jsonData = (JsonData) o;

            // A null field equals only another null field, so no NullPointerException is thrown.
            if (bbsShowRed != null ? !bbsShowRed.equals(jsonData.bbsShowRed) : jsonData.bbsShowRed != null) {
                return false;
            }
            return subscribeShow != null ? subscribeShow.equals(jsonData.subscribeShow) : jsonData.subscribeShow == null;

        }

        @Override
        public int hashCode() {
            int result = bbsShowRed != null ? bbsShowRed.hashCode() : 0;
            // Example: both fields "0" give 48, so the result is 31*48+48 = 1536. Both null give
            // 0.
            result = 31 * result + (subscribeShow != null ? subscribeShow.hashCode() : 0);
            return result;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewZcwd)) {
            return false;
        }

        NewZcwd newZcwd = (NewZcwd) o;

        return object != null ? object.equals(newZcwd.object) : newZcwd.object == null;

    }

    @Override
    public int hashCode() {
        return object != null ? object.hashCode() : 0;
    }
}
