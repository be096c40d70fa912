/*
 * Shows one shared resource with its owner, prices, distance, photos and a pull-to-refresh comment
 * list, and lets the viewer comment, reply, contact or chat with the owner, or lets the owner edit
 * or reopen it. onCreate takes the resource from the intent's "resourceInfo" extra, or fetches it
 * by the "resid" extra when that is absent. Either path ends in bindResourceInfo, which fills the
 * header and then calls refresh to load comments. Every request calls back into this activity, and
 * onSuccess tells the replies apart by request id. Comment pages and posted comments share one
 * commentRequest whose current mode decides how its reply is handled, and posted comments go into
 * the inherited items list.
 */
package in.sunny.tongchengfx.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.CommentAdapter;
import in.sunny.tongchengfx.adapter.TextListAdapter;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.ImageInfo;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.data.ResComment;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestDialog;
import in.sunny.tongchengfx.api.net.request.ChangeResourceStatusRequest;
import in.sunny.tongchengfx.api.net.request.ResCommentRequest;
import in.sunny.tongchengfx.api.net.request.ResourceDetailRequest;
import in.sunny.tongchengfx.units.DistanceUnit;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.utils.PhotoWall2;
import in.sunny.tongchengfx.utils.PhotoWallItem;
import in.sunny.tongchengfx.widget.KeyboardListenerLinearLayout;
import in.sunny.tongchengfx.widget.NetImageView;
import in.sunny.tongchengfx.widget.dialog.ListDialog;
import in.sunny.tongchengfx.widget.dialog.RulePopup;
import in.sunny.tongchengfx.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资源明细界面
 */
public class ResourceDetailActivity extends PullRefreshListActivity {
	/**
	 * The resource on screen. It is null until the intent extra or the detail response supplies
	 * it, and the binding methods, refresh and the click handlers all dereference it.
	 */
	FXResourceInfo resourceInfo;

	private View headerView;
	private PullToRefreshListView commentListView;
	private BaseAdapter commentAdapter;
	/**
	 * One request object serves both modes: it lists comment pages (TYPE_LIST) and posts a comment
	 * (TYPE_DETAIL). It also holds the paging offset and the total count shown in the header.
	 */
	private ResCommentRequest commentRequest = new ResCommentRequest();

	EditText commentInput;
	/**
	 * onSuccess compares these ids against response.requestId, so the three values must stay
	 * distinct.
	 */
	private static int commentRequestCode = 0;
	static int statusRequestCode = 1;
	private static int resourceRequestCode = 2;
	/**
	 * Recreated in every onRequestBegin. onSuccess and onError forward to it, so they expect
	 * onRequestBegin to have run first for that request.
	 */
	private RequestDialog requestDispatcher;
	private RulePopup actionMenu;
	/**
	 * Replaced on each reopen request. onSuccess reads its status to choose the new button label
	 * and toast.
	 */
	ChangeResourceStatusRequest statusRequest = new ChangeResourceStatusRequest();

	/**
	 * Sent as message.obj to detailHandler when the owner asks to edit an open resource.
	 */
	static int editMessageCode = 0;

	public Handler detailHandler = new ResourceDetailHandler(this);

	// 显示资源编辑选项
	static void showEditDialog(ResourceDetailActivity activity) {
		// Lists the R.array.resource_edit entries. ResourceDetailMenuListener handles the choice
		// with this activity.
		ListDialog dialog = new ListDialog(activity);
		dialog.setTitle(R.string.dialog_title_choose);
		dialog.setAdapter(new TextListAdapter(activity,
				Arrays.asList(activity.getResources().getStringArray(R.array.resource_edit))));
		dialog.setSelectListener(new ResourceDetailMenuListener(activity));
		dialog.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the list's addStatesFromChildren is true and the touch is above the list's bottom
		// edge, the event only hides the keyboard and returns false without being dispatched.
		// Every other touch goes through normal dispatch.
		boolean ret = false;
		if (commentListView != null && commentListView.addStatesFromChildren()
				&& ev.getY() < commentListView.getBottom()) {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			ret = super.dispatchTouchEvent(ev);
		}
		return ret;
	}

	private void bindResourceInfo() {
		// Ownership is decided by comparing the resource owner's id with the session user id. The
		// owner gets an edit label while status is 1 and a recovery label otherwise, and the
		// bottom comment/contact bar is hidden. Everyone else gets no right button.
		if (resourceInfo.getUserInfo().getUserId() == UserSession.getInstance().getUserId()) {
			if (resourceInfo.getStatus() == 1) {
				super.setRightButton(true, this.getString(R.string.str_edit_event));
			} else {
				super.setRightButton(true, this.getString(R.string.str_edit_recovery));
			}
			findViewById(R.id.layout_bottom).setVisibility(View.GONE);
		} else {
			super.setRightButton(false, "");
		}

		((TextView) headerView.findViewById(R.id.nick)).setText(resourceInfo
				.getUserInfo().getNickname());
		((TextView) headerView.findViewById(R.id.res_time))
				.setText(CommonUtils.formatTimeAgo(resourceInfo.getUpdateDate()));
		NetImageView portraitImage = (NetImageView) headerView.findViewById(R.id.iv_owner_avatar);
		portraitImage.setOnClickListener(this);
		String url = null;
		if (resourceInfo.getUserInfo() != null) {
			url = resourceInfo.getUserInfo().getAvatar();
		}
		// The avatar is loaded only for a non-blank URL, as an 80px thumbnail with a corner radius
		// of 5.
		if (!CommonUtils.isBlank(url)) {
			portraitImage.setRoundPx(5);
			portraitImage.loadThumbnail80(url);
		}

		bindResourceDetails();

		// Comments are loaded last, after resourceInfo is known, because refresh reads its
		// resource id.
		refresh();
	}

	private void bindResourceDetails() {
		((TextView) headerView.findViewById(R.id.tv_title)).setText(resourceInfo
				.getTitle());
		((TextView) headerView.findViewById(R.id.tv_description))
				.setText(resourceInfo.getDescription());
		TextView tvYaJin = (TextView) headerView
				.findViewById(R.id.yajin_amount);
		TextView tvZhuJin = (TextView) headerView
				.findViewById(R.id.zujin_amount);
		// A negative deposit is shown as unknown.
		if (resourceInfo.getCostInfo().getDeposit() >= 0) {
			tvYaJin.setText(String.format(
					getString(R.string.itv_price),
					resourceInfo.getCostInfo().getDeposit()));
		} else {
			tvYaJin.setText(R.string.publish_fee_unkown);
		}
		// Fee type 0 means unknown. A positive type picks its unit suffix from fee_type_items2 at
		// index type-1; for example, type 2 with a cost of 300 shows the formatted price followed
		// by the array's second entry. A negative type leaves the text as it is.
		if (resourceInfo.getCostInfo().getType() == 0) {
			tvZhuJin.setText(R.string.publish_fee_unkown);
		} else if (resourceInfo.getCostInfo().getType() > 0) {
			if (resourceInfo.getCostInfo().getCost() >= 0) {
				String[] zujinStrList = getResources().getStringArray(
						R.array.fee_type_items2);
				String unit = zujinStrList[resourceInfo.getCostInfo().getType() - 1];
				unit = String.format(
						getString(R.string.itv_price),
						resourceInfo.getCostInfo().getCost())
						+ unit;
				tvZhuJin.setText(unit);
			} else {
				tvZhuJin.setText(R.string.publish_fee_unkown);
			}
		}
		
		// 计算出距离
		Place currentPlace = LocationHelper.getCurrentPlace();
		// Distance is shown in kilometres only when a current location is known; otherwise the
		// field keeps its layout text.
		if (currentPlace != null) {
			Place endPlace = new Place();
			endPlace.setLatitude(resourceInfo.getGeoPoint().getLatitude());
			endPlace.setLongitude(resourceInfo.getGeoPoint().getLongitude());
			float d = LocationHelper.calculateDistance(currentPlace, endPlace, DistanceUnit.KILOMETER);
			String distance = CommonUtils.formatDecimal(d);
			((TextView) headerView
					.findViewById(R.id.distance_amount))
					.setText(distance + this.getString(R.string.itv_kilometer));
		}

		bindPhotoWall();
	}

	private void bindPhotoWall() {
		PhotoWall2 photoWall = (PhotoWall2) this.findViewById(R.id.photoWall);
		// Clearing first lets this run again after an edit without duplicating photos.
		photoWall.clearPhotos();
		int zPhotoCount = resourceInfo.getPhotos().size();
		// Each cell is a quarter of the screen width minus 13dp; for example, a 1080px screen at
		// 3x density gives (1080-39)/4 = 260px. Up to four photos shrink the wall to that many
		// columns, and more photos wrap at four columns. With no photos, both the width and the
		// column count become 0.
		int photoWidth = (CommonUtils.getScreenWidth(photoWall.getContext()) - CommonUtils.dpToPx(photoWall.getContext(), 13)) / 4;
		if (zPhotoCount <= 4) {
			photoWall.getLayoutParams().width = photoWidth * zPhotoCount;
			photoWall.setMaxPhotoNum(zPhotoCount);
			photoWall.setNumColumns(zPhotoCount);
		} else {
			photoWall.getLayoutParams().width = photoWidth * 4;
			photoWall.setMaxPhotoNum(zPhotoCount);
			photoWall.setNumColumns(4);
		}
		for (ImageInfo i : resourceInfo.getPhotos()) {
			PhotoWallItem item = new PhotoWallItem();
			item.itemId = i.getId();
			item.remoteUrl = i.getUrl();
			photoWall.addPhoto(item);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Dialog id 1 is the contact chooser. It offers the phone_operation entries, plus contact2
		// when that is non-blank. args carries the "phoneNo" extra through to
		// ContactActionListener.
		if (id == 1) {
			List<String> itemList = new ArrayList<String>();
			itemList.addAll(Arrays.asList(getResources().getStringArray(
					R.array.phone_operation)));
			if (!CommonUtils.isBlank(resourceInfo.getContactInfo().getContact2())) {
				itemList.add(resourceInfo.getContactInfo().getContact2());
			}
			ListDialog dialog = new ListDialog(this);
			dialog.setTitle(R.string.dialog_title_choose);
			TextListAdapter listAdapter = new TextListAdapter(this, itemList);
			dialog.setAdapter(listAdapter);
			dialog.setSelectListener(
					new ContactActionListener(
					this, args));
			return dialog;
		} else {
			return super.onCreateDialog(id, args);
		}
	}

	private void showReplyInput() {
		// Focuses and empties the input, then asks for the soft keyboard if the service is
		// available.
		commentInput.requestFocus();
		commentInput.setText("");
		View input = commentInput;
		InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(input, 0);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.iv_owner_avatar:
			CommonUtils.startUserActivity(this, resourceInfo.getUserInfo().getUserId());
			break;
		case R.id.iv_message:
			// Clearing the tag and hint makes the next send a top-level comment, with a replied
			// user id of -1.
			commentInput.setTag(null);
			commentInput.setHint("");
			showReplyInput();
			break;
		case R.id.iv_info:
			if (actionMenu == null) {
				actionMenu = new RulePopup(this);
			}
			View anchor = findViewById(R.id.iv_info);
			int[] location = new int[2];
			anchor.getLocationInWindow(location);
			// The popup is centred horizontally over the anchor with its bottom 4dp above the
			// anchor's top. For example, an anchor at x=500 that is 60 wide, with a popup 200
			// wide, puts the popup at x=430.
			int offset = CommonUtils.dpToPx(actionMenu.context, 4.0F);
			// 菜单显示在按钮正上方
			actionMenu.popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
					location[0] - (actionMenu.popup.getWidth() - anchor.getWidth()) / 2,
					location[1] - actionMenu.popup.getHeight() - offset);
			break;
		case R.id.btn_contact:
			bundle = new Bundle();
			bundle.putString("phoneNo", resourceInfo.getContactInfo().getContact());
			showDialog(1, bundle);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			CommonUtils.hideKeyboard(commentInput);
			// loadPage leaves a reply prefix in the hint and the replied user's id in the tag. The
			// hint text is prepended to the message, and empty input sends nothing.
			String hint = "";
			if (commentInput.getHint() != null
					&& !commentInput.getHint().toString().equals("")) {
				hint = commentInput.getHint().toString();
			}
			long replyUserId = -1;
			if (commentInput.getTag() != null) {
				replyUserId = (Long) commentInput.getTag();
			}
			if (!commentInput.getText().toString().equals("")) {
				String content = hint + commentInput.getText().toString();
				commentRequest.setRequestId(commentRequestCode);
				commentRequest.setMode(ResCommentRequest.TYPE_DETAIL);
				commentRequest.setResId(resourceInfo.getResourceId());
				commentRequest.setResUserId(resourceInfo.getUserInfo().getUserId());
				commentRequest.setComment(content);
				commentRequest.setRepliedUserId(replyUserId);
				commentRequest.setCallback(this);
				commentRequest.send(true);
			}
			break;
		case R.id.place_linearlayout:
			CommonUtils.startMapActivity(this, resourceInfo.getGeoPoint());
			break;
		case R.id.btn_talk:
			CommonUtils.startChatActivity(this, resourceInfo.getUserInfo().getUserId());
			break;
		default:
			break;
		}
	}

	@Override
	public final void onRequestBegin(ApiResponse response) {
		// A new RequestDialog is built for each request and receives that request's begin, success
		// and error events.
		requestDispatcher = new RequestDialog(this, false);
		requestDispatcher.onRequestBegin(response);
	}

	@Override
	public final void onSuccess(final ApiResponse response) {
		requestDispatcher.onSuccess(response);

		// A status reply is judged by the status that was requested, and the local status, button
		// label and toast are updated to match.
		if (response.requestId == statusRequestCode) {
			if (statusRequest.getStatus() == ChangeResourceStatusRequest.STATUS_ON) {
				resourceInfo.setStatus(1);
				super.setRightButton(true, getString(R.string.str_edit_event));
				CommonUtils.showToast(this, getString(R.string.msg_resource_opened),-1);
			} else if (statusRequest.getStatus() == ChangeResourceStatusRequest.STATUS_OFF) {
				resourceInfo.setStatus(0);
				super.setRightButton(true, getString(R.string.str_edit_recovery));
				CommonUtils.showToast(this, getString(R.string.msg_resource_closed),-1);
			}
		} else if (response.requestId == commentRequestCode) {
			// For a successful post, the returned comment gets the session user as commenter and
			// is inserted at the top. The total count grows by one and the header count is updated
			// without reloading the list. A failed post does nothing here.
			if (commentRequest.getMode() == ResCommentRequest.TYPE_DETAIL && response.status == 1) {
				ResComment commentInfo = (ResComment) response.data;
				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(UserSession.getInstance().getUserId());
				userInfo.setNickname(UserSession.getInstance().getNick());
				userInfo.setAvatar(UserSession.getInstance().getAvatar());
				commentInfo.setCommenter(userInfo);
				items.add(0, commentInfo);
				commentAdapter.notifyDataSetChanged();
				commentRequest.setTotalCount(commentRequest.getTotalCount() + 1);
				((TextView) headerView.findViewById(R.id.tv_comment_count))
						.setText(commentRequest.getTotalCount() + getString(R.string.str_commit));
			} else if (commentRequest.getMode() == ResCommentRequest.TYPE_LIST) {
				// The base class handles the page of comments, and the header count is then taken
				// from the total that commentRequest holds.
				super.onSuccess(response);
				((TextView) headerView.findViewById(R.id.tv_comment_count))
						.setText(commentRequest.getTotalCount() + getString(R.string.str_commit));
			}
		} else if (response.requestId == resourceRequestCode) {
			// The fetched resource replaces the missing intent extra, and binding proceeds as it
			// does in onCreate.
			resourceInfo = (FXResourceInfo) response.data;
			bindResourceInfo();
		}
	}

	@Override
	public final void onError(ApiResponse response) {
		requestDispatcher.onError(response);
	}

	@Override
	public final void loadPage(int pageIndex) {
		// pageIndex is used as a position in items. The hint becomes the reply label plus the
		// commenter's nickname, and the tag becomes the commenter's id, which the send handler
		// reads.
		ResComment comment = (ResComment) items.get(pageIndex);
		commentInput.setHint(this.getString(R.string.str_reply)
				+ comment.getCommenter().getNickname() + "：");
		commentInput.setTag(comment.getCommenter().getUserId());

		showReplyInput();
	}

	@Override
	public final void refresh() {
		// Resets the offset and page length, restores list mode and reapplies the resource id, so
		// the comment list starts again from the first page.
		commentRequest.setRequestId(commentRequestCode);
		commentRequest.setMode(ResCommentRequest.TYPE_LIST);
		commentRequest.resetOffset();
		commentRequest.setDefaultLength();
		commentRequest.setResId(resourceInfo.getResourceId());
		commentRequest.setCallback(this);
		commentRequest.send();
	}

	@Override
	public final void loadMore() {
		// Keeps the current offset and only restores list mode, because a post may have switched
		// commentRequest to TYPE_DETAIL.
		commentRequest.setMode(ResCommentRequest.TYPE_LIST);
		commentRequest.send();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edited fields are copied into the existing resourceInfo, so its id, owner and status
		// are kept. Only the details section is rebound; the owner header and comments stay as
		// they are.
		if (requestCode == 0
				&& resultCode == RESULT_OK) {
			FXResourceInfo info = data.getParcelableExtra("resourceInfo");
			if (info != null) {
				resourceInfo.setTitle(info.getTitle());
				resourceInfo.setDescription(info.getDescription());
				resourceInfo.getCostInfo().setType(info.getCostInfo().getType());
				resourceInfo.getCostInfo().setCost(info.getCostInfo().getCost());
				resourceInfo.getCostInfo().setDeposit(info.getCostInfo().getDeposit());
				resourceInfo.getContactInfo().setContact(info.getContactInfo().getContact());
				resourceInfo.getContactInfo().setContact2(info.getContactInfo().getContact2());
				resourceInfo.getCatalogInfo().setCode(info.getCatalogInfo().getCode());
				resourceInfo.setPhotos(info.getPhotos());
				resourceInfo.setGeoPoint(info.getGeoPoint());
				
				bindResourceDetails();
			}
		}
	}

	@Override
	protected final void onRightButtonClick() {
		// An open resource (status 1) posts the edit message to the handler. Otherwise a fresh
		// request asks to turn the resource on, and onSuccess then updates the button.
		if (resourceInfo.getStatus() == 1) { // 编辑
			Message message = new Message();
			message.obj = editMessageCode;
			detailHandler.sendMessage(message);
		} else {
			statusRequest = new ChangeResourceStatusRequest();
			statusRequest.setCallback(this);
			statusRequest.setRequestId(statusRequestCode);
			statusRequest.setResourceId(resourceInfo.getResourceId());
			statusRequest.setStatus(ChangeResourceStatusRequest.STATUS_ON);
			statusRequest.send();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rescource_detail);
		resourceInfo = (FXResourceInfo) getIntent().getParcelableExtra("resourceInfo");

		/* 自定义导航栏 */
		navigationBar.setTitle(getString(R.string.resource_detail_title));
		Button backBtn = (Button) findViewById(R.id.btn_back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		// The header is added to the list before setupListView installs the adapter, which older
		// ListView versions require.
		headerView = getLayoutInflater().inflate( R.layout.rescource_detail_head, null);
		commentListView = (PullToRefreshListView) this.findViewById(R.id.listview);
		commentListView.setCacheColorHint(0);
		commentListView.addHeaderView(headerView);

		((KeyboardListenerLinearLayout) findViewById(R.id.keyboardListenerLinearLayout))
				.setConfirmCallback(new EditModeToggleListener(this));

		findViewById(R.id.iv_message).setOnClickListener(this);
		findViewById(R.id.iv_info).setOnClickListener(this);

		commentAdapter = new CommentAdapter(this, items);
		super.setupListView(commentAdapter);

		commentInput = (EditText) findViewById(R.id.edit);
		commentInput.clearFocus();
		commentInput.setOnClickListener(this);
		commentInput
				.setOnEditorActionListener(new KeyboardHideEditorListener(this));
		findViewById(R.id.btn_send).setOnClickListener(this);
		headerView.findViewById(R.id.place_linearlayout).setOnClickListener(this);
		findViewById(R.id.btn_contact).setOnClickListener(this);
		headerView.findViewById(R.id.btn_talk).setOnClickListener(this);

		// Without the extra, the resource is fetched by "resid" (-1 if absent), and binding waits
		// for onSuccess.
		if (resourceInfo == null) {
			long resId = getIntent().getLongExtra("resid", -1);
			ResourceDetailRequest request = new ResourceDetailRequest();
			request.setResId(resId);
			request.setRequestId(resourceRequestCode);
			request.setCallback(this);
			request.send();
		} else {
			bindResourceInfo();
		}
	}

}
