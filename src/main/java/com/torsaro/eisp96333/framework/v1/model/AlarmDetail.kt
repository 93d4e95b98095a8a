package com.torsaro.eisp96333.framework.v1.model

/**
 * 告警详情信息
 */

class AlarmDetail(
        val alarmPersonName: String?,//告警人
        val alarmPersonPhone: String?,//告警人联系电话
        val locationAddress: String?,//	电梯详细地址
        val registerCode: String?,//注册代码
        val idCode: String?,//登记编号
        val exFactoryCode: String?,//单位内编号
        val unitName: String?,//使用单位
        val unitAddress: String?,//使用单位地址
        val unitOper: String?,//使用单位联系人
        val unitPhone: String?,//使用单位联系电话

        val maintainEnterName: String?,//维保单位名称

        val makeCompanyName: String?,//制造单位名
        val locationName: String?,//位置名称

        val liftName: String?,//内部编号
        val remark: String?,//情况说明

        val phoneTypeDesc:String?//代拨电话分类描述
) {}
