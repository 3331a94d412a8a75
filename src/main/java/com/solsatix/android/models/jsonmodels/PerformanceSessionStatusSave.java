/*
 * Groups track, part, session, wod and status integers with plain accessors and a toString that
 * prints all five.
 */
package com.solsatix.android.models.jsonmodels;

public class PerformanceSessionStatusSave {
    /**
     * Fields are package-private and carry no Gson annotations, so any JSON mapping uses these
     * exact names.
     */
    Integer track;
    Integer part;
    Integer session;
    Integer wod;
    Integer status;

    /**
     * The getter for track is named getTrackID while its setter is setTrack, so bean-style tools
     * that pair accessors by name will not treat them as one property.
     */
    public Integer getTrackID() {
        return track;
    }

    public void setTrack(Integer track) {
        this.track = track;
    }

    public Integer getPart() {
        return part;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public Integer getSession() {
        return session;
    }

    public void setSession(Integer session) {
        this.session = session;
    }

    public Integer getWod() {
        return wod;
    }

    public void setWod(Integer wod) {
        this.wod = wod;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    @Override
    public String toString() {
        return "PerformanceSessionStatusSave{" +
                "track=" + track +
                ", part=" + part +
                ", session=" + session +
                ", wod=" + wod +
                ", status=" + status +
                '}';
    }
}
