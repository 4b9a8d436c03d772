package com.galnera.hlife.constant

/**
 * 服务类型: id is the serviceId that home data, jump content and device pages carry.
 */
enum class ServerEnum(val id: Int) {
    LAUNDRY(1), // 洗衣
    BLUETOOTH_LAUNDRY(2), // 蓝牙洗衣
    DRINKING_WATER(3), // 饮水
    WALL_MOUNTED_DRINKING_WATER(4), // 壁挂式饮水
    BLOW(5), // 吹风机
    BATH(6) // 洗浴
}
