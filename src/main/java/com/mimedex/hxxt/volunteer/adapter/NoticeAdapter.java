/*
 * Lists volunteer notifications and lets the user delete an item or tip it off. The caller fills
 * the list through setNotices and addNotices, and can read the last item's publish time to ask for
 * the next page. Each NoticeHolder shows author, time, text and an optional photo grid; tapping a
 * photo opens PhotoBrowseActivity at that index. When an item's canDelete is 1, its operation
 * label runs showDeleteConfirm and then deleteItem, which removes the row on a success code;
 * otherwise the label hands the item to the registered NoticeTipOffListener.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.req.Req137022;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res137036;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.widget.ExpandTextView;
import com.mimedex.hxxt.widget.IconTextView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    /**
     * Receives the notification the user chose to tip off; the adapter sends no request of its own
     * for it.
     */
    public interface NoticeTipOffListener {
        void onTipOff(Res137036.VolunteerNotificationInfo info);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set in NoticeHolder.bind to a new BannerImageAdapter built from the bound item's image list.
     */
    private BannerImageAdapter photoAdapter;
    private List<Res137036.VolunteerNotificationInfo> notices;
    private NoticeTipOffListener tipOffListener;
    private long userId;
    /**
     * The dialog returned by DialogUtils.showLoading is passed back in on the next delete and
     * stored again, and both response callbacks dismiss it.
     */
    private Dialog loadingDialog;

    public NoticeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        userId = AppConfig.getUserId(context);
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; this is the list that addNotices
     * and deleteItem later modify.
     */
    public void setNotices(List<Res137036.VolunteerNotificationInfo> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so setNotices must have supplied a list first. Every
     * row is redrawn, not only the added range.
     */
    public void addNotices(List<Res137036.VolunteerNotificationInfo> data) {
        notices.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * For three notices this is the publishTime at index 2; when ListUtils.isNotEmpty rejects the
     * list it returns "".
     */
    public String getLastPublishTime() {
        return ListUtils.isNotEmpty(notices) ? notices.get(notices.size() - 1).publishTime : "";
    }

    /**
     * Returns the live list, so changes made through it bypass the notify calls.
     */
    public List<Res137036.VolunteerNotificationInfo> getNotices() {
        return notices;
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.team_news_item, parent, false);
        return new NoticeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        Res137036.VolunteerNotificationInfo info = notices.get(position);
        // Null entries are skipped, so bind never receives null.
        if (info != null)
            holder.bind(info, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(notices) ? notices.size() : 0;
    }

    public class NoticeHolder extends BaseViewHolder implements PhotoContents.OnItemClickListener {

        @BindView(R.id.expand_text)
        ExpandTextView expandTextView;
        @BindView(R.id.photocontents)
        PhotoContents photoContents;
        @BindView(R.id.content)
        RelativeLayout mLayoutContent;
        @BindView(R.id.layout_bottom)
        LinearLayout mLayoutBottom;
        @BindView(R.id.it_comment)
        IconTextView mIconComment;
        @BindView(R.id.it_opposition)
        IconTextView mIconOpposition;
        @BindView(R.id.it_support)
        IconTextView mIconSupport;
        @BindView(R.id.draweeView)
        SimpleDraweeView header;
        @BindView(R.id.text_news_name)
        TextView mTextName;
        @BindView(R.id.text_news_info)
        TextView mTextinfos;
        @BindView(R.id.text_news_operation)
        TextView mTextOperation;

        private List<String> imageUrls;

        public NoticeHolder(View itemView) {
            super(itemView);
            // photoContents is used right after super(itemView), so the fields must already be
            // bound by the time that constructor returns.
            photoContents.setmOnItemClickListener(this);
        }

        @Override
        public void onItemClick(ImageView view, int position) {
            // Builds the browse request from the image list of the item this holder last bound,
            // the tapped index and the on-screen rectangles of the grid's images. Because context
            // is cast to Activity, the adapter must be created with an Activity.
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.urls = imageUrls;
            photoInfo.position = position;
            photoInfo.localRects = photoContents.getContentViewsDrawableRects();
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, photoInfo);
        }

        public void bind(final Res137036.VolunteerNotificationInfo info, final int position) {
            mLayoutBottom.setVisibility(View.GONE);

            expandTextView.setText(info.content);

            header.setImageURI(info.ownerphotoImage);
            mTextName.setText(info.ownerName);
            // Fills the news_format string with the publish time first and the notice label
            // second.
            mTextinfos.setText(String.format(context.getString(R.string.news_format), info.publishTime, context.getString(R.string.notice)));

            // Only canDelete equal to 1 shows delete; any other value shows tip-off. Both branches
            // set a new listener, so a recycled holder does not keep the previous item's action.
            if (info.canDelete == 1) {
                mTextOperation.setText(R.string.delete);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 picks entry 0 of type_names for the dialog title and the
                        // notification endpoint in deleteItem.
                        showDeleteConfirm(0, info.id, notices.indexOf(info));
                    }
                });
            } else {
                mTextOperation.setText(R.string.tips_off);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the tip-off tap does nothing.
                        if (tipOffListener != null)
                            tipOffListener.onTipOff(info);
                    }
                });
            }


            // imageUrls is kept for onItemClick. An empty list hides the whole content area;
            // otherwise the grid gets a new adapter for these images.
            imageUrls = info.contentImageList;
            if (ListUtils.isNotEmpty(imageUrls)) {
                mLayoutContent.setVisibility(View.VISIBLE);
                photoAdapter = new BannerImageAdapter(context, imageUrls);
                photoContents.setAdapter(photoAdapter);
            } else {
                mLayoutContent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Records a favorite for the notification, with subject fixed at 0 and the caller's
     * favoriteType.
     */
    public void addFavorite(Res137036.VolunteerNotificationInfo info, int favoriteType) {

        Req137022 req = new Req137022();
        req.id = info.id;
        req.subject = 0;
        req.favoriteType = favoriteType;

        HttpRequester.getInstance(context).request("https://api.example/app-fund/volunteer/team/board/addFavoriteRecord",
                req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Nothing is sent until the user confirms. Confirm starts the deletion and closes the dialog;
     * cancel only closes it. The title is a fixed prefix followed by getTypeName(type).
     */
    private void showDeleteConfirm(final int type, final long id, final int position) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle("确定删除该" + getTypeName(type));
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                deleteItem(type, id, position);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public String getTypeName(int type) {
        String[] strs = context.getResources().getStringArray(R.array.type_names);
        // Types 0 to 3 index the array directly, so type 3 gives strs[3]; any other value, such as
        // -1 or 4, yields "".
        return type >= 0 && type <= 3 ? strs[type] : "";
    }

    private void deleteItem(final int type, long id, final int position) {
        loadingDialog = DialogUtils.showLoading(context, loadingDialog);
        String url;
        // Type 3 selects the report endpoint, 0 the notification one and 2 the board topic one;
        // any other value, such as 1, selects the team project one. In this adapter only 0 is
        // passed.
        if (type == 3)
            url = "https://api.example/app-fund/volunteer/report/delteReport";
        else if (type == 0)
            url = "https://api.example/app-fund/volunteer/report/delteNotification";
        else if (type == 2)
            url = "https://api.example/app-fund/volunteer/team/board/delteTopic";
        else
            url = "https://api.example/app-fund/volunteer/team/project/delteTeamProject";

        // Only the id is sent; type decides the URL and nothing else.
        Req137024 req = new Req137024();
        req.id = id;
        HttpRequester.getInstance(context)
                .request(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(loadingDialog);
                        // Only code "0" counts as success. A different code or a network error
                        // dismisses the loading dialog and logs, and leaves the list unchanged.
                        if ("0".equals(response.code)) {
                            LogUtils.info("delete success");
                            // The position is the one looked up when delete was tapped, so earlier
                            // removals do not shift it.
                            notices.remove(position);
                            // Removing index 2 of 6 leaves 5 items, so the range call rebinds 3
                            // rows (indexes 2 to 4), whose positions shifted.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, notices.size() - position);

                        } else {
                            LogUtils.error("delete fail");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(loadingDialog);
                        LogUtils.error("delete fail");
                    }
                });
    }

    /**
     * Passing null makes tip-off taps do nothing.
     */
    public void setTipOffListener(NoticeTipOffListener tipOffListener) {
        this.tipOffListener = tipOffListener;
    }

}
