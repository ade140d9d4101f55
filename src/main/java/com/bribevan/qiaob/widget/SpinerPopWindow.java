/*
 * Shows a non-focusable popup holding a list of ColumnType entries. The constructor inflates the
 * layout and binds the caller's list to a NewsColumnAdapter. It sizes the list once the adapter is
 * set and routes row clicks to the caller's listener. The popup does not close itself when a row
 * is clicked.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.NewsColumnAdapter;
import com.bribevan.qiaob.entity.ColumnType;
import com.bribevan.qiaob.utils.WidgetUtils;

import java.util.List;

/**
 * Description    选择窗体
 */
public class SpinerPopWindow extends PopupWindow {

    private LayoutInflater inflater;            //视图容器
    private ScrollViewListView mListView;       //选项列表
    private List<ColumnType> list;      //选项数据源
    private NewsColumnAdapter myAdapter;             //列表适配器

    /**
     * @param context  上下文
     * @param list     栏目要素
     * @param listener 列表监听器
     */
    public SpinerPopWindow(Context context, List<ColumnType> list, AdapterView.OnItemClickListener listener) {
        // 绑定布局

        super( context );
        inflater = LayoutInflater.from( context );
        // The caller's list is stored as given and handed to the adapter in init.
        this.list = list;
        init( listener );
        setBackgroundDrawable( context.getDrawable( R.color.white ) );

    }

    /**
     * 初始化操作
     *
     * @param listener 列表监听器
     */
    private void init(AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate( R.layout.spin_window_layout, null );
        // The popup takes neither outside touches nor focus, so the screen beneath keeps receiving
        // input while it is open.
        setOutsideTouchable( false );
        setFocusable( false );

        // 弹窗整体样式
        setContentView( view );
        setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );

        mListView = view.findViewById( R.id.lv_selector );

        myAdapter = new NewsColumnAdapter( inflater, list );
        mListView.setAdapter( myAdapter );
        // Called only after setAdapter, so the list already has its adapter and rows.
        WidgetUtils.setListViewHeightBasedOnChildren( mListView );
        // Clicks go straight to the caller's listener; any dismissal is up to that listener.
        mListView.setOnItemClickListener( listener );
    }
}
