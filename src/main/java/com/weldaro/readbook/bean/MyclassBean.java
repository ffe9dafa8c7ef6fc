/*
 * Holds a ranking list. Each entry has a member id, name, head image and role, plus read and
 * production amounts kept as ints.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class MyclassBean  implements Serializable{


    public List<RankBean> rank;

    public static class RankBean  implements Serializable{

        public String id;
        public String name;
        public String headImg;
        public int readAmt;
        public int productionAmt;
        public String role;
    }
}
