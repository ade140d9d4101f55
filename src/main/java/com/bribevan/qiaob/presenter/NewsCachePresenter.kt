/*
 * Fetches news detail responses over the network and caches them in a greenDAO table. It can
 * simply store them in bulk, or also push them to a NewsCacheView for display. Without a view, the
 * presenter registers on the default EventBus, receives lists of channel beans posted by initList,
 * skips ids already stored, requests the rest and saves them. With a view, a single detail is
 * shown on the main thread, then saved on io if its content is new, and passed to
 * insertReadHistory. All subscriptions share one CompositeDisposable: detach disposes it, and a
 * touch scroll in initList(ListView) clears it.
 */
package com.bribevan.qiaob.presenter

import android.text.TextUtils
import android.util.Log
import android.widget.AbsListView
import android.widget.ListView
import com.brivoza.abroads.App
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory
import com.bribevan.qiaob.base.BaseChannelBean
import com.bribevan.qiaob.greendao.DaoManager
import com.bribevan.qiaob.greendao.NewsDetailResponseDao
import com.bribevan.qiaob.presenter.view.NewsCacheView
import com.bribevan.qiaob.response.NewsDetailResponse
import com.bribevan.qiaob.utils.InternetUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 新闻缓存Presenter
 */
class NewsCachePresenter {

    /**
     * Lets a caller still see scroll events after initList(ListView) takes the list's single
     * scroll listener slot.
     */
    interface OnScroll {
        fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int)
        fun onScrollStateChanged(view: AbsListView?, scrollState: Int)
    }

    /**
     * Set through setListeren; the scroll listener checks isInitialized first, so leaving it unset
     * is allowed.
     */
    lateinit var mListen: OnScroll

    private val newsDetailResponseDao: NewsDetailResponseDao
    private val disposableContainer = CompositeDisposable()
    private var newsCacheView: NewsCacheView? = null

    /**
     * A null view means prefetch mode. Only this mode registers with EventBus, and detach
     * unregisters under the same null test, so the two checks must stay in step.
     */
    @JvmOverloads constructor(newsCacheView: NewsCacheView? = null) {
        this.newsCacheView = newsCacheView
        newsDetailResponseDao = DaoManager.getNewsDetailResponseDao()
        if (newsCacheView == null)
            EventBus.getDefault().register(this)
    }

    /**
     * Single-item path: with a view the result is displayed and saved, without one it is only
     * saved when absent.
     */
    fun getNewsDetailFromNet(newsId: String, newsType: String) {
        val newsDetail = RetrofitFactory.getInstance().getNewsDetail(newsId, newsType)
        getNewsDetailFromNet(newsDetail)
    }

    /**
     * Receives the lists posted by either initList; only presenters built without a view are
     * registered to get them.
     */
    @Subscribe
    fun onEventMainThread(detailList: ArrayList<BaseChannelBean>) {
        getNewsDetailFromNet(detailList)
    }

    /**
     * The existence check runs on the io scheduler for each bean, not on the caller's thread.
     * flatMap merges the requests, so responses may arrive in any order.
     */
    private fun getNewsDetailFromNet(dataList: ArrayList<BaseChannelBean>) {
        val observable = Observable.fromIterable(dataList)
                .observeOn(Schedulers.io())
                .filter {
                    //如果数据库中不存在, 才去接口获取
                    !isNewsExist(it.id, null)
                }
                .flatMap {
                    RetrofitFactory
                            .getInstance()
                            .getNewsDetail(it.id, it.newsType)
                }
        getNewsDetailFromNet(observable)
    }

    /**
     * 从网络获取新闻Detail
     */
    fun getNewsDetailFromNet(observable: io.reactivex.Observable<NewsDetailResponse>) {
        // Offline, nothing is subscribed and the observable is dropped without notice.
        if (!InternetUtils.isNetworkAvailable(App.getContext())) {
            return
        }
        val disposable = observable
                .filter {
                    !TextUtils.isEmpty(it.id) && it.news != null
                    //这样会让insertReadHistory收不到回调, 先留着
                }
                .filter {
                    // Prefetch mode saves here and returns false, so nothing reaches the view
                    // steps below, which would otherwise dereference a null newsCacheView.
                    if (newsCacheView == null) {
                        //如果不是阅读, 仅仅是保存新闻
                        if (!isNewsExist(it.id!!, null)) {
                            saveData(it)
                        }
                        false
                    } else {
                        true
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The second argument true marks a network result; the SQL path passes false.
                    newsCacheView!!.refreshNewsDetail(it)
                    newsCacheView!!.refreshLikeApprise(it, true)
                    it
                }
                .observeOn(Schedulers.io())
                .subscribe(
                        {
                            // Passing the content makes isNewsExist compare it, so a changed
                            // article is replaced. For example, stored content "a" against fetched
                            // "b" gives false, and the row is saved again.
                            if (!isNewsExist(it!!.id, it.news!!.content)) {
                                saveData(it)
                            }
                            newsCacheView!!.insertReadHistory(it)
                        },
                        {
                        })
        // Held so detach or a touch scroll can cancel the request.
        disposableContainer.add(disposable)
    }

    fun getNewsDetailFromSQL(newsId: String) {
        if (newsCacheView != null) {
            // The observer is built before the chain so the map below can dispose it when no row
            // exists, cutting off the display steps for an id that is not stored.
            val observer = LambdaObserver<NewsDetailResponse>(
                    { newsCacheView!!.insertReadHistory(it) },
                    { it?.message?.let { Log.e("jing", it) } },
                    {},
                    {}
            )
            // just(1) only starts the work on the io scheduler; the emitted value is ignored.
            Observable.just(1)
                    .observeOn(Schedulers.io())
                    .map {
                        val response = newsDetailResponseDao.load(newsId)
                        if (response == null) {
                            observer.dispose()
                        }
                        response
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { newsCacheView!!.refreshNewsDetail(it);newsCacheView!!.refreshLikeApprise(it, false);it }
                    .observeOn(Schedulers.io())
                    .subscribe(observer)
            // LambdaObserver is itself a Disposable, so it can join the container.
            disposableContainer.add(observer)
        }
    }

    /**
     * With content null, only presence matters. Otherwise true means present and unchanged: stored
     * "x" checked with "x" is true, with "y" false.
     */
    fun isNewsExist(id: String, content: String?): Boolean {
        val response = newsDetailResponseDao.load(id)
        return if (response == null) {
            false
        } else {
            if (content == null) {//仅仅判断, 这篇新闻有没有
                true
            } else {//校验内容, 判断这篇新闻是否有更新
                response.news.content == content
            }
        }
    }

    /**
     * A stricter check where a row with no news, or with empty content, counts as absent.
     */
    fun isNewsExist(id: String): Boolean {
        val response = newsDetailResponseDao.load(id)
        return if (response == null || response.news == null) false else
            !TextUtils.isEmpty(response.news.content)
    }

    /**
     * insertOrReplace overwrites a row with the same key, which is how updated content replaces
     * the old copy.
     */
    private fun saveData(newsDetailResponse: NewsDetailResponse) {
        newsDetailResponseDao.insertOrReplace(newsDetailResponse)
    }

    /**
     * dispose, unlike clear, makes the container reject later additions, so the presenter should
     * not be reused after this.
     */
    fun detach() {
        disposableContainer.dispose()
        if (newsCacheView == null)
            EventBus.getDefault().unregister(this)
    }

    fun setListeren(listen: OnScroll) {
        this.mListen=listen;
    }

    /**
     * 在这里解析
     */
    fun initList(list: List<BaseChannelBean>) {
        // Beans without an id are skipped. The type falls back from newsType to type to "zw", and
        // only zw, llt and tj beans are posted.
        if (!list.isEmpty()) {
            val detailList = ArrayList<BaseChannelBean>(6)
            for (i in 0..list.size - 1) {
                val bean = list.get(i)
                if (bean != null && bean is BaseChannelBean && !TextUtils.isEmpty(bean.id)) {
                    // This writes the resolved type back into the caller's bean, so later reads
                    // see it.
                    bean.newsType = bean.newsType ?: bean.type ?: "zw"
                    if (bean.newsType == "zw" || bean.newsType == "llt" || bean.newsType == "tj")
                        detailList.add(bean)
                }
            }
            if (!detailList.isEmpty())
                // Handled by onEventMainThread of every registered prefetch presenter.
                EventBus.getDefault().post(detailList)
        }

    }

    /**
     * 在这里解析
     */
    fun initList(listView: ListView) {
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            // One list is reused across idle events and cleared before each fill.
            val detailList: ArrayList<BaseChannelBean> = ArrayList(6)

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (this@NewsCachePresenter::mListen.isInitialized) {
                    mListen.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
                }
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (this@NewsCachePresenter::mListen.isInitialized) {
                    mListen.onScrollStateChanged(view, scrollState)
                }
                when (scrollState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                        detailList.clear()
                        // Only rows visible when scrolling stops are prefetched. Each index is
                        // rechecked against the adapter count, and a null view yields the range
                        // 0..0.
                        for (
                        i in (view?.firstVisiblePosition ?: 0)..(view?.lastVisiblePosition ?: 0)
                        ) {
                            if (i < (view?.adapter?.count ?: 0) && i >= 0) {
                                val bean = view?.adapter?.getItem(i) ?: continue
                                if (bean is BaseChannelBean && !TextUtils.isEmpty(bean.id)) {
                                    bean.newsType = bean.newsType ?: bean.type ?: "zw"
                                    if (bean.newsType == "zw" || bean.newsType == "llt" || bean.newsType == "tj")
                                        detailList.add(bean)
                                }
                            }
                        }

                        if (!detailList.isEmpty())
                            EventBus.getDefault().post(detailList)
                    }
                    // clear cancels in-flight fetches but leaves the container usable for new
                    // ones.
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        //取消新下载的任务, 避免冲突
                        disposableContainer.clear()
                    }
                }
            }
        })
    }

}
