/*
 * Gson model of a reply that nests its entries under list and then info, each entry holding a name
 * and an int type.
 */
package com.valsato.healthmanager.domain.http.response.health;

import java.util.List;

public class FileListResponse {

    /**
     * Both list and its info can be null when the JSON lacks them, so check each before iterating.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;
            private int type;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }
        }
    }
}
