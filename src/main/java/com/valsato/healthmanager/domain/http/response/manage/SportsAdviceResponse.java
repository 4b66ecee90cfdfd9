/*
 * Holds a sports-plan reply: title and content text, a numeric planTarget, and a SportsPlanBean.
 * The SportsPlanBean carries the plan's ids, advice text, an int status and a list of
 * AdviceSportsBean entries, each naming one sport with its hours. Every type is a plain holder
 * with a getter and setter per field, so nothing is validated. Null strings or lists and zero
 * numbers come through as they are.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

/**
 * 运动计划
 */
public class SportsAdviceResponse {

    private String title;
    private String content;
    private SportsPlanBean sportsPlan;
    /**
     * As a primitive int it reads 0 when never set, so a missing target can't be told from a
     * target of 0.
     */
    private int planTarget;

    public int getPlanTarget() {
        return planTarget;
    }

    public void setPlanTarget(int planTarget) {
        this.planTarget = planTarget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SportsPlanBean getSportsPlan() {
        return sportsPlan;
    }

    public void setSportsPlan(SportsPlanBean sportsPlan) {
        this.sportsPlan = sportsPlan;
    }

    /**
     * Ties the plan to its ids, all held as strings except adviceId, and carries the list of
     * sports that make up the advice.
     */
    public static class SportsPlanBean {

        /**
         * An int here, while each AdviceSportsBean keeps advice_id as a String; matching them
         * needs a conversion, e.g. adviceId 12 against advice_id "12".
         */
        private int adviceId;
        private String healthPlanId;
        private String pid;
        private String doctorId;
        private String patientTaskId;
        private String sportAdvice;
        private int status;
        /**
         * Can be null or empty, since the setter stores whatever list it is given.
         */
        private List<AdviceSportsBean> adviceSports;

        public int getAdviceId() {
            return adviceId;
        }

        public void setAdviceId(int adviceId) {
            this.adviceId = adviceId;
        }

        public String getHealthPlanId() {
            return healthPlanId;
        }

        public void setHealthPlanId(String healthPlanId) {
            this.healthPlanId = healthPlanId;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getPatientTaskId() {
            return patientTaskId;
        }

        public void setPatientTaskId(String patientTaskId) {
            this.patientTaskId = patientTaskId;
        }

        public String getSportAdvice() {
            return sportAdvice;
        }

        public void setSportAdvice(String sportAdvice) {
            this.sportAdvice = sportAdvice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<AdviceSportsBean> getAdviceSports() {
            return adviceSports;
        }

        public void setAdviceSports(List<AdviceSportsBean> adviceSports) {
            this.adviceSports = adviceSports;
        }

        /**
         * One sport within the plan: its own int id, the owning advice id as a String, the sport
         * id and name, hours and constrution text.
         */
        public static class AdviceSportsBean {

            private int advice_sport_id;
            private String advice_id;
            private String sport_id;
            /**
             * An int, so it can hold only whole hours: a value like 1.5 can't be stored here.
             */
            private int sport_hour;
            private String sportName;
            private String constrution;

            public int getAdvice_sport_id() {
                return advice_sport_id;
            }

            public void setAdvice_sport_id(int advice_sport_id) {
                this.advice_sport_id = advice_sport_id;
            }

            public String getAdvice_id() {
                return advice_id;
            }

            public void setAdvice_id(String advice_id) {
                this.advice_id = advice_id;
            }

            public String getSport_id() {
                return sport_id;
            }

            public void setSport_id(String sport_id) {
                this.sport_id = sport_id;
            }

            public int getSport_hour() {
                return sport_hour;
            }

            public void setSport_hour(int sport_hour) {
                this.sport_hour = sport_hour;
            }

            public String getSportName() {
                return sportName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }

            public String getConstrution() {
                return constrution;
            }

            public void setConstrution(String constrution) {
                this.constrution = constrution;
            }
        }
    }
}
