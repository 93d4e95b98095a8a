/*
 * Rescue work order states with numeric codes 1 to 17 plus 99 for unknown. getValue turns a server
 * code into a constant, and the getString overloads turn a code or a constant into a display
 * label. Unknown codes follow the same path: getValue yields WeiZhi, which has no switch case, so
 * its label stays the default 未知.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <救援工单状态><br>
 */
public enum OrderStatus {

    // 待负责人接警
    Dai_FZR_JieJing(1),
    // 负责人已接警
    FZR_JieJing(2),
    // 待执行人员接警
    Dai_ZXR_JieJing(3),
    // 执行人员已经接警
    ZXR_JieJing(4),
    // 已出动
    Yi_ChuDong(5),
    // 已到达
    Yi_DaoDa(6),
    // 救援工单完成
    JiuYuan_WanCheng(7),
    // 维修工单完成
    WeiXiu_WanCheng(8),
    // 报告已提交，待审核
    BaoGao_TiJiao(9),
    // 报告已审核
    BaoGao_ShengHe(10),
    // 负责人已拒警
    FZR_JuJing(11),
    // 执行人员已拒警
    ZXR_JuJing(12),
    // 已撤销
    Yi_CheXiao(13),
    // 维保站已结束
    JiuYuanZhan_WeiBaoJieShu(14),
    // 救援站已结束
    JiuYuanZhan_JiuYuanJieShu(15),
    // 负责人标记误报
    FZR_WuBao(16),
    // 执行人员标记误报
    ZXR_WuBao(17),

    // 未知
    WeiZhi(99);

    private int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan over all constants; returns WeiZhi instead of null for any unmatched code, e.g.
     * 0 or 18.
     */
    public static OrderStatus getValue(int value) {
        for (OrderStatus t : OrderStatus.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return WeiZhi;
    }

    /**
     * Resolves the code first, so 5 gives the label for Yi_ChuDong and 42 gives the unknown label.
     */
    public static String getString(int value) {
        return getString(getValue(value));
    }

    /**
     * Starts from the unknown label and overwrites it for each listed state; status must not be
     * null, because a switch on a null enum throws NullPointerException.
     */
    public static String getString(OrderStatus status) {
        String ret = "未知";
        switch (status) {
            case Dai_FZR_JieJing:
                ret = "待负责人接警";
                break;
            case FZR_JieJing:
                ret = "负责人已接警";
                break;
            case Dai_ZXR_JieJing:
                ret = "待执行人员接警";
                break;
            case ZXR_JieJing:
                ret = "执行人员已接警";
                break;
            case Yi_ChuDong:
                ret = "已出动";
                break;
            case Yi_DaoDa:
                ret = "已到达";
                break;
            case JiuYuan_WanCheng:
                ret = "救援已完成";
                break;
            case WeiXiu_WanCheng:
                ret = "维修完成";
                break;
            case BaoGao_TiJiao:
                ret = "报告已提交，待审核";
                break;
            case BaoGao_ShengHe:
                ret = "报告已审核";
                break;
            case FZR_JuJing:
                ret = "负责人已拒警";
                break;
            case ZXR_JuJing:
                ret = "执行人员已拒警";
                break;
            case Yi_CheXiao:
                ret = "已撤销";
                break;
            // This state and JiuYuanZhan_JiuYuanJieShu share one label, so the text alone does not
            // tell the two apart.
            case JiuYuanZhan_WeiBaoJieShu:
                ret = "救援站任务已结束";
                break;
            case JiuYuanZhan_JiuYuanJieShu:
                ret = "救援站任务已结束";
                break;
            case FZR_WuBao:
                ret = "负责人标记误报";
                break;
            case ZXR_WuBao:
                ret = "执行人员标记误报";
                break;
        }
        return ret;
    }
}
