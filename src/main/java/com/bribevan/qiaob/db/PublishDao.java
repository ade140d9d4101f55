/*
 * Keeps a draft string in publish_table under the fixed key customer_key and does the database
 * work on one background worker thread. getDataBase must run first, because it creates the
 * executor and queues the task that opens the writable database; every execute* method and
 * closeDataBase would hit a null executor without it. The add and update calls return at once and
 * discard their boolean result, while executeViewCache blocks its caller until the read finishes.
 * One thread runs the queued tasks in submission order, so a read queued after a write sees that
 * write.
 */
package com.bribevan.qiaob.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivoza.abroads.App;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PublishDao {

	/**
	 * Null until getDataBase runs; its single worker runs queued tasks one at a time, first in
	 * first out.
	 */
	private ExecutorService executorService;
	private Activity activity;
	private CollectionDBUtils helper = null;
	private ReentrantReadWriteLock reentrantReadWriteLock = null;
	/**
	 * Shared by every task: opened writable at startup, replaced by a readable handle in the keyed
	 * read and in clearFeedTable, and closed by closeDataBase.
	 */
	private SQLiteDatabase database = null;
	private ReentrantLock lock;


	public PublishDao(Activity activity) {
		this.activity = activity;
		reentrantReadWriteLock = new ReentrantReadWriteLock();
		lock = new ReentrantLock();
	}

	public void getDataBase() {
		// One core thread, one maximum thread and an unbounded queue, so the opening task below
		// finishes before any task queued later starts.
		executorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>());
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				lock.lock();
				try {
					helper = App.getInstance().getSQLHelper();
					database = helper.getWritableDatabase();
				}finally {
					lock.unlock();
				}
			}
		});
	}

	/***
	 * 执行添加发布草稿箱缓存
	 * @param content 缓存信息
	 */
	public void executeAddCache(final String content) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				addCache(content);
			}
		});
	}

	/**
	 * Inserts a new row on each call and reports true when insert returns a row id other than -1;
	 * any exception is swallowed and gives false.
	 */
	private boolean addCache(final String content) {
		reentrantReadWriteLock.writeLock().lock();
		boolean result = false;
		try {
			long flag = -1L;
			ContentValues values = new ContentValues();
			values.put("publish_key", "customer_key");
			values.put("publish_content", content);
			flag = database.insert("publish_table", null, values);
			if (flag != -1) {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			reentrantReadWriteLock.writeLock().unlock();
		}
		return result;
	}

	/***
	 * 执行发布草稿箱  更新发布草稿箱上传参数
	 * @param content 缓存信息
	 */
	public void executeUpdateCache(final String content) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				updateCache(content);
			}
		});
	}

	private boolean updateCache(String content) {
		reentrantReadWriteLock.writeLock().lock();
		try {
			String whereClause = "publish_key=?";
			String[] whereArgs = new String[] { "customer_key" };
			ContentValues values = new ContentValues();
			values.put("publish_content", content);
			return updateCache(values, whereClause, whereArgs);
		} finally {
			reentrantReadWriteLock.writeLock().unlock();
		}
	}

	/**
	 * True only when at least one row changed, so an update before any addCache returns false and
	 * inserts nothing.
	 */
	private boolean updateCache(ContentValues values,
                                String whereClause, String[] whereArgs) {
		boolean result = false;
		try {
			if (database.update("publish_table", values, whereClause, whereArgs) > 0) {
				result = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 执行获取缓存信息
	 * @return 缓存内容
	 */
	public String executeViewCache() {
		Future<String> future = executorService.submit(new Callable<String>() {
			@Override
			public String call() {
				return viewCache();
			}
		});
		try {
			// get blocks until the read task ends; null is returned when no row matched or when
			// the wait or the task failed.
			if (future.get() != null) {
				return future.get().toString();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Public, so it can also run on the calling thread outside the executor; the read lock shuts
	 * out writers for its duration but not other readers.
	 */
	public String viewCache() {
		reentrantReadWriteLock.readLock().lock();
		try {
			String selection = "publish_key=?";
			String[] selectionArgs = new String[] { "customer_key" };
			Map<String, String> rs = viewCache(selection, selectionArgs);
			return rs.get("publish_content");
		} finally {
			reentrantReadWriteLock.readLock().unlock();
		}
	}

	private Map<String, String> viewCache(String selection,
                                          String[] selectionArgs) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			database = helper.getReadableDatabase();
			Cursor cursor = database.query(true, "publish_table", null,
					selection, selectionArgs, null, null, null, null);
			int count = cursor.getColumnCount();
			// Every matching row overwrites the same map keys, so with several rows the last one
			// read wins; a query error leaves the map empty or partial.
			while (cursor.moveToNext()) {
				for (int i = 0; i < count; i++) {
					String key = cursor.getColumnName(i);
					String value = cursor.getString(cursor
							.getColumnIndex(key));
					// A null column becomes an empty string, so stored null content reads back as
					// an empty string rather than null.
					value = value == null ? "" : value;
					map.put(key, value);
				}
			}
		} catch (Exception e){}
		return map;
	}

	public void closeDataBase() {
	    // Queued behind any pending tasks, so they finish before the database is closed.
	    executorService.execute(new Runnable() {
            @Override
            public void run() {
                if(database != null){
                    database.close();
                }
            }
        });
	}

	public void releaseThread() {
		if (executorService != null){
			// Queued tasks, including a pending close, still run; under the executor's default
			// rejection policy any later execute* call throws RejectedExecutionException.
			executorService.shutdown();
		}
	}

	/*****************清空草稿箱***********************/
	public void clearFeedTable() {
		// Runs on the calling thread with no lock and deletes every row, whatever its key.
		database = helper.getReadableDatabase();
		database.execSQL("DELETE FROM publish_table;");
	}
}
