/*
 * A list of doctors, each with id, name, intro, diseases, hospital, title and department, all
 * strings read through getters.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class DoctorResponse {

    /**
     * Null, not empty, when never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The id is a string, unlike the long ids of tasks.
         */
        private String id;
        private String pname;
        private String intro;
        private String attrDisease;
        private String hospitalName;
        private String professional;
        private String departmentName;

        public String getId() {
            return id;
        }

        public String getPname() {
            return pname;
        }

        public String getIntro() {
            return intro;
        }

        public String getAttrDisease() {
            return attrDisease;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getProfessional() {
            return professional;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
