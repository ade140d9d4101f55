package com.bribevan.qiaob.itemview;

/**
 * Turns a picture-type constant into a new item view of the matching subclass.
 */
public class ItemViewFactory {

	/*单图片*/
	public final static int SINGLE_PIC_VIEW = 1;
	/*双图片*/
	public final static int DOUBLE_PIC_VIEW = 2;
	/*三图片*/
	public final static int TRIPLE_PIC_VIEW = 3;
	/*无图片*/
	public final static int NO_PIC_VIEW = 4;
	/*直播图片*/
	public final static int LIVE_PIC_VIEW = 5;
	/*大小图*/
	public final static int NARROW_BIG_PIC_VIEW = 6;




	/**
	 * Each call returns a new instance. Any value other than the six constants returns null, so
	 * callers must pass only these values or check the result.
	 */
	public static BaseItemView createItemView(int picType) {
		BaseItemView baseItemView = null;
		if (picType == SINGLE_PIC_VIEW) {
			baseItemView = new SinglePicView();
		} else if (picType == DOUBLE_PIC_VIEW) {
			baseItemView = new DoublePicView();
		} else if (picType == TRIPLE_PIC_VIEW) {
			baseItemView = new TriplePicView();
		} else if (picType == NO_PIC_VIEW) {
			baseItemView = new NoPicView();
		} else if (picType == LIVE_PIC_VIEW) {
			baseItemView = new LivePicView();
		} else if (picType == NARROW_BIG_PIC_VIEW) {
			baseItemView = new NarrowAndBigPicView();
		}
		return baseItemView;
	}

}
