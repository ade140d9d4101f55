/*
 * Holds one greenDAO session for the two entity types, giving each DAO its own copy of the shared
 * configuration with an identity scope of the requested type. Callers reach the DAOs through the
 * getters, and clear empties both identity caches.
 */
package com.bribevan.qiaob.greendao;

import com.bribevan.qiaob.entity.NewsSqlBean;
import com.bribevan.qiaob.response.NewsDetailResponse;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsSqlBeanDaoConfig;
    private final DaoConfig newsDetailResponseDaoConfig;

    private final NewsSqlBeanDao newsSqlBeanDao;
    private final NewsDetailResponseDao newsDetailResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session an identity scope of its own. The map must contain both DAO
        // classes, or the get returns null and this throws.
        newsSqlBeanDaoConfig = daoConfigMap.get(NewsSqlBeanDao.class).clone();
        newsSqlBeanDaoConfig.initIdentityScope(type);

        newsDetailResponseDaoConfig = daoConfigMap.get(NewsDetailResponseDao.class).clone();
        newsDetailResponseDaoConfig.initIdentityScope(type);

        newsSqlBeanDao = new NewsSqlBeanDao(newsSqlBeanDaoConfig, this);
        newsDetailResponseDao = new NewsDetailResponseDao(newsDetailResponseDaoConfig, this);

        // Registering binds each entity class to its DAO, so the session's entity-based operations
        // can find it.
        registerDao(NewsSqlBean.class, newsSqlBeanDao);
        registerDao(NewsDetailResponse.class, newsDetailResponseDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied, and no database rows are touched.
     */
    public void clear() {
        newsSqlBeanDaoConfig.clearIdentityScope();
        newsDetailResponseDaoConfig.clearIdentityScope();
    }

    public NewsSqlBeanDao getNewsSqlBeanDao() {
        return newsSqlBeanDao;
    }

    public NewsDetailResponseDao getNewsDetailResponseDao() {
        return newsDetailResponseDao;
    }

}
