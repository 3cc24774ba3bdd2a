/*
 * Lists home-screen messages, choosing one of two row layouts from each message's typeId and
 * routing taps to the screen that matches its categoryId. setMessages and addMessages replace or
 * extend the shared messages list and redraw all rows. onCreateViewHolder picks the layout, and
 * onBindViewHolder passes the row to bindLogoViewHolder or bindFullLogoViewHolder and wires its
 * close button to remove the message. Both binders set a category icon and label through
 * getCategoryIcon and getCategoryName, and attach listeners that call handleMessageClick. That
 * method starts an activity or, for team chat messages, first asks the server for the team id.
 */
package com.mimedex.hxxt.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AppRecordActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.ProcessRequestActivity;
import com.mimedex.hxxt.activity.ReviveCardMsgActivity;
import com.mimedex.hxxt.activity.TeamMsgActivity;
import com.mimedex.hxxt.activity.VolunteerElegantDetailActivity;
import com.mimedex.hxxt.activity.VolunteerStatisticsActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.BusinessData;
import com.mimedex.hxxt.bean.res.Res135004;
import com.mimedex.hxxt.bean.res.Res137051;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.JsonUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveDetailActivity;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 首页消息列表适配器
 * </pre>
 */

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * These values are compared against each message's typeId: 1 and 2 use the logo layout with or
     * without its image, and 3 and 4 use the full-logo layout with or without its title.
     */
    private static final int TYPE_LOGO = 1;
    private static final int TYPE_LOGO_NO_IMAGE = 2;
    private static final int TYPE_FULL_LOGO = 3;
    private static final int TYPE_FULL_LOGO_NO_TITLE = 4;

    private static final int TYPE_LOGO_DEFAULT = 1;

    /**
     * Shared by the binders, the close buttons and getItemCount. addMessages needs setMessages to
     * have given it a list that accepts addAll.
     */
    private List<Res135004.MessageInfo> messages;
    private Context context;
    private String[] categoryNames;
    /**
     * Kept as a field so the team-id request's callbacks can dismiss the dialog shown before the
     * request started.
     */
    private Dialog loadingDialog;
    private XRecyclerView recyclerView;

    public HomeAdapter(XRecyclerView recyclerView, Context context) {
        this.context = context;
        this.recyclerView = recyclerView;
        // getCategoryName indexes msg_array by categoryId.
        categoryNames = context.getResources().getStringArray(R.array.msg_array);
    }

    public void setMessages(List<Res135004.MessageInfo> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list passed to setMessages and redraws every row.
     */
    public void addMessages(List<Res135004.MessageInfo> addList) {
        this.messages.addAll(addList);
        notifyDataSetChanged();
    }

    public List<Res135004.MessageInfo> getMessages() {
        return messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Any typeId other than 1 to 4 still gets a logo-layout holder, so a holder is returned
        // for every type.
        switch (viewType) {
        case TYPE_LOGO:
        case TYPE_LOGO_NO_IMAGE: {
            viewHolder = new ViewHolderLogo(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_logo, null));
        }
        break;
        case TYPE_FULL_LOGO:
        case TYPE_FULL_LOGO_NO_TITLE: {
            viewHolder = new ViewHolderFullLogo(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_full_logo, null));
        }
        break;
        default: {
            viewHolder = new ViewHolderLogo(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_logo, null));
        }
        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final Res135004.MessageInfo data = messages.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
        case TYPE_LOGO:
            bindLogoViewHolder(viewType, data, viewHolder);
            break;
        case TYPE_LOGO_NO_IMAGE:
            bindLogoViewHolder(viewType, data, viewHolder);
            break;
        case TYPE_FULL_LOGO:
            bindFullLogoViewHolder(viewType, data, viewHolder);
            break;
        case TYPE_FULL_LOGO_NO_TITLE:
            bindFullLogoViewHolder(viewType, data, viewHolder);
            break;
        // An unknown typeId binds no text or image; the row only gets its close button below.
        default:
            break;
        }
        // The close button deletes the message at the position this row was bound with and redraws
        // all rows. With five messages, closing row 2 leaves four, and the old row 3 is now at 2.
        if (viewHolder instanceof ViewHolderLogo) {
            ((ViewHolderLogo) viewHolder).mImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messages.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (viewHolder instanceof ViewHolderFullLogo) {
            ((ViewHolderFullLogo) viewHolder).mImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messages.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 消息点击的统一处理
     */
    private void handleMessageClick(Res135004.MessageInfo data) {
        // Categories 1, 3, 6 and 7 pass requestId as an extra, 4 and 5 open msgContent as a URL,
        // and 2 or any id not listed does nothing.
        long categoryId = data.categoryId;
        if (categoryId == 1) {
            Intent intent = new Intent(context, AppRecordActivity.class);
            // The extra key depends on the target: appId here, id for the activity, style and
            // clock-in screens, and URL for the browser.
            intent.putExtra("appId", data.requestId);
            context.startActivity(intent);
        } else if (categoryId == 2) {
            // 募捐
        } else if (categoryId == 3) {
            // 有关联活动时打开活动详情, 否则打开成长路径
            if (data.requestId != 0) {
                Intent intent = new Intent(context, ActiveDetailActivity.class);
                intent.putExtra("id", data.requestId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GrowthPathActivity.class);
                context.startActivity(intent);
            }
        } else if (categoryId == 4) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("URL", data.msgContent);
            context.startActivity(intent);
        } else if (categoryId == 5) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("URL", data.msgContent);
            context.startActivity(intent);
        } else if (categoryId == 6) {
            // 风采
            Intent intent = new Intent(context, VolunteerElegantDetailActivity.class);
            intent.putExtra("id", data.requestId);
            context.startActivity(intent);
        } else if (categoryId == 7) {
            // 打卡
            Intent intent = new Intent(context, VolunteerStatisticsActivity.class);
            intent.putExtra("id", data.requestId);
            context.startActivity(intent);
        } else if (categoryId == 10) {
            // 团队
            final int subType = data.subType;
            // subType 3 opens the team message screen and then still goes on to parse businessData
            // below.
            if (subType == 3) {
                Intent intent = new Intent(context, TeamMsgActivity.class);
                context.startActivity(intent);
            }
            // Only a non-null parse result leads on to the chat or application screens.
            final BusinessData businessData = JsonUtils.fromJson(data.businessData, BusinessData.class);
            if (businessData != null) {
                if (subType == 1) {
                    // data_id is the group id sent to the server; the team's own id and name come
                    // back in the response.
                    final String groupId = businessData.data_id;
                    // The returned dialog is saved in the shared field so that both callbacks
                    // below dismiss the same one.
                    loadingDialog = DialogUtils.showLoadingDialog(context, loadingDialog);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("groupId", String.valueOf(groupId));
                    HttpRequester.getInstance().request("https://api.example/app-fund/volunteer/team/getTeamId", Res137051.class, params, new ResponseListener<Res137051>() {

                        @Override
                        public void onResponse(Res137051 res) {
                            DialogUtils.dismissDialog(loadingDialog);
                            // A code of "0" is the only success case; any other code shows the
                            // server's message instead of opening the chat.
                            if ("0".equals(res.code)) {
                                if (res.data != null) {
                                    ChatActivity.startChatActivity(context, String.valueOf(groupId), TIMConversationType.Group, res.data.id,
                                            res.data.name, false, true, businessData.em_message_id);
                                }
                            } else {
                                DialogUtils.showMessage(context, res.getMessage());
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the dialog closes and nothing else is shown.
                            DialogUtils.dismissDialog(loadingDialog);
                        }
                    });

                } else if (businessData.sub_type == 2) {
                    // This branch tests businessData.sub_type, not the message's subType, and runs
                    // only when subType is not 1. data_id must be a decimal number here, or
                    // Long.parseLong throws.
                    Intent intent = new Intent(context, ProcessRequestActivity.class);
                    intent.putExtra("application_id", Long.parseLong(businessData.data_id));
                    context.startActivity(intent);
                }
            }
        } else if (categoryId == 11) {
            // 新闻
            int subType = data.subType;
            // Only subTypes 0 to 3 open team news, each passing its subType through unchanged;
            // other values do nothing.
            if (subType == 0) {
                TeamNewsActivity.startTeamNewsActivity(context, data.teamId, subType);
            } else if (subType == 1) {
                TeamNewsActivity.startTeamNewsActivity(context, data.teamId, subType);
            } else if (subType == 2) {
                TeamNewsActivity.startTeamNewsActivity(context, data.teamId, subType);
            } else if (subType == 3) {
                TeamNewsActivity.startTeamNewsActivity(context, data.teamId, subType);
            }
        } else if (categoryId == 17) {
            // Category 17 opens its screen with no extras.
            Intent intent = new Intent(context, ReviveCardMsgActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(messages) ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // typeId is a long cast to int, and its value selects both the layout in
        // onCreateViewHolder and the binder in onBindViewHolder.
        return ListUtils.isNotEmpty(messages)
                ? (int) messages.get(position).typeId
                : super.getItemViewType(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning true hides the divider, so only the first row goes without one: with four
        // rows, positions 1 to 3 draw dividers.
        return ListUtils.isNotEmpty(messages)
                && (position == 0);
    }

    /**
     * Holder for typeIds 1 and 2 and for any unknown type, built on the home_item_logo row.
     * HomeAdapter$ViewHolderLogo_ViewBinding assigns its fields.
     */
    public class ViewHolderLogo extends BaseViewHolder {

        @BindView(R.id.image_type)
        ImageView mImageType;
        @BindView(R.id.text_type)
        TextView mTextType;
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_summary)
        TextView mTextSummary;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_view)
        TextView mTextView;
        @BindView(R.id.image_close)
        ImageView mImageClose;
        @BindView(R.id.relative_layout)
        RelativeLayout mLayout;

        public ViewHolderLogo(View convertView) {
            super(convertView);
        }
    }

    /**
     * Holder for typeIds 3 and 4, built on the home_item_full_logo row. It has no summary text and
     * no row layout field, so its taps come through mTextView and the image instead.
     */
    public class ViewHolderFullLogo extends BaseViewHolder {
        @BindView(R.id.image_type)
        ImageView mImageType;
        @BindView(R.id.text_type)
        TextView mTextType;
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_view)
        TextView mTextView;
        @BindView(R.id.image_close)
        ImageView mImageClose;
        @BindView(R.id.text_title)
        TextView mTextTitle;

        public ViewHolderFullLogo(View convertView) {
            super(convertView);
        }
    }

    private void bindLogoViewHolder(int viewType, final Res135004.MessageInfo data, RecyclerView.ViewHolder viewHolder) {
        // Type 2 hides the image entirely. Type 1 makes it visible again, in case this recycled
        // row last showed a type 2 message.
        if (viewType == TYPE_LOGO_NO_IMAGE) {
            ((ViewHolderLogo) viewHolder).draweeView.setVisibility(View.GONE);
        } else {
            ((ViewHolderLogo) viewHolder).draweeView.setVisibility(View.VISIBLE);
            // When msgLogo is empty, the image of a recycled view is cleared.
            if (!TextUtils.isEmpty(data.msgLogo)) {
                ((ViewHolderLogo) viewHolder).draweeView.setImageURI(data.msgLogo);
            } else {
                ((ViewHolderLogo) viewHolder).draweeView.setImageURI((String) null);
            }
        }
        ((ViewHolderLogo) viewHolder).mTextDate.setText(data.createTime);
        ((ViewHolderLogo) viewHolder).mTextTitle.setText(data.msgTitle);

        // getCategoryIcon returns -1 for ids it does not know, and those rows get the system icon
        // here.
        int drawable = getCategoryIcon(data.categoryId);
        if (drawable != -1) {
            ((ViewHolderLogo) viewHolder).mImageType.setImageResource(drawable);
        } else {
            ((ViewHolderLogo) viewHolder).mImageType.setImageResource(R.mipmap.msg_sys);
        }

        ((ViewHolderLogo) viewHolder).mTextSummary.setText(data.msgSummary);
        ((ViewHolderLogo) viewHolder).mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMessageClick(data);
            }
        });

        ((ViewHolderLogo) viewHolder).mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMessageClick(data);
            }
        });

        ((ViewHolderLogo) viewHolder).mTextType.setText(getCategoryName((int) data.categoryId));
    }

    /**
     * Ids below the length of msg_array take their label from it, so id 3 gives the array's fourth
     * entry. Larger ids use the switch: 17 gets its own label (reached only when the array is that
     * short), and every other id gets the generic one.
     */
    private String getCategoryName(int categoryId) {
        String name = "";

        if (categoryId < categoryNames.length) {
            name = categoryNames[categoryId];
        } else {
            switch (categoryId) {
            case 17:
                name = "答题消息";
                break;
            default:
                name = "消息";
                break;
            }
        }
        return name;
    }

    private void bindFullLogoViewHolder(int viewType, final Res135004.MessageInfo data, RecyclerView.ViewHolder viewHolder) {
        ((ViewHolderFullLogo) viewHolder).mTextDate.setText(data.createTime);

        // Type 4 hides the title. Type 3 shows it again, which matters when this holder last
        // showed a type 4 message.
        if (viewType == TYPE_FULL_LOGO_NO_TITLE) {
            ((ViewHolderFullLogo) viewHolder).mTextTitle.setVisibility(View.GONE);
        } else {
            ((ViewHolderFullLogo) viewHolder).mTextTitle.setVisibility(View.VISIBLE);
            ((ViewHolderFullLogo) viewHolder).mTextTitle.setText(data.msgTitle);
        }

        // Without a logo, the image and its listener of an earlier row bound to this recycled view
        // are cleared.
        if (!TextUtils.isEmpty(data.msgLogo)) {
            ((ViewHolderFullLogo) viewHolder).draweeView.setImageURI(data.msgLogo);
            ((ViewHolderFullLogo) viewHolder).draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleMessageClick(data);
                }
            });
        } else {
            ((ViewHolderFullLogo) viewHolder).draweeView.setImageURI((String) null);
            ((ViewHolderFullLogo) viewHolder).draweeView.setOnClickListener(null);
        }

        // An id without an icon leaves mImageType as it was.
        int drawable = getCategoryIcon(data.categoryId);
        if (drawable != -1) {
            ((ViewHolderFullLogo) viewHolder).mImageType.setImageResource(drawable);
        }

        ((ViewHolderFullLogo) viewHolder).mTextType.setText(getCategoryName((int) data.categoryId));
        ((ViewHolderFullLogo) viewHolder).mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMessageClick(data);
            }

        });
    }

    /**
     * Maps categoryId to an icon resource, with -1 for ids that have none. Ids 0 and 4 share the
     * system icon, and ids 8, 9 and 12 to 16 get -1.
     */
    private int getCategoryIcon(long categoryId) {
        int icon = -1;
        if (categoryId == 0) {
            icon = R.mipmap.msg_sys;
        } else if (categoryId == 1) {
            icon = R.mipmap.msg_yuanzhu;
        } else if (categoryId == 2) {
            icon = R.mipmap.msg_chou;
        } else if (categoryId == 3) {
            icon = R.mipmap.msg_zhiyuan;
        } else if (categoryId == 4) {
            icon = R.mipmap.msg_sys;
        } else if (categoryId == 5) {
            icon = R.mipmap.msg_tuisong;
        } else if (categoryId == 6) {
            icon = R.mipmap.msg_style;
        } else if (categoryId == 7) {
            icon = R.mipmap.msg_clock_in;
        } else if (categoryId == 10) {
            icon = R.mipmap.msg_team;
        } else if (categoryId == 11) {
            icon = R.mipmap.msg_news;
        } else if (categoryId == 17) {
            icon = R.mipmap.icon_answer;
        }
        return icon;
    }
}
