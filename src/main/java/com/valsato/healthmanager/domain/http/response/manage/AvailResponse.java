/*
 * A doctor's list of availability slots, each with id, start and end time and status. The status
 * and the three cell fields have setters, so client code can change a slot's state and label after
 * the reply is read, and the list's items are the ones it changes.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class AvailResponse {

    /**
     * Null, not empty, when never set.
     */
    private List<DoctorAvailibilityListBean> doctorAvailibilityList;

    public List<DoctorAvailibilityListBean> getDoctorAvailibilityList() {
        return doctorAvailibilityList;
    }

    public static class DoctorAvailibilityListBean {

        private String id;
        private String startTime;
        private String endTime;
        /**
         * Unlike id and times, this has a setter, so its value can differ from what was received.
         */
        private int status;
        // Client-side: the grid cell's label and state.
        private String text;
        /**
         * With clickAble, false until a setter changes it.
         */
        private boolean inputAble;
        private boolean clickAble;

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this object; nothing here sends the new status anywhere.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isInputAble() {
            return inputAble;
        }

        public void setInputAble(boolean inputAble) {
            this.inputAble = inputAble;
        }

        public boolean isClickAble() {
            return clickAble;
        }

        public void setClickAble(boolean clickAble) {
            this.clickAble = clickAble;
        }
    }
}
