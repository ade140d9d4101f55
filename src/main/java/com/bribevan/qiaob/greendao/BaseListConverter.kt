/*
 * Stores a list of T in one greenDAO column as a JSON array string via fastjson, parsing it back
 * into elements of type clazz.
 */
package com.bribevan.qiaob.greendao

import com.alibaba.fastjson.JSON

import org.greenrobot.greendao.converter.PropertyConverter

open class BaseListConverter<T>(val clazz: Class<T>) : PropertyConverter<MutableList<out T>, String> {
    override fun convertToDatabaseValue(entityProperty: MutableList<out T>?): String {
        return JSON.toJSONString(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): MutableList<T> {
        return JSON.parseArray(databaseValue, clazz)
    }
}
