/*
 * Stores a T in a greenDAO column as fastjson JSON text and parses it back, using clazz to pick
 * the type rebuilt.
 */
package com.bribevan.qiaob.greendao

import com.alibaba.fastjson.JSON

import org.greenrobot.greendao.converter.PropertyConverter

open class BaseBeanConverter<T>(val clazz: Class<T>) : PropertyConverter<T, String> {
    override fun convertToDatabaseValue(entityProperty: T): String {
        return JSON.toJSONString(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): T {
        return JSON.parseObject(databaseValue, clazz)
    }

}
