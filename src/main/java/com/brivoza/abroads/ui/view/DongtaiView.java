/*
 * Renders one feed post (a DongTai) as a list item: the author header, text with a collapse
 * toggle, a single image or an image grid, a link card, delete and tip-off actions, and the like
 * and comment block. setDongtai must run before any click, because it stores the post and edit
 * listener that the like handler and updateView read. Like toggling and comment deletion share one
 * HttpCallback; its request type is set before each request, and updateView branches on it: 1
 * means comment deletion, ADD_LIKE means add, and any other type means cancel. Results of post and
 * comment deletion are published on EventBus as the adapter position, the Comment object, or
 * progress strings.
 */
package com.brivoza.abroads.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongTaiImagesAdapter;
import com.brivoza.abroads.adapter.DongtaiAdapter;
import com.brivoza.abroads.bean.Comment;
import com.brivoza.abroads.bean.DongTai;
import com.brivoza.abroads.bean.Like;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;
import com.brivoza.abroads.request.MyParseDate;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.qiaoyouquan.SelfDongTaiFragment;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.network.TipOffNetWork;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.bribevan.qiaob.widget.TipOffDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DongtaiView extends LinearLayout implements
		BaseViewUpdateInterface {
	/**
	 * Collapsed line limit. The pre-draw check shows the toggle when the text has more lines than
	 * this, and onShowHideButtonClick switches between this limit and Integer.MAX_VALUE.
	 */
	private int maxLine = 5;
	@BindView(R.id.iqi_userimg)
	ImageView userIcon;
	@BindView(R.id.iqi_word)
	TextView word;
	@BindView(R.id.iqi_singer_img)
	ImageView singerImg;
	@BindView(R.id.iqi_images_gridview)
	FixGridView images;
	@BindView(R.id.iqi_create_time)
	TextView createTime;
	@BindView(R.id.iqi_write)
	ImageView write;
	@BindView(R.id.iqi_zan)
	ImageView zan;
	@BindView(R.id.iqi_linkimg)
	ImageView linkImg;
	@BindView(R.id.iqi_linkdesc)
	TextView linkDesc;

	@BindView(R.id.iqi_zan_text)
	TextView zanText;// 包括头入标示
	@BindView(R.id.iqi_appries_layout)
	LinearLayout appriseLayout;
	@BindView(R.id.iqi_link_layout)
	LinearLayout linkLayout;
	@BindView(R.id.iqi_pinglun_layout)
	LinearLayout appriseAndZanLayout;// 包括赞和评论
	@BindView(R.id.iqi_zan_layout)
	RelativeLayout zanLayout;
	@BindView(R.id.iqi_nickname)
	TextView nickName;
	@BindView(R.id.tv_show_or_hide_word)
	TextView showOrHideWord;
	@BindView(R.id.divider_zan_apprise)
	View dividerZanApprise;

	@BindView(R.id.iv_circle_tri)
	ImageView ivCircleTri;

	// 删除，举报功能
	@BindView(R.id.delete_activiy)
	TextView delete_activiy;
	@BindView(R.id.tv_tip_off)
	TextView tvTipOff;

	/**
	 * Request-type codes for the shared callback. Comment deletion uses 1, so these must stay
	 * different from it, or updateView will take the wrong branch.
	 */
	private final int ADD_LIKE = 2;
	private final int CANCLE_LIKE = 3;
	private ShowScoreToast showScoreToast;
	private DongtaiAdapter.OnEditClickListener onEditClickListener;
	private DongTai dongTai;
	/**
	 * The comment whose deletion is pending. It holds one slot, so a second delete request
	 * replaces it before the first answer arrives.
	 */
	private Comment comment;
	/**
	 * Shared by like and comment-delete requests. Its encode flag and request type are changed
	 * right before each request is sent.
	 */
	private HttpCallback callback;
	private Context context;
	/**
	 * When true, taps on the avatar and nickname do not open the author's page.
	 */
	private boolean isFromHelpCenter;// 是否来自帮助中心的新闻详情，true：新闻详情，需屏蔽个人主页

	/**
	 * Inflates the item layout into this view and binds the fields. The single image is capped at
	 * 30% of screen height, for example 600px on a 2000px-tall screen. The callback reports back
	 * to this view through updateView.
	 */
	public DongtaiView(Context context, boolean isFromHelpCenter) {
		super(context);
		this.context = context;
		View.inflate(getContext(), R.layout.im_qiaoyouquan_item, this);
		ButterKnife.bind(this, getRootView());
		singerImg.setMaxHeight(App.screenHeight * 30 / 100);
		this.isFromHelpCenter = isFromHelpCenter;
		showScoreToast = new ShowScoreToast(context);
		callback = new HttpCallback();
		callback.setBaseViewUpdateInterface(this);
	}

	/**
	 * Returns the thumbnail only when sltImgs has a non-empty entry at this position. Otherwise it
	 * falls back to the full image, so sltImgs ["", "b"] at position 0 gives imgs[0].
	 */
	private String getSltImgUrl(DongTai dongTai, int position) {
		if (dongTai.getSltImgs() != null && dongTai.getSltImgs().size() > position
				&& !dongTai.getSltImgs().get(position).equals("")) {
			return dongTai.getSltImgs().get(position);
		} else {
			return dongTai.getImgs().get(position);
		}
	}

	/**
	 * Rebinds every part of a reused item. The edit and reply callbacks receive adapterPosition -
	 * 1, while post deletion posts adapterPosition unchanged.
	 */
	public void setDongtai(final Context context, final FragmentManager fragmentManager,
						   final DongTai dongTai, final int adapterPosition, final DongtaiAdapter.OnEditClickListener onEditClickListener) {

		this.dongTai = dongTai;
		this.onEditClickListener = onEditClickListener;
		userIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFromHelpCenter) {
					SelfDongTaiFragment.start(fragmentManager, dongTai.getNickName(), dongTai.uid);
				}
			}
		});
		nickName.setText(dongTai.getNickName());
		nickName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFromHelpCenter) {
					SelfDongTaiFragment.start(fragmentManager, dongTai.getNickName(), dongTai.uid);
				}
			}
		});
		ImageLoader.getInstance().displayImage(dongTai.headImg, userIcon,
				App.getInstance().optionsIMHead);

		if (dongTai.mood != null && dongTai.mood.length() > 0) {// 没有输入文字，隐藏
			word.setVisibility(VISIBLE);
			word.setText(dongTai.mood);
			// The line count is known only after layout, so the check waits for the next draw. The
			// listener removes itself first so it runs once per bind, and it returns true so the
			// frame still draws.
			word.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							word.getViewTreeObserver()
									.removeOnPreDrawListener(this);
							if (word.getLineCount() > maxLine) {
								showOrHideWord.setVisibility(VISIBLE);
							} else {
								showOrHideWord.setVisibility(GONE);
							}
							return true;
						}
					});

		} else {
			word.setVisibility(GONE);
		}

		// No images hides both image views. One non-empty URL uses the single ImageView. Two or
		// more use the grid.
		if (dongTai.getImgs() == null || dongTai.getImgs().size() == 0) {
			singerImg.setVisibility(GONE);
			images.setVisibility(GONE);
		} else if (dongTai.getImgs().size() == 1) {
			// 判断是否有左右空格图片
			if (!dongTai.getImgs().get(0).equals("")) {
				singerImg.setVisibility(VISIBLE);
				images.setVisibility(GONE);
				ImageLoader.getInstance().displayImage(getSltImgUrl(dongTai, 0),
						singerImg, App.getInstance().optionsCircle);
				singerImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click opens the full-size URL, not the thumbnail shown in the view.
						String imgUrl = dongTai.getImgs().get(0);
						if (!TextUtils.isEmpty(imgUrl)) {
							ClickEventUtils.goToImageGallery(imgUrl, new String[]{imgUrl}, context, null, false);
						}
					}
				});

			}
		} else {
			images.setVisibility(VISIBLE);
			singerImg.setVisibility(GONE);
			ArrayList<String> urlList = dongTai.getImgs();
			ArrayList<String> sltImgList = dongTai.getSltImgs();
			// With four images, an empty entry is inserted at index 2, so [a,b,c,d] becomes
			// [a,b,"",c,d]. This changes the post's own lists, so binding the same post again sees
			// size 5 and does not insert a second blank.
			if (urlList.size() == 4) {
				urlList.add(2, "");
			}
			if (sltImgList != null && sltImgList.size() == 4) {
				sltImgList.add(2, "");
			}
			DongTaiImagesAdapter dongTaiImagesAdapter = new DongTaiImagesAdapter(
					context, fragmentManager, 150);
			dongTaiImagesAdapter.setData(sltImgList, urlList);
			images.setAdapter(dongTaiImagesAdapter);
		}
		// Deletion is offered only when the post's uid equals the logged-in user's uid.
		if (App.currentUser != null && dongTai.uid.equals(App.currentUser.uid)) {
			delete_activiy.setVisibility(VISIBLE);
			delete_activiy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.showDeleteDialog(context, new OnClickListener() {
						@Override
						public void onClick(View view) {
							QiaoYouQuanRequest.requestDelMood(dongTai.getMid(), new ARequest.ARequestCallback() {
								@Override
								public void onSuccess(int flag, Object result) {
									// Publishes the item's adapter position as an Integer so an
									// EventBus subscriber can remove the item.
									EventBus.getDefault().post(adapterPosition);
								}

								@Override
								public void onFail(int flag, String message) {
									ToastUtil.showToast(context, "删除失败:" + message);
								}

								@Override
								public void onError(int flag, String code) {
									ToastUtil.showToast(context, "删除失败:" + code);
								}
							});
						}
					});
				}
			});
		} else {
			delete_activiy.setVisibility(GONE);
		}

		if (!dongTai.isLink()) {
			linkLayout.setVisibility(GONE);
		} else {
			linkLayout.setVisibility(VISIBLE);
			ImageLoader.getInstance().displayImage(dongTai.newsImgUrl,
					linkImg, App.getInstance().optionsCircle);
			linkDesc.setText(dongTai.newsTitle);
			linkLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickEventUtils.onQYQSharedClick(context, dongTai);
				}
			});
		}
		createTime.setText(dongTai.createTime);
		write.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.isLogin()) {
					if (onEditClickListener != null) {
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						// Places the input box relative to screen middle. For example, a button at
						// y=1200 on a 2000px screen with a 300px like and comment block gives
						// 1200-1000+300=500. The empty commentId, nickname and uid mark this as a
						// reply to the post itself.
						int appleY = location[1] - App.screenHeight / 2;
						int adjustY = appriseAndZanLayout.getHeight();
						int y = appleY + adjustY;
						onEditClickListener.onEditClick(adapterPosition - 1,
								y, dongTai.mid, "", "", "");
					}
				} else {
					LoginActivity.start(getContext());
				}
			}
		});
		// The icon reflects whether the current user's uid is already in likeList.
		zan.setImageResource(isZan(dongTai) ? R.drawable.circle_zan_yes
				: R.drawable.circle_zan_no);
		zan.setOnClickListener(new ZanClickListener());

		tvTipOff.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new TipOffDialog(context, TipOffNetWork.TYPE_COMMENT, dongTai.mid).show();
			}
		});

		// zan text
		if ((dongTai.likeList == null || dongTai.likeList.size() == 0)
				&& (dongTai.commentList == null || dongTai.commentList.size() == 0)) {
			// With no likes and no comments, the whole like and comment block is hidden.
			appriseAndZanLayout.setVisibility(GONE);
		} else {
			appriseAndZanLayout.setVisibility(VISIBLE);
			// 赞更新相关view
			if (dongTai.likeList != null && dongTai.likeList.size() != 0) {
				zanLayout.setVisibility(VISIBLE);
				ivCircleTri.setVisibility(VISIBLE);
				// Likes are handled before comments, so appriseLayout's visibility here can still
				// be left over from a previous bind. The comment branch checks the divider again
				// once it is settled.
				if (appriseLayout.getVisibility() == VISIBLE) {
					dividerZanApprise.setVisibility(VISIBLE);
				}
				zanText.setOnTouchListener(zanTouchListener);
				createLikeText(dongTai);
			} else {
				zanLayout.setVisibility(GONE);
				if (appriseLayout.getVisibility() != VISIBLE) {
					ivCircleTri.setVisibility(GONE);
				}
				dividerZanApprise.setVisibility(GONE);
			}
			// 评论更新相关view
			if (dongTai.commentList != null && dongTai.commentList.size() != 0
					) {
				appriseLayout.setVisibility(VISIBLE);
				ivCircleTri.setVisibility(VISIBLE);
				// The view is recycled, so old comment rows must be cleared or they would pile up
				// with the new ones.
				appriseLayout.removeAllViews();
				if (zanLayout.getVisibility() == VISIBLE) {
					dividerZanApprise.setVisibility(VISIBLE);
				}
				for (Comment comment : dongTai.commentList) {
					// Comments missing a nickname or text get no row.
					if (comment.getNickName() != null && comment.comment != null) {
						appriseLayout.addView(createAppriseView(context, comment, adapterPosition - 1, dongTai));
					}
				}
			} else {
				appriseLayout.setVisibility(GONE);
				if (zanLayout.getVisibility() != VISIBLE) {
					ivCircleTri.setVisibility(GONE);
					dividerZanApprise.setVisibility(GONE);
				}
			}
		}
	}

	// 创建赞的文字spann
	private void createLikeText(DongTai dongTai) {
		// Starts from six spaces, then appends each non-null nickname as a clickable span, with
		// "、" between entries.
		zanText.setText("      ");
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		for (int i = 0; i < dongTai.likeList.size(); i++) {
			String nickName = dongTai.likeList.get(i).getNickName();
			if (nickName != null) {// nickname 为 null 会崩溃
				MyClickSpan clickSpan = new MyClickSpan(dongTai.likeList.get(i).uid,
						nickName);
				// The builder is reused, so it is cleared for each name and holds only that one
				// nickname with its span.
				ssb.clear();
				ssb.append(nickName);
				ssb.setSpan(clickSpan, 0, nickName.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				zanText.append(ssb);
				if (i != dongTai.likeList.size() - 1) {
					zanText.append("、");
				}
			}
		}

	}

	// 将抬起事件分发给点击位置上的ClickableSpan
	private static OnTouchListener zanTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_UP fires a span. The touch point is moved into text coordinates by
			// subtracting padding and adding scroll, then mapped to a line and a character offset,
			// and the first ClickableSpan there is triggered. Otherwise the event goes to the
			// view's normal handling.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				TextView widget = (TextView) v;
				CharSequence text = widget.getText();
				// Wraps the text so its spans can be searched at the touched offset.
				Spannable spannable = Spannable.Factory.getInstance()
						.newSpannable(text);
				int x = (int) event.getX();
				int y = (int) event.getY();

				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] link = spannable.getSpans(off, off,
						ClickableSpan.class);
				if (link.length != 0) {
					link[0].onClick(widget);
					return true;

				}
			}
			return v.onTouchEvent(event);

		}
	};

	/**
	 * Colours a nickname and opens that user's page, or the login screen when logged out. Every
	 * call site passes a uid into qbNumber.
	 */
	private class MyClickSpan extends ClickableSpan {
		private String qbNumber;
		private String nickName;

		public MyClickSpan(String qbNumber, String nickName) {
			this.qbNumber = qbNumber;
			this.nickName = nickName;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#3e74bc"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			if (App.isLogin()) {
				SelfDongTaiFragment.start(getContext(), nickName, qbNumber);
			} else {
				LoginActivity.start(getContext());
			}
		}

	}

	/**
	 * Returns false when likeList is null or no user is logged in. Otherwise it returns true as
	 * soon as any like's uid matches the current user.
	 */
	private boolean isZan(DongTai dongTai) {
		if (dongTai.likeList == null) {
			return false;
		}
		for (Like like : dongTai.likeList) {
			if (App.currentUser != null) {
				if (like.uid.equals(App.currentUser.uid)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds one comment row as "nick:comment", or as "nick回复toNick:comment" when there is a reply
	 * target. Both nicknames are bold and clickable. Tapping your own comment (matched by qbNumber
	 * or uid) offers deletion, and tapping another user's comment starts a reply to it.
	 */
	private View createAppriseView(final Context context,
								   final Comment comment, final int activePosition,
								   final DongTai dongTai) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.galbetor_apprise_view, null);
		CCPTextView tv = (CCPTextView) view.findViewById(R.id.ccp_apprise);
		NoLineClickSpan.initTextView(tv);
		String str = comment.getNickName() + ":" + comment.comment;
		SpannableStringBuilder ssb2 = new SpannableStringBuilder(str);
		ssb2.clearSpans();

		if (!TextUtils.isEmpty(comment.toNickName)) {
			str = comment.getNickName() + "回复" + comment.toNickName + ":"
					+ comment.comment;
			ssb2 = new SpannableStringBuilder(str);
			MyClickSpan clickSpan2 = new MyClickSpan(comment.toUid,
					comment.toNickName);
			ssb2.clearSpans();

			// The reply target's span begins after the author's name plus the two characters of
			// "回复". For example, "Ann回复Bo:hi" marks characters 5 to 7.
			ssb2.setSpan(clickSpan2, comment.getNickName().length() + 2, comment
							.getNickName().length()
							+ 2 + comment.toNickName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 加粗
			ssb2.setSpan(new StyleSpan(Typeface.BOLD),
					comment.getNickName().length() + 2, comment.getNickName().length()
							+ 2 + comment.toNickName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		MyClickSpan clickSpan = new MyClickSpan(comment.uid, comment.getNickName());
		ssb2.setSpan(clickSpan, 0, comment.getNickName().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 加粗
		ssb2.setSpan(new StyleSpan(Typeface.BOLD), 0, comment.getNickName()
				.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tv.setText(ssb2);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isMySelf1 = comment.qbNumber != null
						&& App.currentUser != null
						&& comment.qbNumber.equals(App.currentUser.qbNumber);
				boolean isMySelf2 = comment.uid != null && App.currentUser != null
						&& comment.uid.equals(App.currentUser.uid);
				if (isMySelf1 || isMySelf2) {
					if (onEditClickListener != null) {// 隐藏评论输入框，删除评论，如果在编辑栏状态时
						onEditClickListener.hideAppriseView();
					}
					// The context must be an Activity here, or the cast throws.
					DialogUtil.showDeleteAppriseDialog((Activity) context, tv,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteAppriseNetWork(context, comment,
											activePosition);

								}
							});
				} else {
					if (onEditClickListener != null) {
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						// 确定输入框的y坐标
						int appleY = location[1] - App.screenHeight / 2;
						int adjustY = appriseAndZanLayout.getHeight();
						int y = appleY + adjustY;
						onEditClickListener.onEditClick(activePosition, y,
								dongTai.mid, comment.commentId,
								comment.getNickName(), comment.uid);
					}

				}
			}
		});
		// Each row shows its own progress bar while that comment's isProgressShow flag is set.
		view.findViewById(R.id.pb_apprise).setVisibility(
				comment.isProgressShow ? VISIBLE : GONE);
		return view;
	}

	// 删除评论
	private void deleteAppriseNetWork(Context context, final Comment comment,
									  int activePosition) {
		// 记录待删除的评论，供网络回调使用
		this.comment = comment;
		// Posts a position-specific string so a subscriber can show progress on that item while
		// the delete request runs.
		EventBus.getDefault().post("show_progress" + activePosition);
		callback.setEncode(true);
		// Type 1 sends the answer into updateView's comment-deletion branch.
		callback.setRequestType(1);
		HttpUtils.deleteAppriseNetWork(comment.commentId, callback);
	}

	@Override
	public void updateView(boolean success, JSONObject dataObj, String showData,
						   int requestType) {
		if (success) {
			if (requestType == 1) {// 删除评论
				// An empty JSON string is treated as failure before the "ok" field is read.
				if (TextUtils.isEmpty(dataObj.toJSONString())) {
					ToastUtil.showToast(context, "删除评论失败");
					return;
				}
				if (dataObj.getString("ok").equals("false")) {
					ToastUtil.showToast(context, "删除失败：" + dataObj.getString("message"));
				} else {
					if (comment != null) {
						// Publishes the deleted Comment so a subscriber can drop it from the data
						// and refresh.
						EventBus.getDefault().post(comment);
					}
				}
			} else if (requestType == ADD_LIKE) {
				// On success, a Like built from the current user is appended, the like section is
				// shown, and the names are rebuilt. A score toast appears unless "point" is empty
				// or "0".
				if (dataObj.getString("ok").equals("true")) {
					zan.setImageResource(R.drawable.circle_zan_yes);
					Like like = new Like();
					like.setNickName(App.currentUser.nickName);
					like.uid = App.currentUser.uid;
					if (dongTai.likeList == null) {
						dongTai.likeList = new ArrayList<>();
					}
					dongTai.likeList.add(like);
					appriseAndZanLayout.setVisibility(VISIBLE);
					zanLayout.setVisibility(VISIBLE);
					ivCircleTri.setVisibility(VISIBLE);
					// 如果当前评论有点展开
					if (appriseLayout.getVisibility() == VISIBLE) {
						dividerZanApprise.setVisibility(VISIBLE);
					}
					createLikeText(dongTai);

					String point = dataObj.getString("point");
					if (!TextUtils.isEmpty(point) && !"0".equals(point)) {
						showScoreToast.showSmallToast(point);
					}
				} else {
					ToastUtil.showToast(getContext(),
							dataObj.getString("message"));
				}
				// Re-enables the button that ZanClickListener disabled, so taps resume only after
				// the answer arrives.
				zan.setEnabled(true);
			} else {
				if (dataObj.getString("ok").equals("true")) {
					zan.setImageResource(R.drawable.circle_zan_no);
					Like like = new Like();
					like.uid = App.currentUser.uid;
					// Removes by an equal Like that has only uid set, so the entry is dropped only
					// if Like's equality compares uid.
					dongTai.likeList.remove(like);
					// If no likes remain, the like section and its divider are hidden. The whole
					// block is hidden as well when there are also no comments.
					if (dongTai.likeList == null || dongTai.likeList.size() == 0) {
						zanLayout.setVisibility(GONE);
						if (appriseLayout.getVisibility() != VISIBLE) {
							ivCircleTri.setVisibility(GONE);
						}
						dividerZanApprise.setVisibility(GONE);
						// 评论也没有，都隐藏
						if (dongTai.commentList == null || dongTai.commentList.size() == 0) {
							appriseAndZanLayout.setVisibility(GONE);
						}
					} else {
						createLikeText(dongTai);
					}
				} else {
					ToastUtil.showToast(getContext(),
							dataObj.getString("message"));
				}
				zan.setEnabled(true);
			}
		} else {
			if (requestType == 1) {
				ToastUtil.showToast(context, "删除评论失败");
				// A failed comment deletion tells subscribers to stop showing progress. A failed
				// like request just re-enables the button.
				EventBus.getDefault().post("cancel_progress");
			} else {
				zan.setEnabled(true);
			}
		}
	}

	// 是否显示收起
	@OnClick(R.id.tv_show_or_hide_word)
	public void onShowHideButtonClick(View v) {
		// Reads the current mode from the button text: "全文" expands to unlimited lines, and any
		// other text collapses back to maxLine.
		String content = showOrHideWord.getText().toString();
		if (content.equals("全文")) {
			showOrHideWord.setText("收起");
			word.setMaxLines(Integer.MAX_VALUE);
		} else {
			word.setMaxLines(maxLine);
			showOrHideWord.setText("全文");
		}
	}

	/**
	 * One date parser shared by every request that createRequest builds.
	 */
	private static MyParseDate parseDate = new MyParseDate();

	protected static HashMap<String, String> createParsma() {
		return new HashMap<String, String>();
	}

	/**
	 * Packs the callback, flag, result class and method name into a request object that uses the
	 * shared parser.
	 */
	protected static ARequestObject createRequest(ARequest.ARequestCallback callback,
												  int flag, Class<?> clazz, String method) {
		ARequestObject quest = new ARequestObject();
		quest.setCallback(callback);
		quest.setClazz(clazz);
		quest.setFlag(flag);
		quest.setMethod(method);
		quest.setParseData(parseDate);
		return quest;
	}

	// 赞
	private class ZanClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The button stays disabled until updateView handles the answer. Both branches send
			// the same request, and the request type only decides how updateView reads the result.
			if (App.isLogin()) {
				zan.setEnabled(false);
				callback.setEncode(false);
				if (!isZan(dongTai)) {

					callback.setRequestType(ADD_LIKE);
					HttpUtils.addOrCancelLike(dongTai.mid, callback);
				} else {
					callback.setRequestType(CANCLE_LIKE);
					HttpUtils.addOrCancelLike(dongTai.mid, callback);
				}
			} else {
				LoginActivity.start(getContext());
			}
		}
	}

}
