/*
 * Assembles one record from an id and five nested parts, all through setters: a caller creates
 * each nested bean, fills it, then hands it to the matching outer setter. Neither the outer class
 * nor any nested class has a getter, so the values can only be read by code that accesses private
 * fields directly, such as a reflective serializer. Any part that is never set stays null. Setters
 * store the reference they are given, so changing a nested bean after attaching it also changes
 * the record.
 */
package com.weldaro.readbook.bean.app;

public class DataPointBean {

    private AppInfoBean app_info;
    private DeviceInfoBean device_info;
    private EventBean event;
    private String id;
    private SessionInfoBean session_info;
    private UserInfoBean user_info;

    /**
     * Keeps the passed reference rather than a copy, so later edits to app_info show up in this
     * record.
     */
    public void setApp_info(AppInfoBean app_info) {
        this.app_info = app_info;
    }

    public void setDevice_info(DeviceInfoBean device_info) {
        this.device_info = device_info;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    /**
     * Accepts any String here, including null, since no format check is done.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSession_info(SessionInfoBean session_info) {
        this.session_info = session_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Write-only description of the app: channel, env, name, token and version, each a String with
     * its own setter.
     */
    public static class AppInfoBean {

        private String channel;
        private String env;
        private String name;
        private String token;
        private String version;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEnv(String env) {
            this.env = env;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the token exactly as given. Nothing here trims or hides it, so whatever is set
         * becomes part of the record.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Ten write-only String fields describing the device. Even resolution and network_type are
     * Strings, so the caller must format any numbers or enums into text before setting them.
     */
    public static class DeviceInfoBean {

        private String language;
        private String manufacturer;
        private String model;
        private String name;
        private String network_type;
        private String os;
        private String os_version;
        private String resolution;
        private String type;
        private String uuid;

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetwork_type(String network_type) {
            this.network_type = network_type;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Describes one event. params and value are Strings, so structured data has to be encoded to
     * text by the caller before it is set.
     */
    public static class EventBean {

        private String category;
        private String name;
        private String params;
        private long timestamp;
        private String value;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(String params) {
            this.params = params;
        }

        /**
         * timestamp is a long with no unit enforced here. The caller picks the unit and must use
         * it consistently across records.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Ties the record to a session_id and an associate_session_id. Either one can be left null if
     * its setter is never called.
     */
    public static class SessionInfoBean {

        private String associate_session_id;
        private String session_id;

        public void setAssociate_session_id(String associate_session_id) {
            this.associate_session_id = associate_session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }

    /**
     * Write-only user id and type, both Strings set through their own setters.
     */
    public static class UserInfoBean {

        private String id;
        private String type;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
