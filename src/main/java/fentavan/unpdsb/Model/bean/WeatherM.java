/*
 * Wraps one result object with a description text and a temperature. Both are Strings kept exactly
 * as set, and each field has a matching getter and setter.
 */
package fentavan.unpdsb.Model.bean;

/** Parsed with fastjson, which fills fields through their setters. */
public class WeatherM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(ResultObjBean resultObj) {
        this.resultObj = resultObj;
    }

    public static class ResultObjBean {
        private String info;
        /**
         * Temperature is text, not a number, so any unit or sign stays as received.
         */
        private String temperature;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
