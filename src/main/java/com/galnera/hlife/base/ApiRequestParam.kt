/*
 * Builds a Gson JsonObject request body by chaining addParam calls. Each call writes one key into
 * the shared param object and returns the same instance. getParamJson exposes that live object,
 * and setParamJson replaces it wholesale.
 */
package com.galnera.hlife.base

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * 将params转化成json
 */
open class ApiRequestParam : Serializable{

    private var param : JsonObject = JsonObject()

    fun addParam(key: String,value: Number?): ApiRequestParam{
        param.addProperty(key,value)
        return this
    }

    fun addParam(key: String,value: Boolean?): ApiRequestParam {
        param.addProperty(key,value)
        return this
    }

    fun addParam(key: String,value: String?): ApiRequestParam {
        param.addProperty(key,value)
        return this
    }

    fun addParam(key: String,value: JsonElement?): ApiRequestParam {
        param.add(key,value)
        return this
    }

    /**
     * Only Number, Boolean, String and JsonElement items are copied into the array, and other
     * types are silently dropped. A null list still stores an empty array, so listOf(1, "a",
     * Date()) yields [1,"a"].
     */
    fun addParam(key: String,value: List<Any>?): ApiRequestParam {
        val array = JsonArray()
        if(value != null){
            value.forEach {
                when(it){
                    is Number -> array.add(it)
                    is Boolean -> array.add(it)
                    is String -> array.add(it)
                    is JsonElement -> array.add(it)
                }
            }
        }
        param.add(key,array)
        return this
    }

    fun addParam(key: String,value: ApiRequestParam?): ApiRequestParam {
        param.add(key,value?.getParamJson())
        return this
    }

    fun getParamJson(): JsonObject{
        return param
    }

    fun setParamJson(json : JsonObject): ApiRequestParam{
        this.param = json
        return this
    }

    override fun toString(): String {
        return "ApiRequestParam(param=$param)"
    }
}
