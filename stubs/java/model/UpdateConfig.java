/*
 * Stand-in for UpdateAppUtils (model.UpdateConfig), which Maven does not serve: how the update
 * is offered.
 */
package model;

public class UpdateConfig {

    /** A forced update can't be dismissed. */
    private boolean force;
    /** Icon of the app for the update notice; the system download notice has its own. */
    private int notifyImgRes;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
