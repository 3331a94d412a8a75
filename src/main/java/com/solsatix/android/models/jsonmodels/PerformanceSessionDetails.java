/*
 * Holds details for one part: a part id, title, part number, nested Session, round, difficulty,
 * image, completed and total session counts and the last session done. No field carries a Gson
 * annotation, so any JSON mapping matches keys to the field names as written. getSessionsCompleted
 * is the only getter that substitutes a value, and both toString methods print fields directly.
 */
package com.solsatix.android.models.jsonmodels;

public class PerformanceSessionDetails {

    private Integer partId;
    private String title;
    private Integer part;
    private Session session;
    private Integer round;
    private String difficulty;
    private String image;
    private Integer sessionsCompleted;
    private Integer totalSessions;
    private String lastSessionDone;


    /**
     * image, lastSessionDone and totalSessions have getters but no setters, so only code that
     * writes fields directly, such as reflection-based deserialization, can fill them.
     */
    public String getImage() {
        return image;
    }



    public String getLastSessionDone() {
        return lastSessionDone;
    }


    public Integer getTotalSessions() {
        return totalSessions;
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPart() {
        return part;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public PerformanceSessionDetails.Session getSession() {
        return session;
    }

    public void setSession(PerformanceSessionDetails.Session session) {
        this.session = session;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getSessionsCompleted() {
        // A missing count reads as 0, so a figure such as 0 of 12 can be shown instead of failing
        // on unboxing. toString still prints the raw field, which may show null.
        if (sessionsCompleted == null) return 0;
        return sessionsCompleted;
    }

    public void setSessionsCompleted(Integer sessionsCompleted) {
        this.sessionsCompleted = sessionsCompleted;
    }

    @Override
    public String toString() {
        // image is left out of this text.
        return "PerformanceSessionDetails{" +
                "partId=" + partId +
                ", title='" + title + '\'' +
                ", part=" + part +
                ", session=" + session +
                ", round=" + round +
                ", difficulty='" + difficulty + '\'' +
                ", sessionsCompleted=" + sessionsCompleted +
                ", totalSessions=" + totalSessions +
                ", lastSessionDone='" + lastSessionDone + '\'' +
                '}';
    }

    /**
     * Holds a session number plus two workout ids, idwod and idwod2. The outer toString embeds
     * this class's toString text, or "null" when no session is set.
     */
    public static class Session {
        private Integer session;
        private Integer idwod;
        private Integer idwod2;

        @Override
        public String toString() {
            return "Session{" +
                    "session=" + session +
                    ", idwod=" + idwod +
                    ", idwod2=" + idwod2 +
                    '}';
        }

        public Integer getSession() {
            return session;
        }

        public void setSession(Integer session) {
            this.session = session;
        }

        public Integer getIdwod() {
            return idwod;
        }

        public void setIdwod(Integer idwod) {
            this.idwod = idwod;
        }

        public Integer getIdwod2() {
            return idwod2;
        }

        public void setIdwod2(Integer idwod2) {
            this.idwod2 = idwod2;
        }
    }
}
