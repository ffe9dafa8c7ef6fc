/*
 * Stand-in for UpdateAppUtils (model.UiConfig), which Maven does not serve: the look of the
 * update notice ("SIMPLE" is the plain one, the only one the stand-in has).
 */
package model;

public class UiConfig {

    private String uiType = "SIMPLE";

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
