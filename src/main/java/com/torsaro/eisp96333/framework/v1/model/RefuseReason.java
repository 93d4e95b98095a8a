/*
 * Pairs a repair or rescue failure code with its description. Both are given to the constructor
 * and can be replaced through setters, with no validation or conversion.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.io.Serializable;

/*******
 * 拒绝理由 对下接口得到的对象
 */
public class RefuseReason implements Serializable{
    private String id; // 维修或者救援失败的代码
    private String reasonDes; // 返回码信息描述

    public RefuseReason(String id, String reasonDes) {
        this.id = id;
        this.reasonDes = reasonDes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReasonDes() {
        return reasonDes;
    }

    public void setReasonDes(String reasonDes) {
        this.reasonDes = reasonDes;
    }
}
