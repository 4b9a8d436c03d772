package com.galnera.hlife.base

/**
 * recycler_view列表的item的基本信息体，要继承此类！
 * 创建一个bean类继承此类，在viewType()
 * 方法里面返回item的类型就行了，如：
 * override fun viewType(): Int {
 *        return HouseChannelViewHolderType.VIEW_TYPE_HOUSE_CHANNEL_BANNER
 * }
 */
abstract class BaseItemBean : BaseBean(){

    /**
     * 用于区分recyclerviewItem类型
     */
    abstract fun viewType(): Int
}
