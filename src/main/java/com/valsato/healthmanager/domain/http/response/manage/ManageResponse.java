/*
 * A list of tasks, each with a long id, int bizType, description, long start and end times and an
 * int status. Only status has a setter, so it is the one field client code can change on a
 * received task.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class ManageResponse {

    private List<TasksBean> tasks;

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public static class TasksBean {

        /**
         * Numbers here are longs, so a value never set reads as 0.
         */
        private long id;
        private int bizType;
        private String bizDesc;
        private long startTime;
        private long endTime;
        private int status;

        public long getId() {
            return id;
        }

        public int getBizType() {
            return bizType;
        }

        public String getBizDesc() {
            return bizDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this object's copy of the status.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
