/*
 * Holds one route step as a description string and an int route type, both stored and returned
 * exactly as set, without checks.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

public class StepInfoBean implements Serializable {

    private String routeDes;
    private int routeType;

    public void setRouteDes(String routeDes) {
        this.routeDes = routeDes;
    }

    public String getRouteDes() {
        return routeDes;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getRouteType() {
        return routeType;
    }
}
