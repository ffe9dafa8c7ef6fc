/*
 * Wraps a list of entries, each pairing a type string with an integer total. The list reference is
 * stored and returned exactly as given, so callers share the same list.
 */
package com.weldaro.readbook.bean.discover;

import java.util.List;

public class DiscoverModulesBean {

    /**
     * Stays null until setDiscoveries is called, because getDiscoveries never substitutes an empty
     * list.
     */
    private List<DiscoveriesBean> discoveries;

    public List<DiscoveriesBean> getDiscoveries() {
        return discoveries;
    }

    public void setDiscoveries(List<DiscoveriesBean> discoveries) {
        this.discoveries = discoveries;
    }

    public static class DiscoveriesBean {

        private String discoveryType;
        private int total;

        public String getDiscoveryType() {
            return discoveryType;
        }

        public void setDiscoveryType(String discoveryType) {
            this.discoveryType = discoveryType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
