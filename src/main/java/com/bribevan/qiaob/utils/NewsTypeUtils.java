/*
 * Maps a news list item's BaseChannelBean to an integer layout code. initNewsType first picks
 * which bean field holds the type string, based on the adapter the item is shown in.
 * handleNewsType then combines that string with the bean's showType, imgs and newsType to choose
 * one of the constants below. Both methods only read the bean, and neither reads the static
 * enumValue field or the position property.
 */
package com.bribevan.qiaob.utils;

import android.text.TextUtils;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;

public class NewsTypeUtils {

    /**
     * 新闻类型
     */
    public static final int NEWS_TYPE_NO_PIC = 0;// 无图片
    /**
     * The codes are not contiguous: 6–8 are live, video and special-topic items, 9, 10 and 12 are
     * large or double variants, and 11 sits between them, so any code that uses these as view
     * types must allow for the gaps.
     */
    public static final int NEWS_TYPE_SINGLE_PIC = 1;// 单图
    public static final int NEWS_TYPE_TWO_PIC = 2;// 双图
    public static final int NEWS_TYPE_THREE_PIC = 3;// 三图
    public static final int NEWS_TYPE_NARROW_PIC = 4;// 窄图
    public static final int NEWS_TYPE_BIG_PIC = 5;// 大图
    public static final int NEWS_TYPE_JAPAN_PIC = 11;// 日本专题

    public static final int ZB = 6;//直播
    public static final int SP = 7;//视频
    public static final int ZT = 8;//专题


    public static final int TYPE_ERROR = -1;//错误类型
    public static final int SP_TYPE_BIG_VIDEO = 9;// 大图视频
    public static final int ZT_TYPE_BIG_ZT = 10;//大图专题
    public static final int SP_TYPE_TWO_VIDEO = 12;//双图视频
    /**
     * 列表位置
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static BaseViewHolder.FromAdapter enumValue;

    /**
     * Both arguments must be non-null, because enumValue.equals and the bean getters are called
     * without checks. The parameter hides the static enumValue field of the same name.
     */
    public int initNewsType(BaseViewHolder.FromAdapter enumValue, BaseChannelBean channelBean) {
        //type zb 直播 tj 普通新闻，专题 zt,视频 sp 链接llt h5  非首页 是 type，zw 正文

        String type = "";
        // Items from HZZX, PORTAL and COLLECTION are classified by newsType, while adapters not
        // listed here fall through to getType().
        if (enumValue.equals(BaseViewHolder.FromAdapter.HZZX) || enumValue.equals(BaseViewHolder.FromAdapter.PORTAL) || enumValue.equals(BaseViewHolder.FromAdapter.COLLECTION)) {
            type = channelBean.getNewsType();
        } else if (enumValue.equals(BaseViewHolder.FromAdapter.FIRSTPAGE)) {
            String from = channelBean.getFrom();
            // For FIRSTPAGE, newsType is used only when from is exactly "mainPage"; an empty or
            // null from, or "other", falls back to getType().
            if (StringUtils.isNotEmpty(from) && from.equals("mainPage")) {
                type = channelBean.getNewsType();
            } else {
                type = channelBean.getType();
            }
        } else {
            type = channelBean.getType();
        }
        return handleNewsType(type, channelBean);
    }

    /**
     * 处理类型数据
     *
     * @param type
     * @param channelBean
     */
    private static int handleNewsType(String type, BaseChannelBean channelBean) {
        // Checks type first, showType second and the imgs string last. For example, type "zw",
        // showType "m2" and newsType "sp" give SP_TYPE_TWO_VIDEO (12), while type "zw" with an
        // empty showType and non-empty imgs gives NEWS_TYPE_SINGLE_PIC (1).
        String showType = channelBean.getShowType();
        String imgs = channelBean.getImgs();//图片集合
        if (!TextUtils.isEmpty(type)) {
            // Article-like types take their layout from showType. Only m0 and m2 are switched to a
            // video layout, and only when newsType is also "sp".
            if ("zw".equals(type) || "h5".equals(type) || "1".equals(type)) {
                if (!TextUtils.isEmpty(showType)) {
                    if ("m0".equals(showType)) {
                        // 判断下是否是视频
                        if ("sp".equals(channelBean.getNewsType())) {
                            return SP;
                        }
                        return NEWS_TYPE_SINGLE_PIC;
                    } else if ("-1".equals(showType)) {
                        return NEWS_TYPE_NO_PIC;
                    } else if ("m1".equals(showType)) {
                        return NEWS_TYPE_BIG_PIC;
                    } else if ("m2".equals(showType)) {
                        if ("sp".equals(channelBean.getNewsType())) {
                            return SP_TYPE_TWO_VIDEO;
                        }
                        return NEWS_TYPE_TWO_PIC;
                    } else if ("m3".equals(showType)) {
                        return NEWS_TYPE_THREE_PIC;
                    } else if ("mtt".equals(showType)) {
                        return NEWS_TYPE_NARROW_PIC;
                    } else if ("m11".equals(showType)) {
                        return NEWS_TYPE_JAPAN_PIC;
                    } else if (!TextUtils.isEmpty(imgs)) {
                        return NEWS_TYPE_SINGLE_PIC;
                    } else {
                        return NEWS_TYPE_NO_PIC;
                    }

                } else {
                    if (!TextUtils.isEmpty(imgs)) {
                        return NEWS_TYPE_SINGLE_PIC;
                    } else {
                        return NEWS_TYPE_NO_PIC;
                    }
                }
            } else if ("zt".equals(type)) {
                return ZT_TYPE_BIG_ZT;
            } else if ("sp".equals(type)) {
                // For video items, showType selects only the large (m1) or double (m2) layout; any
                // other showType, including empty, gives plain SP.
                if ("m1".equals(showType)) {
                    return SP_TYPE_BIG_VIDEO;
                } else if ("m2".equals(showType)) {
                    return SP_TYPE_TWO_VIDEO;
                }
                return SP;
            } else if ("zb".equals(type)) {
                return ZB;
            } else if ("llt".equals(type)) {
                return NEWS_TYPE_TWO_PIC;
            } else if ("tj".equals(type)) {
                // For "tj", any showType other than m1, m2 or m3, including an empty one, ends at
                // NEWS_TYPE_THREE_PIC. For example, "m0" gives 3.
                if (!TextUtils.isEmpty(showType)) {
                    if ("m1".equals(showType)) {
                        return NEWS_TYPE_BIG_PIC;
                    } else if ("m2".equals(showType)) {
                        return NEWS_TYPE_TWO_PIC;
                    } else if ("m3".equals(showType)) {
                        return NEWS_TYPE_THREE_PIC;
                    }
                }

                return NEWS_TYPE_THREE_PIC;

            } else if (!TextUtils.isEmpty(imgs)) {
                return NEWS_TYPE_SINGLE_PIC;
            } else {
                return NEWS_TYPE_NO_PIC;
            }

        } else if (!TextUtils.isEmpty(imgs)) {
            return NEWS_TYPE_SINGLE_PIC;
        } else {
            return NEWS_TYPE_NO_PIC;

        }

    }

}
