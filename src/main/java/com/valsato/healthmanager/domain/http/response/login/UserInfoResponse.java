/*
 * The user information reply: a nested member record with personal details, plus myDoctors kept as
 * one string. The outer class only wraps the member, so callers go through getMember before
 * reading any detail.
 */
package com.valsato.healthmanager.domain.http.response.login;

public class UserInfoResponse {

    /**
     * Null when never set, so getMember needs a null check before its getters are used.
     */
    private MemberBean member;
    /**
     * Kept as a single string, not a list.
     */
    private String myDoctors;

    public MemberBean getMember() {
        return member;
    }

    public String getMyDoctors() {
        return myDoctors;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class MemberBean {

        private String pname;
        private String nickname;
        private String idcard;
        private String mobilePhone;
        private String email;
        private String company;
        /**
         * age and sex are ints, so a value never set reads as 0.
         */
        private int age;
        private int sex;

        public String getPname() {
            return pname;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }
    }
}
