/*
 * Shows volunteer team topics in a RecyclerView, one row per topic, with owner, time, text,
 * images, a support and oppose bar, and an operation label. onCreateViewHolder and
 * onBindViewHolder hand off to createTopicHolder and bindTopicHolder, which pass each topic to
 * TopicHolder.bindData. A vote click changes the topic object in the shared topics list and the
 * row's views at once, then posts a favour request through favorTopic. A delete goes through a
 * confirm dialog and then deleteTopic, which removes the item from the list only after the server
 * answers with code "0". setTopics must be called before addTopics, since addTopics appends to the
 * current list.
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
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.req.Req137022;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res137028;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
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

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, null until setTopics. Rows hold direct references to its elements and change
     * them when clicked.
     */
    private List<Res137028.VolunteerTopicInfoNew> topics;


    /**
     * Must be an Activity, because the image click in TopicHolder casts it. It is also used for
     * string formats and requests.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by a new adapter each time a row with images is bound, so it holds the adapter of
     * the most recently bound row.
     */
    private BannerImageAdapter photoAdapter;
    private long userId;
    /**
     * Shared by all delete requests: it is shown before each request and dismissed in both
     * callbacks.
     */
    private Dialog loadingDialog;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a TopicHolder, since onCreateViewHolder creates only that type.
        bindTopicHolder((TopicHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicHolder(parent, viewType);
    }

    public class TopicHolder extends BaseViewHolder implements PhotoContents.OnItemClickListener {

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
        @BindView(R.id.text_fav)
        TextView mTextFavCount;
        @BindView(R.id.draweeView)
        SimpleDraweeView header;
        @BindView(R.id.text_news_name)
        TextView mTextName;
        @BindView(R.id.text_news_info)
        TextView mTextinfos;
        @BindView(R.id.text_news_operation)
        TextView mTextOperation;

        /**
         * Image URLs of the topic last bound to this holder, so a tap opens the images of the
         * current topic and not those of a topic shown earlier in this reused row.
         */
        private List<String> photoUrls;

        public TopicHolder(View itemView) {
            super(itemView);

            // Set once per holder here rather than in bindData, so rebinding never changes the
            // image click listener.
            photoContents.setmOnItemClickListener(this);
        }

        @Override
        public void onItemClick(ImageView itemView, int position) {
            // Passes the URL list, the tapped index and the drawable bounds of the shown image
            // views to the browse screen.
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.urls = photoUrls;
            photoInfo.position = position;
            photoInfo.localRects = photoContents.getContentViewsDrawableRects();
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, photoInfo);
        }


        /**
         * Sets every view that a previous topic may have changed, because holders are reused for
         * other positions.
         */
        public void bindData(final Res137028.VolunteerTopicInfoNew topic, final int position) {
            int favStatu = topic.favorStatus;

            mLayoutBottom.setVisibility(View.VISIBLE);
            // The comment icon is always hidden in this list.
            mIconComment.setVisibility(View.GONE);

            // allowFavoriteType 1 means support only, so the oppose icon and opposeCount are
            // hidden. Any other value shows both.
            if (topic.allowFavoriteType == 1) {
                mIconOpposition.setVisibility(View.GONE);
            } else {
                mIconOpposition.setVisibility(View.VISIBLE);
            }

            //favStatu 0:没用反对过，1：点过赞，2：点过反对
            if (favStatu == 0) {
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);

                mIconSupport.setEnabled(true);
                mIconOpposition.setEnabled(true);

                // Clicking support sends type 1, marks the topic as supported, locks both icons
                // and raises favorCount at once. For example, with favorCount 4 the label shows 5
                // before the server answers. Because topic is the list element itself, the new
                // status survives rebinding.
                mIconSupport.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        favorTopic(topic, 1);
                        topic.favorStatus = 1;
                        mIconSupport.setEnabled(false);
                        mIconSupport.setIcon(R.mipmap.icon_support_h);
                        mIconOpposition.setEnabled(false);

                        if (topic.allowFavoriteType == 1) {
                            topic.favorCount++;
                            mTextFavCount.setText(String.format(context.getString(R.string.team_fav_count_format), topic.favorCount));
                        } else {
                            topic.favorCount++;
                            mTextFavCount.setText(String.format(context.getString(R.string.team_fav_opp_count_format), topic.favorCount, topic.opposeCount));
                        }
                    }
                });
                // Clicking oppose sends type 2, marks the topic and locks both icons. The counts
                // text is left as it was.
                mIconOpposition.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        favorTopic(topic, 2);
                        topic.favorStatus = 2;
                        mIconOpposition.setEnabled(false);
                        mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                        mIconSupport.setEnabled(false);
                    }
                });

            } else if (favStatu == 1) {

                // The oppose icon is reset too, so a recycled row does not keep the icon set by a
                // previous topic.
                mIconSupport.setIcon(R.mipmap.icon_support_h);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);

                // A topic already voted on keeps both icons disabled, so this screen allows one
                // vote per topic.
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);

            } else if (favStatu == 2) {

                mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);

            }

            expandTextView.setText(topic.content);
            // Same format choice as in the support click: one number for support only, two numbers
            // for support and oppose.
            if (topic.allowFavoriteType == 1) {
                mTextFavCount.setText(String.format(context.getString(R.string.team_fav_count_format), topic.favorCount));
            } else {
                mTextFavCount.setText(String.format(context.getString(R.string.team_fav_opp_count_format), topic.favorCount, topic.opposeCount));
            }

            header.setImageURI(topic.photoImage);
            mTextName.setText(topic.ownerName);
            // The info line joins publishTime with the localised word for topic through the
            // news_format pattern.
            mTextinfos.setText(String.format(context.getString(R.string.news_format),
                    topic.publishTime, context.getString(R.string.topic)));

            // The else branch clears the click listener, so a recycled row that once showed
            // "delete" does not keep its old delete handler.
            if (topic.canDelete == 1) {
                mTextOperation.setText(R.string.delete);
                // The list index is looked up when the label is tapped, not when the row is bound,
                // so it reflects removals made since.
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 2：话题
                        confirmDelete(2, topic.id, topics.indexOf(topic));
                    }
                });
            } else {
                mTextOperation.setText(R.string.tips_off);
                mTextOperation.setOnClickListener(null);
            }



                // The content block is hidden for a null or empty image list, so a reused row does
                // not keep showing the previous topic's images.
                photoUrls = topic.contentImageList;
                if (ListUtils.isNotEmpty(photoUrls)) {
                    mLayoutContent.setVisibility(View.VISIBLE);
                    photoAdapter = new BannerImageAdapter(context, photoUrls);
                    photoContents.setAdapter(photoAdapter);
                }else{
                    mLayoutContent.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Reads the user id from the app config once, when the adapter is created.
     */
    public TopicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        userId = AppConfig.getUserId(context);

    }

    /**
     * Replaces the list and redraws every row. The list object itself is kept, so later clicks and
     * deletes change the caller's list.
     */
    public void setTopics(List<Res137028.VolunteerTopicInfoNew> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so the list given to setTopics must accept addAll.
     */
    public void addTopics(List<Res137028.VolunteerTopicInfoNew> topics) {
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public String getLastPublishTime() {
        // Publish time of the last topic, or an empty string when the list is null or empty.
        return ListUtils.isNotEmpty(topics) ? topics.get(topics.size() - 1).publishTime : "";
    }

    public List<Res137028.VolunteerTopicInfoNew> getTopics() {
        return topics;
    }

    public TopicHolder createTopicHolder(ViewGroup parent, int viewType) {
        // Inflates with parent for layout params but without attaching, because RecyclerView
        // attaches rows itself.
        return new TopicHolder(inflater.inflate(R.layout.team_news_item, parent, false));
    }

    public void bindTopicHolder(TopicHolder holder, final int position) {
        // Null entries are skipped.
        final Res137028.VolunteerTopicInfoNew topic = topics.get(position);
        if (topic != null) {
            holder.bindData(topic, position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so the adapter can be attached before setTopics is called.
        return ListUtils.isNotEmpty(topics) ? topics.size() : 0;
    }


    /**
     * type：1. 点赞 2. 点踩
     */
    public void favorTopic(Res137028.VolunteerTopicInfoNew Topic, int type) {
        // Builds a favour request with the topic id, subject 2 and the given type, then posts it.
        // Both callbacks do nothing, so the row state comes from the click handler alone.
        Req137022 req137022 = new Req137022();
        req137022.id = Topic.id;
        req137022.subject = 2;
        req137022.favoriteType = type;

        HttpRequester
                .with(context).request("https://app.example/app-fund/volunteer/team/board/addFavoriteRecord", req137022, BaseResponse.class,
                new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    private void confirmDelete(final int type, final long id, final int position) {
        // The title is the confirm text plus the name from getTypeName. Only the positive button
        // starts the delete, and the dialog is dismissed with either button.
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle("确定删除该"+ getTypeName(type));
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                deleteTopic(type, id,position);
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
        // type indexes the type_names array. Values 0 to 3 are read from it, for example 2 gives
        // typeNames[2], and any other value gives an empty string. The array needs at least four
        // entries for type 3 to be read.
        String[] typeNames = context.getResources().getStringArray(R.array.type_names);
        return type >= 0 && type <= 3 ? typeNames[type] : "";
    }

    private void deleteTopic(int type, long itemId, final int position) {
        // Reuses or creates the loading dialog and keeps it in the field so that both callbacks
        // can dismiss it.
        loadingDialog = DialogUtils.showLoadingDialog(context, loadingDialog);
        String url;
        // Endpoint by type: 3 and 0 go to report paths, 2 (the topic type passed from TopicHolder)
        // goes to the board topic path, and any other value, such as 1, goes to the team project
        // path.
        if (type == 3) {
            url = "https://app.example/app-fund/volunteer/report/delteReport";
        } else if (type == 0) {
            url = "https://app.example/app-fund/volunteer/report/delteNotification";
        } else if (type == 2) {
            url = "https://app.example/app-fund/volunteer/team/board/delteTopic";
        } else {
            url = "https://app.example/app-fund/volunteer/team/project/delteTeamProject";
        }
        Req137024 req = new Req137024();
        req.id = itemId;
        HttpRequester.with(context).request(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(loadingDialog);
                // Only code "0" counts as success. Putting the constant first means a null code is
                // a failure rather than an exception.
                if ("0".equals(response.code)) {
                    LogUtils.info("delete success");
                    // This removes the item at the position looked up when delete was tapped, so
                    // earlier removals do not shift it.
                    topics.remove(position);
                    // Trace: deleting list index 2 removes topics[2] and notifies adapter position
                    // 3.
                    notifyItemRemoved(position+1);
                    notifyItemChanged(position+1);
                } else {
                    LogUtils.error("delete fail");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is left unchanged and only the loading dialog is
                // closed.
                DialogUtils.dismissLoadingDialog(loadingDialog);
                LogUtils.error("delete fail");
            }
        });
    }

}
