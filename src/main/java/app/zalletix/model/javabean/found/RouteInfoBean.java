/*
 * Holds one route result: a path string plus distance and duration as floats. Values are stored as
 * given, with no unit conversion or checks.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

public class RouteInfoBean implements Serializable {

    private String path;
    private float distance;
    private float duration;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }


    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
