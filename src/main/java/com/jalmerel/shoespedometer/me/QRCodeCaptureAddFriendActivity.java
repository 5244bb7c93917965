/*
 * Scans QR codes and acts on the JSON they carry: type "1001" opens a known friend's homepage or
 * sends a friend request, and type "1002" opens, joins or applies to a group. On creation the
 * screen refreshes the local friend table from the server, so the friend check in handleDecode
 * runs against local data. Group handling runs searchGroup, then if needed a server search
 * (requetSearchGroup, then parseSearchGroup), and for open groups a join request
 * (requestJoinGroup, then MyCallback, then parseJoinGroup). The found group is carried between
 * these steps in mEntity. One lazily created progress dialog is shared by the requests, and most
 * outcomes end by finishing this screen.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.zxing.Result;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.find.QRCodeSearchActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtils;
import com.jalmerel.shoespedometer_base.R;
import com.zxing.android.CaptureActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeCaptureAddFriendActivity extends CaptureActivity implements
        View.OnClickListener {

    LinearLayout ll_public_leftBack;
    TextView tv_public_title;
    RelativeLayout rl_errorDialog;
    TextView tv_back;
    TextView tv_artificial;
    /**
     * Group found by the last server search. It is set in parseSearchGroup and read by
     * parseJoinGroup once the join request succeeds.
     */
    GroupEntity mEntity;
    ToastUtils mToast;
    View inc_top;

    /**
     * Launches this scanner from the given activity; it uses no state of this instance.
     */
    public void startNewActivity(Activity context) {
        Intent intent = new Intent(context, QRCodeCaptureAddFriendActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inc_top = findViewById(R.id.inc_top);
        inc_top.setVisibility(View.VISIBLE);
        ll_public_leftBack = (LinearLayout) findViewById(R.id.ll_public_leftBack);
        tv_public_title = (TextView) findViewById(R.id.tv_public_title);
        tv_public_title.setText(R.string.scan);
        rl_errorDialog = (RelativeLayout) findViewById(R.id.rl_errorDialog);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_artificial = (TextView) findViewById(R.id.tv_artificial);
        tv_artificial.setVisibility(View.INVISIBLE);
        mToast = new ToastUtils(this);
        ll_public_leftBack.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // Runs on every creation. A code scanned before the response arrives is checked against
        // whatever the friend table already held.
        getFriendByInternet();
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        super.handleDecode(rawResult, barcode);
        // The payload must be a JSON object with a "type" field. Text that is not JSON, or that
        // lacks the field its type needs, ends in the Invalid toast. Types other than 1001 and
        // 1002 are ignored without feedback.
        String qrCodeStr = rawResult.getText();

        try {
            JSONObject json = new JSONObject(qrCodeStr);
            String type = json.getString("type");
            if (type.equals("1001")) {
                String toUserNum = json.getString("userNum");
                // checkedIsMyFriend also stores the friend's userId in friendUserId, which the
                // bundle below needs, so the check must come first. The QR code carries a userNum,
                // while the homepage receives the matching userId.
                if (checkedIsMyFriend(toUserNum)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("userId", friendUserId);
                    bundle1.putString("isFriend", "isFriend");
                    Intent intent = new Intent(this, PersonalHomepageActivity.class);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    finish();
                } else {
                    // Users not found locally get a friend request keyed by the scanned userNum.
                    addFriend(toUserNum);
                }
            } else if (type.equals("1002")) {
                String groupNum = json.getString("groupNum");
                searchGroup(groupNum);
            }
        } catch (JSONException e) {
            mToast.showToast(getString(R.string.Invalid));
            e.printStackTrace();
        }
    }

    /**
     * 查询群组
     */
    private void searchGroup(String groupId) {
        // A group stored locally that the user has joined or applied to is opened without a network
        // request. Unknown groups, and groups not applied to or refused (the hot-group list stores
        // those too), are searched on the server, which leads to the join request.
        GroupEntity groupBygroupId = GroupDBLogic.getGroupByNum(groupId);
        if (groupBygroupId == null || groupBygroupId.getStatus() == Dictionary.GroupJoinStatus.no_apply.getValue()
                || groupBygroupId.getStatus() == Dictionary.GroupJoinStatus.refuse.getValue()) {
            showLoadDialog1(getString(R.string.searching));
            requetSearchGroup(groupId);
        } else {
            if (groupBygroupId.getStatus() == Dictionary.GroupJoinStatus.check_pending.getValue()) {
                mToast.showToast(getString(R.string.waiting));
                QRCodeSearchActivity.startNewActivity(this, groupBygroupId);
            } else {
                GroupDetailActivity.startNewActivity(this, groupBygroupId, false);
            }
            // The server search's callbacks still use this screen (its loading dialog, the not-found
            // overlay), so only a group opened from the local table closes it here.
            finish();
        }
    }

    /**
     * 请求网络，服务器查询群
     */
    protected void requetSearchGroup(String groupId) {
        // A network failure only closes the dialog; the screen stays open for another scan.
        GroupReqeustLogic.searchGroup2(groupId,
                new CommOkhttpCallBack<Object>() {
                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        dismissLoadDialog1();
                        parseSearchGroup(re);
                    }

                    @Override
                    public void onError() {
                        dismissLoadDialog1();
                    }
                });
    }

    /**
     * 解析加入群成功结果
     */
    private void parseJoinGroup(com.jalmerel.shoespedometer.entity.ResultEntity re) {
        // Code 200 means the join succeeded: the group is stored locally, the detail screen opens
        // with true as its flag, and the scanner closes. Code 303 shows the server's own message,
        // and any other code shows a generic failure; in both of those cases the scanner stays
        // open.
        if (re.code == 200) {
            GroupDBLogic.saveGroup(mEntity);
            GroupDetailActivity.startNewActivity(this, mEntity, true);
            finish();
        } else if (re.code == 303) {
            mToast.showToast(re.msg);
        } else mToast.showToast(getString(R.string.add_failure));
    }

    /**
     * 解析查询群结果
     */
    private void parseSearchGroup(ResultEntity<Object> re) {
        // On 200 the data is parsed as a list of groups and only the first is used. An empty list
        // shows the not-found overlay, whose tv_back leaves the screen. A non-200 code only shows
        // the not_found toast.
        if (re.getCode() == 200) {
            List<GroupEntity> listGroup = JSONArray.parseArray(re.getData()
                    .toString(), GroupEntity.class);
            if (listGroup == null || listGroup.isEmpty()) {
                rl_errorDialog.setVisibility(View.VISIBLE);
            } else {
                mEntity = listGroup.get(0);

                // Open groups are joined directly, reusing the same progress dialog with a new
                // message. Any other group type goes to the pending screen and the scanner closes.
                if (mEntity.getType() == Dictionary.GroupType.openGroup.getValue()) {
                    showLoadDialog1(getString(R.string.trying));
                    requestJoinGroup(mEntity);
                } else {
                    dismissLoadDialog1();
                    mToast.showToast(getString(R.string.waiting));
                    QRCodeSearchActivity.startNewActivity(this, mEntity);
                    finish();
                }
            }
        } else {
            mToast.showToast(getString(R.string.not_found));
        }
    }

    /**
     * 获取群组
     */
    private List<GroupEntity> getListGroup(com.jalmerel.shoespedometer.entity.ResultEntity re) {
        // Parses re.data into GroupEntity objects, returning null when the JSON cannot be parsed.
        List<GroupEntity> data = null;
        try {
            data = (List<GroupEntity>) JSONUtils.parseCollection(re.data,
                    List.class, GroupEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 申请加入开放性群
     *
     * @param etity 要加入的群
     */
    protected void requestJoinGroup(GroupEntity etity) {
        // The result comes back through MyCallback with REQ_JOIN_GRUP, which routes it to
        // parseJoinGroup. The request uses the logged-in user's id and the group's id, not its
        // number.
        GroupReqeustLogic.applyJosinGroup(
                CustomConfig.INSTANCE.getUserId(),
                String.valueOf(etity.getGroupId()),
                new MyCallback(), REQ_JOIN_GRUP);
    }

    /**
     * 添加好友
     */
    private void addFriend(String toUsetrId) {
        UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
        // 申请者userId
        String remark = "";
        // The remark sent with the request is the Iam prefix followed by the nickname; without a
        // stored user it stays empty.
        if (userInfoEntity != null) {
            userInfoEntity.getId();
            remark = getString(R.string.Iam) + userInfoEntity.getNickName();
        }
        FriendLogic.addFriend2(null, toUsetrId,
                remark, new CommOkhttpCallBack<Object>() {
                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        dismissLoadDialog1();
                        // Any non-200 code is shown as no_exit and, like success, closes the
                        // scanner; only onError keeps it open.
                        if (re.getCode() == 200) {
                            mToast.showToast(getString(R.string.request_success));
                            finish();
                        } else {
                            mToast.showToast(getString(R.string.no_exit));
                            finish();
                        }
                    }

                    @Override
                    public void onError() {
                        dismissLoadDialog1();
                        mToast.showToast("网络异常");
                    }
                });
        showLoadDialog1(getString(R.string.sending));
    }

    /**
     * 检测用户是否是自己好友
     */
    private boolean checkedIsMyFriend(String userId) {
        try {
            List<FriendsRankEntity> entityList = FriendsRankEntityManager.findAll();
            // An empty or missing friend table means the user is not a friend.
            if (MyTextUtils.isEmpty(entityList)) {
                return false;
            }

            for (FriendsRankEntity fEntity : entityList) {
                // Matches on userNum as text, so a scanned "1234" equals a stored userNum 1234,
                // and the first match wins. Any exception while reading is logged and treated as
                // not a friend.
                if (String.valueOf(fEntity.getUserNum()).equals(userId)) {
                    friendUserId = String.valueOf(fEntity.getUserId());
                    return true;
                }
            }
        } catch (Exception e) {
            Lg.e("", e);
        }
        return false;
    }

    /**
     * userId of the friend last matched by checkedIsMyFriend. It keeps its previous value when no
     * match is found.
     */
    String friendUserId = "";

    /**
     * 获取好友排行
     */
    private void getFriendByInternet() {
        FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                // Only a 200 response with data replaces the table. All rows are deleted first,
                // then each array element is parsed and inserted, so a parse failure part way
                // leaves only the rows inserted before it.
                if (re.getCode() == 200 && re.getData() != null) {
                    try {
                        FriendsRankEntityManager.deleteAll();
                        org.json.JSONArray jsonArray = new org.json.JSONArray(re.getData()
                                .toString());
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObj = jsonArray
                                    .getJSONObject(i);
                            FriendsRankEntity temp = JSON.parseObject(jsonObj.toString(), FriendsRankEntity.class);
                            FriendsRankEntityManager.insertOrReplace(temp);
                        }
                    } catch (Exception e) {

                        Lg.e("", e);
                    }
                }
            }

            @Override
            public void onError() {
                Lg.w("groupRankListFragment", "获取好友排行失败");
            }
        }, Constants.LOAD_MYFRIEND_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_public_leftBack) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    ProgressDialog loadDialog;

    /**
     * On first use, creates a dialog that shows at once and is indeterminate and not cancelable.
     * Later calls reuse it, update the message and show it again if it is hidden.
     */
    private void showLoadDialog1(String msg) {
        if (loadDialog == null)
            loadDialog = ProgressDialog.show(this, "", msg, true, false);
        loadDialog.setMessage(msg);
        if (!loadDialog.isShowing())
            loadDialog.show();
    }

    private void dismissLoadDialog1() {
        // Dismissing keeps the instance, so the next showLoadDialog1 reuses it.
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Request codes passed with callbacks; MyCallback acts only on REQ_JOIN_GRUP.
     */
    private static final int REQ_JOIN_FRIEND = 189;
    private static final int REQ_JOIN_GRUP = 456;
    private static final int REQ_SEARCH_GROUP = 789;

    // 申请加入群返回结果
    class MyCallback extends BaseCallBack<String> {

        @Override
        public boolean onSuccess(com.jalmerel.shoespedometer.entity.ResultEntity re, int reqCode) {
            dismissLoadDialog1();
            // Every response dismisses the dialog first. REQ_SEARCH_GROUP and unknown codes do
            // nothing more.
            switch (reqCode) {
                case REQ_SEARCH_GROUP:
                    break;
                case REQ_JOIN_GRUP:
                    parseJoinGroup(re);
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onFailure(ResultError err, int reqCode) {
            // A failure shows the error's message and keeps the scanner open.
            dismissLoadDialog1();
            mToast.showToast(err.msg);
        }

    }
}
