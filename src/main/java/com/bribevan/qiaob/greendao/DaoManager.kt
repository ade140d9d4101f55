/*
 * Opens the database once, on first use of this object, and hands out DAOs from one shared
 * session.
 */
package com.bribevan.qiaob.greendao

import com.brivoza.abroads.App

/**
 * GreenDao管理工具类
 * 此类用单例模式 即只开一次数据库连接 对数据库的操作都用该连接
 */
object DaoManager {

    //数据库名称
    private const val DB_NAME = "GreenDaoDB"

    /**
     * These run in order on first access: the helper opens a writable database, DaoMaster wraps it
     * and one session serves both getters.
     */
    private val devOpenHelper = DaoMaster.DevOpenHelper(App.getContext(), DB_NAME, null)
    private val daoMaster = DaoMaster(devOpenHelper.writableDatabase)
    private val session = daoMaster.newSession()

    fun getNewsDetailResponseDao(): NewsDetailResponseDao {
        return session.newsDetailResponseDao
    }

    fun getNewsSqlBeanDao(): NewsSqlBeanDao {
        return session.newsSqlBeanDao
    }
}
