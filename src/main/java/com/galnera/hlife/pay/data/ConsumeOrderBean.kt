/*
 * Holds one consume order record with all fields nullable. OrderViewHolder reads its serviceId to
 * find an icon and shows serviceName, payableMoney and createAt, while ConsumeOrderListBean and
 * OrderItemBean each carry it.
 */
package com.galnera.hlife.pay.data

import com.galnera.hlife.base.BaseBean

class ConsumeOrderBean : BaseBean(){

    /**
     * This is the only Long field, and it stays null until it is filled.
     */
    var id:Long? = null
    /**
     * 订单号
     */
    var orderNumber:String? = null

    /**
     * 终端编号
     */
    var equipmentNum:String?=null

    /**
     * 商户编码
     */
    var customerId:Int?=null

    /**
     * 商户名称
     */
    var customerName:String?=null

    /**
     * 商户联系人
     */
    var customerCellphone:String?=null

    /**
     * 所属区域
     */
    var areaId:Int?=null

    /**
     * 所属区域
     */
    var areaName:String?=null
    /**
     * 经营模式
     */
    var operationMode:String?=null
    /**
     * 业务编码
     */
    var serviceId:Int?=null
    /**
     * 业务名称
     */
    var serviceName:String?=null
    /**
     * 订单标题
     */
    var orderName:String?=null
    /**
     * 订单状态
     */
    var orderState:String?=null
    /**
     * 应付金额
     */
    var payableMoney:Double?=null
    /**
     * 实付金额
     */
    var actualMoney:Double?=null
    /**
     * 抵扣金额
     */
    var deductionBean:Double?=null
    /**
     * 优惠金额（第三方）
     */
    var thirdDiscountMoney:Double?=null
    /**
     * Like the other money fields it is a nullable Double, so readers must handle null before
     * doing any arithmetic.
     */
    var deductionMoney:Double?=null
    /**
     * 支付方式
     */
    var payType:String?=null
    var thirdTradeNumber:String?=null
    /**
     * 消费方式
     */
    var consumeType:String?=null
    /**
     * Kept as a String rather than a Boolean, so any check on it compares text.
     */
    var isShow:String?=null
    /**
     * 创建时间
     */
    var createAt:String?=null
    /**
     * 上传状态
     */
    var uploadState:String?=null
    /**
     * 支付时间
     */
    var payDate:String?=null
    /**
     * 设备位置
     */
    var equipmentPosition:String?=null
    /**
     * 第三方支付流水
     */
    var outTradeNo:String?=null
    /**
     * 营业员Id
     */
    var operateId:Int?=null
    /**
     * 营业员名称
     */
    var operateName:String?=null
}
