/*
 * Holds a list of modules, each identified only by its moduleType string; getModules returns the
 * stored list itself.
 */
package com.weldaro.readbook.bean.home;

import java.util.List;

public class ModulesModel {

    private List<ModulesBean> modules;

    public List<ModulesBean> getModules() {
        return modules;
    }

    public static class ModulesBean {

        private String moduleType;

        public String getModuleType() {
            return moduleType;
        }
    }
}
