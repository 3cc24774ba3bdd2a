/*
 * Feeds a RecyclerView with team feed cards held in one shared list, and picks a layout per card
 * from its type field: project and report cards use ActiveHolder, while topic and notification
 * cards use ViewHolder. Each holder's bindData draws a card, stamps the card's list index into
 * info.position, and wires clicks. These open detail screens, cast votes through addFavorite, ask
 * for deletion through confirmDelete and deleteItem, or hand the card to the report listener.
 * Votes change the card object and its views at once, and neither the vote request's reply nor an
 * error touches the views. Deletion waits for the server's reply before removing the card. The
 * context is cast to Activity whenever a screen is opened, and setCards must run before addCards,
 * updateItem or any bind, since those read the list directly.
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
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.req.Req137022;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.BrowserCommentActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.activity.ShortReportActivity;
import com.mimedex.hxxt.volunteer.activity.TeamNewsDetailActivity;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.mimedex.hxxt.widget.ExpandTextView;
import com.mimedex.hxxt.widget.IconTextView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import razerdp.github.com.widget.PhotoContents;

/**
 * 志愿者团队新鲜事列表适配器
 */
public class TeamNewsAdapter extends RecyclerView.Adapter implements
        com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * 团队动态中的通知类型
     */
    private static final int TYPE_NOTIFICATION = 0;
    /**
     * 团队动态中的项目类型
     */
    private static final int TYPE_PROJECT = 1;
    /**
     * 团队动态中的话题类型
     */
    private static final int TYPE_TOPIC = 2;
    /**
     * 团队动态中的短报告类型
     */
    private static final int TYPE_REPORT = 3;
    /**
     * Backing list taken from setCards and returned by getCards as the same object. deleteItem
     * removes from it, and the vote handlers and bindData change its card objects in place.
     */
    private List<Res137026.CardMessageInfo> cards;
    private LayoutInflater inflater;
    /**
     * Replaced on every ViewHolder bind that has images, so it refers to the most recently created
     * image adapter, not one per row.
     */
    private BannerImageAdapter photoAdapter;
    /**
     * Used for inflating, string lookups and requests, and cast to Activity before any screen is
     * started, so it must be an Activity.
     */
    private Context context;
    /**
     * 当前用户id
     */
    private long currentUserId;
    /**
     * May stay null; the report buttons check for that and then do nothing.
     */
    private OnReportListener reportListener;

    public TeamNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Read once here, so bound rows compare card owners against the user who was current when
        // the adapter was built.
        currentUserId = AppConfig.getUserId(context);
    }

    /**
     * 更新某一项数据
     *
     * @param info 要更新的数据
     */
    public void updateItem(Res137026.CardMessageInfo info) {
        // info.position is the index that bindData stamped onto the card, so the replacement must
        // carry it. For example, a card bound at index 3 and edited elsewhere replaces cards[3].
        // The whole list is then redrawn.
        cards.set(info.position, info);
        notifyDataSetChanged();
    }

    /**
     * 设置面板数据
     *
     * @param cards 数据源
     */
    public void setCards(List<Res137026.CardMessageInfo> cards) {
        // Keeps the given list itself, so changes the caller makes to it later appear after the
        // next notify.
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * 添加更多数据
     *
     * @param list 要添加的数据
     */
    public void addCards(List<Res137026.CardMessageInfo> list) {
        // Needs setCards first; with a null list this throws NullPointerException.
        cards.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取最后一条数据的建立时间
     *
     * @return 最后一条数据的建立时间
     */
    public String getLastCreateTime() {
        // Gives the createTime of the final card (for five cards, that of index 4), or an empty
        // string when the list is null or empty.
        return ListUtils.isNotEmpty(cards) ? cards.get(cards.size() - 1).createTime : "";
    }

    public List<Res137026.CardMessageInfo> getCards() {
        return cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the card's own type from getItemViewType. Values 0 to 3 pick one of two
        // layouts; any other value leaves holder null and returns it.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_PROJECT:
            case TYPE_REPORT:
                View v = inflater.inflate(R.layout.team_news_active_item, parent, false);
                holder = new ActiveHolder(v);
                break;
            case TYPE_TOPIC:
            case TYPE_NOTIFICATION:
                v = inflater.inflate(R.layout.team_news_item, parent, false);
                holder = new ViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder kind matches the card type because getItemViewType and onCreateViewHolder
        // both read the same type field. Unknown types fall to the ViewHolder cast.
        Res137026.CardMessageInfo info = cards.get(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_PROJECT:
            case TYPE_REPORT:
                ((ActiveHolder) holder).bindData(info, position);
                break;
            case TYPE_TOPIC:
            case TYPE_NOTIFICATION:
            default:
                ((ViewHolder) holder).bindData(info, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Zero while setCards has not been called or the list is empty.
        return ListUtils.isNotEmpty(cards) ? cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type field is returned as the view type, so it decides both the layout and the
        // cast in onBindViewHolder.
        return cards.get(position).type;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the divider for the first two adapter positions; every later position gets one.
        return position == 0 || position == 1;
    }

    /**
     * 团队新鲜事的通知和话题类型
     */
    public class ViewHolder extends BaseViewHolder implements PhotoContents.OnItemClickListener {
        /**
         * Set by bindData to the bound card's images, so onItemClick browses the card currently
         * shown in this row.
         */
        private List<String> imageUrls;

        @BindView(R.id.content)
        RelativeLayout mLayoutContent;
        @BindView(R.id.expand_text)
        ExpandTextView expandTextView;
        @BindView(R.id.photocontents)
        PhotoContents photoContents;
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


        public ViewHolder(View itemView) {
            super(itemView);
            // photoContents must already be bound when super returns, since it is used here; the
            // holder itself receives the image taps.
            photoContents.setmOnItemClickListener(this);
        }

        /**
         * 图片item点击事件
         *
         * @param view      控件
         * @param positioin 点击的位置
         */
        @Override
        public void onItemClick(ImageView view, int positioin) {
            // Bundles every image URL of the card, the tapped index and the on-screen rects of the
            // shown images for the browser screen.
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.urls = imageUrls;
            photoInfo.position = positioin;
            photoInfo.localRects = photoContents.getContentViewsDrawableRects();
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, photoInfo);
        }

        public void bindData(final Res137026.CardMessageInfo info, final int position) {
            // Stamped so that updateItem can later put an edited copy of this card back at the
            // same index.
            info.position = position;
            int type = info.type;
            final int favorStatus = info.favorStatus;
            //通知不显示底栏，话题显示底栏
            if (type == TYPE_NOTIFICATION) {
                // Notifications hide the whole bottom bar, so the vote and comment handlers set
                // below cannot be reached by a tap.
                mLayoutBottom.setVisibility(View.GONE);
            } else if (type == TYPE_TOPIC) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                // allowFavoriteType 1 means support only, so the oppose icon is hidden; any other
                // value shows both icons.
                if (info.allowFavoriteType == 1) {// 1.仅显示赞
                    mIconOpposition.setVisibility(View.GONE);
                } else {
                    mIconOpposition.setVisibility(View.VISIBLE);
                }
                mIconComment.setVisibility(View.VISIBLE);
                mIconSupport.setVisibility(View.VISIBLE);
            } else if (type == TYPE_PROJECT) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                mIconComment.setVisibility(View.VISIBLE);
                mIconOpposition.setVisibility(View.GONE);
                mIconSupport.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind because holders are reused across rows; each
            // handler captures this bind's card and position.
            mIconComment.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    info.position = position;
                    TeamNewsDetailActivity.start2TeamDetailActivity((Activity) context, info, false);
                }
            });
            // favorStatus 0 means the user has not voted yet, so both icons are enabled and get
            // handlers. For 1 or 2 the icons are drawn in the voted state and disabled, and no new
            // handlers are attached.
            if (favorStatus == 0) {
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);
                mIconSupport.setEnabled(true);
                mIconOpposition.setEnabled(true);
                mIconSupport.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // The request goes out first. The views and the card then change without
                        // waiting for a reply, and both icons are disabled so a second tap cannot
                        // vote again.
                        addFavorite(info, 1);
                        mIconSupport.setEnabled(false);
                        mIconSupport.setIcon(R.mipmap.icon_support_h);
                        mIconOpposition.setEnabled(false);
                        //1为支持
                        info.favorStatus = 1;
                        // The count is bumped before formatting, so a favorCount of 4 becomes 5
                        // and 5 is shown. The oppose count is added only when opposing is allowed.
                        if (info.allowFavoriteType == 1) {
                            mTextFavCount.setText(String.format(context.getString(R.string
                                    .team_fav_count_format), ++info.favorCount));
                        } else {
                            mTextFavCount.setText(String.format(context.getString(R.string
                                    .team_fav_opp_count_format), ++info.favorCount, info.opposeCount));
                        }

                    }
                });
                mIconOpposition.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        addFavorite(info, 2);
                        mIconOpposition.setEnabled(false);
                        info.favorStatus = 2;
                        mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                        mIconSupport.setEnabled(false);
                        // The support count stays as it is while opposeCount is bumped first; with
                        // 4 supports and 1 oppose, the format receives 4 and 2.
                        mTextFavCount.setText(String.format(context.getString(R.string
                                .team_fav_opp_count_format), info.favorCount, ++info.opposeCount));
                    }
                });
            } else if (favorStatus == 1) {
                // Already supported: the support icon is highlighted, the oppose icon is plain,
                // and both are disabled.
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);
                mIconSupport.setIcon(R.mipmap.icon_support_h);
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);
            } else if (favorStatus == 2) {
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);
            }

            expandTextView.setText(info.content);
            // Notifications have no detail page, so tapping their text does nothing; other types
            // open the detail screen with this card.
            expandTextView.setOnContentClickListener(new ExpandTextView.OnContentClickListener() {
                @Override
                public void onClick() {
                    if (info.type != TYPE_NOTIFICATION) {
                        info.position = position;
                        TeamNewsDetailActivity.start2TeamDetailActivity((Activity) context, info, false);
                    }
                }
            });
            header.setImageURI(info.ownerphotoImage);
            mTextName.setText(info.ownerName);
            // news_format receives the create time and the type's display name from getTypeName.
            mTextinfos.setText(String.format(context.getString(R.string.news_format), info
                    .createTime, getTypeName(info.type)));
            mIconComment.setText(String.valueOf(info.commentCount));
            // The same choice as when voting: one count when only support is allowed, otherwise
            // both counts.
            if (info.allowFavoriteType == 1) {
                mTextFavCount.setText(String.format(context.getString(R.string
                        .team_fav_count_format), info.favorCount));
            } else {
                mTextFavCount.setText(String.format(context.getString(R.string
                        .team_fav_opp_count_format), info.favorCount, info.opposeCount));
            }

            // The owner of a card may delete it whatever its type. Non-owners get a report button,
            // except on notifications, where the button is hidden.
            if (currentUserId == info.ownerId) {
                mTextOperation.setVisibility(View.VISIBLE);
                mTextOperation.setText(R.string.delete);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(info.type, info.id, position);
                    }
                });
            } else if (info.type == TYPE_NOTIFICATION) {
                mTextOperation.setVisibility(View.GONE);
            } else {
                mTextOperation.setVisibility(View.VISIBLE);
                mTextOperation.setText(R.string.tips_off);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportListener != null) {
                            reportListener.onReport(info);
                        }
                    }
                });
            }
            // With no images the image area is hidden. Otherwise a new BannerImageAdapter is built
            // for this card's URLs on every bind.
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
     * Sends a vote for a card. subject carries the card type, and favoriteType carries the vote
     * the callers pass: 1 for support, 2 for oppose. Neither the reply nor an error changes any
     * view, because the callers have already updated the views.
     */
    public void addFavorite(Res137026.CardMessageInfo info, int status) {
        Req137022 req137022 = new Req137022();
        req137022.id = info.id;
        req137022.subject = info.type;
        req137022.favoriteType = status;
        HttpRequester.getInstance(context).request("https://api.example/app-fund/volunteer/team/board/addFavoriteRecord",
                req137022, BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        BaseResponse baseResponse = (BaseResponse) response;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * 确认删除信息
     *
     * @param typeName 信息类型
     * @param id       信息ID
     * @param position 要删除的数据在数据源中的位置
     */
    private void confirmDelete(final int typeName, final long id, final int position) {
        // Shows a two-button dialog. Only the positive button leads to deleteItem, and both
        // buttons close the dialog.
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        // The title is a fixed prompt followed by the type's display name.
        dialog.setTitle("确定删除该" + getTypeName(typeName));
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View parent) {
                deleteItem(typeName, id, position);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View parent) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据类型获取类型名字
     *
     * @param type 类型
     * @return 类型条目名字
     */
    public String getTypeName(int type) {
        // The string array is read on every call. Types 0 to 3 index it directly, so it must hold
        // at least four entries; other types give an empty string. For example, type 2 returns
        // typeNames[2] and type 7 returns an empty string.
        String[] typeNames = context.getResources().getStringArray(R.array.type_names);
        return type >= 0 && type <= 3 ? typeNames[type] : "";
    }

    /**
     * Reused across deletes: it is passed to showLoading, which returns the dialog to keep, and it
     * is dismissed in both response callbacks.
     */
    private Dialog loadingDialog;

    /**
     * 删除某条条目
     *
     * @param type     type
     * @param id       id
     * @param position position
     */
    private void deleteItem(final int type, long id, final int position) {
        loadingDialog = DialogUtils.showLoading(context, loadingDialog);
        String api = null;
        // The endpoint depends on the card type. A type outside 0 to 3 falls to the default, which
        // shares the project endpoint.
        switch (type) {
            case TYPE_NOTIFICATION:
                api = "https://api.example/app-fund/volunteer/report/delteNotification";
                break;
            case TYPE_PROJECT:
            default:
                api = "https://api.example/app-fund/volunteer/team/project/delteTeamProject";
                break;
            case TYPE_TOPIC:
                api = "https://api.example/app-fund/volunteer/team/board/delteTopic";
                break;
            case TYPE_REPORT:
                api = "https://api.example/app-fund/volunteer/report/delteReport";
                break;
        }
        // Only the card id is sent; the chosen endpoint alone carries the type.
        Req137024 req137024 = new Req137024();
        req137024.id = id;
        HttpRequester.getInstance(context).request(api, req137024, BaseResponse.class,
                new ResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(loadingDialog);
                        LogUtils.error("delete fail");
                    }

                    @Override
                    public void onResponse(Object response) {
                        BaseResponse baseResponse = (BaseResponse) response;
                        DialogUtils.dismissLoading(loadingDialog);
                        // A code of "0" counts as success. Any other code, and any network error,
                        // only logs and leaves the list unchanged.
                        if ("0".equals(baseResponse.code)) {
                            LogUtils.info("delete success");
                            // position is the index captured when the row was bound, so the card
                            // at that index is removed.
                            cards.remove(position);
                            // Adapter notifications use the list index plus two. For example,
                            // removing index 3 with 9 cards left notifies position 5 as removed,
                            // then marks 9 - 3 + 2 = 8 items changed starting at position 5.
                            notifyItemRemoved(position + 2);
                            // When the removed card was the last one, position equals the new size
                            // and no range update is sent. For example, removing index 9 of 10
                            // leaves a size of 9.
                            if (position != cards.size()) {
                                notifyItemRangeChanged(position + 2, cards.size() - position + 2);
                            }
                        } else {
                            LogUtils.error("delete fail");
                        }
                    }
                });

    }

    /**
     * 团队新鲜事的活动报告类型团队新鲜事的活动和报告共用布局item
     */
    public class ActiveHolder extends BaseViewHolder {

        @BindView(R.id.layout_active)
        ClickAllLayout mLayoutActive;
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
        @BindView(R.id.text_news_content)
        TextView mTextContent;
        @BindView(R.id.draweeView_title)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_news_operation)
        TextView mTextOperation;

        public ActiveHolder(View itemView) {
            super(itemView);
        }

        public void bindData(final Res137026.CardMessageInfo info, final int position) {
            // Copied before any handler can change the card, so the branches below draw the vote
            // state as it was at bind time.
            int favorStatus = info.favorStatus;
            info.position = position;
            draweeView.setImageURI(info.logoImage);
            // The oppose icon is hidden for every card this holder shows, yet its icon, enabled
            // state and handler are still set below.
            mIconOpposition.setVisibility(View.GONE);
            // A tap on the card opens a project with contentType 1 in the browser comment screen
            // by id, and any other project in the native screen with the card. Report cards open
            // the short report screen. The comment icon below does the same.
            mLayoutActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.type == TYPE_PROJECT) {
                        //1 网页，否则原生
                        if (info.contentType == 1) {
                            BrowserCommentActivity.startBrowserCommentActivity((Activity) context, info.id, false);
                        } else {
                            NativeActiveActivity.startNativeActiveActivity((Activity) context, info, false);
                        }
                    } else {
                        ShortReportActivity.startShortReportActivity((Activity) context, info, false);
                    }
                }
            });
            if (favorStatus == 0) {
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);
                mIconSupport.setEnabled(true);
                mIconOpposition.setEnabled(true);
                mIconSupport.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // The same immediate update as in ViewHolder: request first, both icons
                        // disabled, status set to 1, and favorCount bumped, so 4 shows as 5.
                        addFavorite(info, 1);
                        mIconSupport.setEnabled(false);
                        mIconSupport.setIcon(R.mipmap.icon_support_h);
                        mIconOpposition.setEnabled(false);
                        info.favorStatus = 1;
                        mTextFavCount.setText(String.format(context.getString(R.string
                                .team_fav_count_format), ++info.favorCount));
                    }
                });
                mIconOpposition.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // Opposing sends vote 2 and disables both icons. favorStatus and the shown
                        // support count stay as they were, since this layout shows only the
                        // support count.
                        addFavorite(info, 2);
                        mIconOpposition.setEnabled(false);
                        mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                        mIconSupport.setEnabled(false);
                        mTextFavCount.setText(String.format(context.getString(R.string
                                .team_fav_count_format), info.favorCount));
                    }
                });
            } else if (favorStatus == 1) {
                mIconOpposition.setIcon(R.mipmap.icon_oppose_n);
                mIconSupport.setIcon(R.mipmap.icon_support_h);
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);
            } else if (favorStatus == 2) {
                mIconSupport.setIcon(R.mipmap.icon_support_n);
                mIconOpposition.setIcon(R.mipmap.icon_oppose_h);
                mIconSupport.setEnabled(false);
                mIconOpposition.setEnabled(false);
            }
            mTextContent.setText(info.title);
            header.setImageURI(info.ownerphotoImage);
            mTextName.setText(info.ownerName);
            // Joins the create time and the type name with two spaces instead of using a format
            // resource.
            mTextinfos.setText(info.createTime + "  " + getTypeName(info.type));
            mIconComment.setText(String.valueOf(info.commentCount));
            // Only the support count is shown here, whatever allowFavoriteType holds.
            mTextFavCount.setText(String.format(context.getString(R.string.team_fav_count_format), info.favorCount));
            // Replaced on every bind like the card click, so a reused holder opens the card it
            // currently shows.
            mIconComment.setOnItemClickListener(new IconTextView.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    if (info.type == TYPE_PROJECT) {
                        if (info.contentType == 1) {
                            BrowserCommentActivity.startBrowserCommentActivity((Activity) context, info.id, false);
                        } else {
                            NativeActiveActivity.startNativeActiveActivity((Activity) context, info, false);
                        }
                    } else {
                        ShortReportActivity.startShortReportActivity((Activity) context, info, false);
                    }
                }
            });
            // Owners get a delete button for their card. This branch leaves the button's
            // visibility as it was.
            if (currentUserId == info.ownerId) {
                mTextOperation.setText(R.string.delete);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(info.type, info.id, position);
                    }
                });
            } else {
                // Non-owners can report any card this holder shows, since no type is excluded
                // here.
                mTextOperation.setVisibility(View.VISIBLE);
                mTextOperation.setText(R.string.tips_off);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportListener != null) {
                            reportListener.onReport(info);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置举报监听
     *
     * @param reportListener 监听器
     */
    public void setReportListener(OnReportListener reportListener) {
        // Rows already bound pick up the new listener too, because their handlers read this field
        // when tapped.
        this.reportListener = reportListener;
    }

    /**
     * 举报事件回调
     */
    public interface OnReportListener {
        /**
         * Called with the card whose report button a non-owner tapped.
         */
        void onReport(Res137026.CardMessageInfo info);
    }
}
