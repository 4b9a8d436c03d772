package com.galnera.hlife.constant

/**
 * 余额类型: type is UserBalanceBean.moneyType.
 */
enum class MoneyEnum(val type: Int) {
    AI_MI(1),
    COMMON_BEANS(2),
    LAUNDRY_BEANS(3), // 洗衣
    DRINKING_BEANS(4), // 饮水
    BLOW_BEANS(5), // 吹风
    BATH_BEANS(6) // 洗浴
}
