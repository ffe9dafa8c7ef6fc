/*
 * Wraps a single uuid string, such as the one in the sample, in a serializable object.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class UploadBean implements Serializable {
    private static final long serialVersionUID = -528229337545454634L;


    /**
     * uuid : d9a9bde9-4255-4ceb-925a-ddcf248b5fc4
     */

    public String uuid;
}
