/*
 * Plain holder for a list of modules, neither a BaseBean subclass nor Parcelable; each module has
 * a type string, an int position and a url.
 */
package com.weldaro.readbook.bean.reading;

import java.util.List;

public class OtherModulesBean {

    private List<ModulesBean> modules;

    public List<ModulesBean> getModules() {
        // Returns the held list itself, not a copy.
        return modules;
    }

    public static class ModulesBean {

        private String moduleType;
        private int position;
        private String url;

        public String getModuleType() {
            return moduleType;
        }

        public int getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }
    }
}
