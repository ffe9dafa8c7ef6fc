/*
 * Holds a list of entries, each pairing a module type string with an integer total; no logic runs
 * here, and the list is null until setExtras assigns it.
 */
package com.weldaro.readbook.bean.reading;

import java.util.List;

public class OtherModulesExtrasBean {


    private List<ExtrasBean> extras;

    public List<ExtrasBean> getExtras() {
        return extras;
    }

    public void setExtras(List<ExtrasBean> extras) {
        this.extras = extras;
    }

    public static class ExtrasBean {

        private String moduleType;
        /**
         * Defaults to 0 when never set.
         */
        private int total;

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
