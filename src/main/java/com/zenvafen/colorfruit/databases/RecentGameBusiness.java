/*
 * Stores and reads recently played game records through one lazily created instance that holds an
 * ORMLite DAO from DatabaseHelper. Records are matched by their url and user pair. createOrUpdate
 * first looks up an existing row for that pair, so saving the same game again updates that row
 * instead of adding a second one. Every method clears the DAO object cache and closes its last
 * iterator in finally. SQL errors are swallowed, leaving a null result.
 */
package com.zenvafen.colorfruit.databases;

import android.content.Context;

import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecentGameBusiness {

    private static RecentGameBusiness ourInstance;
    private OrmLiteSqliteOpenHelper helper;
    private Dao<RecentGameBean, Integer> dao;

    /**
     * Later calls ignore their context and return the instance built with the first caller's
     * context.
     */
    public static RecentGameBusiness getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new RecentGameBusiness(context);
        }
        return ourInstance;
    }

    private RecentGameBusiness(Context context) {
        try {
            helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            this.dao = helper.getDao(RecentGameBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(RecentGameBean recentGameBean) {
        try {
            // Copying the found id makes dao.createOrUpdate match that primary key and update in
            // place. With no match the bean is saved with whatever id it already carries.
            RecentGameBean bean = findByUrlAndUser(recentGameBean.getUrl(), recentGameBean.getUser());
            if (null != bean) {
                recentGameBean.setId(bean.getId());
            }

            dao.createOrUpdate(recentGameBean);
        } catch (SQLException e) {
        } finally {
            dao.clearObjectCache();
            try {
                dao.closeLastIterator();
            } catch (SQLException e) {
            }
        }
    }

    public RecentGameBean findByUrlAndUser(String url, String user) {
        RecentGameBean result = null;
        try {

            List<RecentGameBean> list = new ArrayList<RecentGameBean>();
            QueryBuilder<RecentGameBean, Integer> builder = dao.queryBuilder();
            Where<RecentGameBean, Integer> wheres = builder.where();
            // The two eq conditions joined by and() match rows where both url and user are equal
            // to the arguments.
            wheres.eq("url", url);
            wheres.and();
            wheres.eq("user", user);
            list.addAll(dao.query(builder.prepare()));

            // Only the first matching row is returned, even if several share the pair. No match
            // gives null.
            if (list.size() > 0) {
                result = list.get(0);
            }
        } catch (SQLException e) {
        } finally {
            dao.clearObjectCache();
            try {
                dao.closeLastIterator();
            } catch (SQLException e) {
            }
        }
        return result;
    }

    public List<RecentGameBean> findByUser(String user) {
        List<RecentGameBean> list = null;
        try {
            QueryBuilder<RecentGameBean, Integer> builder = dao.queryBuilder();
            Where<RecentGameBean, Integer> where = builder.where();
            where.eq("user", user);
            // Descending time puts the newest records first, so the trim below keeps the ten most
            // recent.
            builder.orderBy("time", false);
            list = dao.query(builder.prepare());

            if (list.size() > 10) {
                // Drops the last element until ten remain. For example, 13 rows run the loop at i
                // = 13, 12 and 11, removing three. If the query throws, list stays null and null
                // is returned.
                for (int i = list.size(); i > 10; i--) {
                    list.remove(list.size() - 1);
                }
            }

        } catch (SQLException e) {
        } finally {
            dao.clearObjectCache();
            try {
                dao.closeLastIterator();
            } catch (SQLException e) {
            }
        }
        return list;
    }


}
